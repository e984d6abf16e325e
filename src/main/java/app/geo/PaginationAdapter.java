/*
 * Converts Pagination to and from a JSON object with the keys currentPage, pageSize, totalPages
 * and totalResults, through the configured JSON factory; serialize and parse delegate to the
 * static helpers.
 */
package app.geo;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class PaginationAdapter extends BodySerializer<Pagination> {

    public static JsonObject toJson(Pagination source) {
        MutableJsonObject json = AppConfiguration.getJsonFactory().createObject();
        return serializeInto(source, json);
    }

    public static JsonObject serializeInto(Pagination source, MutableJsonObject json) {
        // Registration happens before the null check, so it runs even when null is returned.
        ModelMapper.register(json);

        if (source == null) {
            return null;
        }

        json.putInt("currentPage", source.getCurrentPage());
        json.putInt("pageSize", source.getPageSize());
        json.putInt("totalPages", source.getTotalPages());
        json.putInt("totalResults", source.getTotalResults());

        return json;
    }

    public static Pagination deserialize(JsonObject source) {
        if (source == null) {
            return null;
        }
        // Always produces a MutablePagination, whatever implementation was serialized.
        MutablePagination result = new MutablePagination();

        result.setCurrentPage(source.getInt("currentPage"));
        result.setPageSize(source.getInt("pageSize"));
        result.setTotalPages(source.getInt("totalPages"));
        result.setTotalResults(source.getInt("totalResults"));

        result.build();

        return result;
    }

    @Override
    public Pagination parse(JsonValue source) {
        // source must hold an object; asObject is called without a check.
        return deserialize(source.asObject());
    }

    @Override
    public String serialize(Pagination source) {
        return toJson(source).toString();
    }
}
