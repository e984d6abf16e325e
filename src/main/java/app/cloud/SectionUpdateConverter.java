/*
 * Converts a SectionUpdate to and from a JSON object with up to four nested objects, each handled
 * by its own adapter or converter. Writing skips null parts, so an absent part has no key. Reading
 * hands each nested object to its converter and stores the result. Configurator parsing fills
 * defaults and validates, so a configurator object that is still incomplete after defaults makes
 * the whole parse throw.
 */
package app.cloud;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Preconditions;

public class SectionUpdateConverter extends BodySerializer<SectionUpdate> {
    public static JsonObject toMap(SectionUpdate object) {
        return writeTo(object, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeTo(SectionUpdate object, MutableJsonObject map) {
        Preconditions.checkNotNull(map);
        // A null object returns null, but the map must still be non-null.
        if (object == null) return null;
        // Only present sections are written.
        if (object.getDitraHeatCalculatorRequest() != null) {
            map.putObject("ditraHeatCalculatorRequest", CloudDitraHeatCalculatorRequestAdapter.toJson(object.getDitraHeatCalculatorRequest()));
        }
        if (object.getConfigurator() != null) {
            map.putObject("configurator", CloudConfiguratorConverter.toMap(object.getConfigurator()));
        }
        if (object.getConfiguratorState() != null) {
            map.putObject("configuratorState", StepStatesAdapter.toJson(object.getConfiguratorState()));
        }
        if (object.getFloorPlanObject() != null) {
            map.putObject("floorPlanObject", FloorplanDataConverter.toMap(object.getFloorPlanObject()));
        }
        return map;
    }

    public static SectionUpdate fromMap(JsonObject map) {
        if (map == null) return null;
        SectionUpdateData object = new SectionUpdateData();
        object.setDitraHeatCalculatorRequest(CloudDitraHeatCalculatorRequestAdapter.fromJson(map.getObject("ditraHeatCalculatorRequest")));
        // CloudConfiguratorConverter.fromMap returns null for a null map; otherwise it fills
        // defaults, then validates and throws if any field is still null.
        object.setConfigurator(CloudConfiguratorConverter.fromMap(map.getObject("configurator")));
        object.setConfiguratorState(StepStatesAdapter.fromJson(map.getObject("configuratorState")));
        object.setFloorPlanObject(FloorplanDataConverter.fromMap(map.getObject("floorPlanObject")));
        // build only returns this; nothing checks that any of the four parts is present.
        object.build();
        return object;
    }

    @Override
    public SectionUpdate parse(JsonValue json) {
        return fromMap(json.asObject());
    }

    @Override
    public String serialize(SectionUpdate bodyObject) {
        return SectionUpdateConverter.toMap(bodyObject).toString();
    }
}
