/*
 * Converts BaseProduct to and from JSON objects under fixed keys. Reading goes through
 * BaseProductData, filling defaults and then validating, while writing reads only the abstract
 * getters.
 */
package checkout;

import app.http.BodySerializer;
import app.product.model.ProductImageConverter;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class BaseProductAdapter extends BodySerializer<BaseProduct> {

    public static JsonObject toElement(BaseProduct baseProduct) {
        return writeInto(baseProduct, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * Fills the caller's object and returns it. For a null product it returns null, after
     * ModelMapper.prepare has already run on the target.
     */
    public static JsonObject writeInto(BaseProduct baseProduct, MutableJsonObject writeInto) {
        ModelMapper.prepare(writeInto);
        if (baseProduct == null) {
            return null;
        }


        writeInto.putString("code", baseProduct.getCode());
        writeInto.putString("name", baseProduct.getName());
        writeInto.putString("url", baseProduct.getUrl());
        // Images are written as a JSON array through ProductImageConverter.
        writeInto.putArray("images", ProductImageConverter.toArray(baseProduct.getImages()));
        writeInto.putString("shortProductDescription", baseProduct.getShortProductDescription());
        return writeInto;
    }


    public static BaseProduct fromElement(JsonObject element) {
        if (element == null) {
            return null;
        }

        BaseProductData model = new BaseProductData();
        model.setCode(element.getNullableString("code"));
        model.setName(element.getNullableString("name"));
        model.setUrl(element.getNullableString("url"));
        model.setImages(ProductImageConverter.fromArray(element.getArray("images")));
        model.setShortProductDescription(element.getNullableString("shortProductDescription"));
        // fillDefaults runs first, so a missing images array is replaced before validate checks
        // it; a missing code still makes validate throw SCRATCHModelNullFieldException.
        return model.fillDefaults().validate();
    }

    @Override
    public BaseProduct parse(JsonValue json) {
        return fromElement(json.asObject());
    }

    @Override
    public String serialize(BaseProduct objectToSerialize) {
        // A null argument makes toElement return null, so callers must pass a non-null product.
        return toElement(objectToSerialize).toString();
    }

}
