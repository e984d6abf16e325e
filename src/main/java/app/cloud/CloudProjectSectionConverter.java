/*
 * Converts CloudProjectSection objects, and lists of them, to and from JSON, passing nested parts
 * to their own converters and adapters. Parsing builds a CloudProjectSectionData through setters,
 * applies defaults and then validates it. A section without a uid or name therefore fails with
 * SCRATCHModelNullFieldException, and parsing a list fails at the first such element.
 */
package app.cloud;

import app.http.BodySerializer;
import checkout.ProductEntryConverter;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import util.ModelMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudProjectSectionConverter extends BodySerializer<CloudProjectSection> {
  @Override
  public CloudProjectSection parse(JsonValue data) {
    return fromDataMap(data.asObject());
  }

  @Override
  public String serialize(CloudProjectSection obj) {
    return toDataMap(obj).toString();
  }

  /**
   * A null list gives null; otherwise each section is added as an object in list order, so two
   * sections give a two-element array.
   */
  public static JsonArray toDataArray(List<CloudProjectSection> list) {
    if (list == null) {
      return null;
    }
    MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
    for (CloudProjectSection bean : list) {
      array.addObject(toDataMap(bean));
    }
    return array;
  }

  public static JsonObject toDataMap(CloudProjectSection obj) {
    return fillDataMap(obj, AppConfiguration.getJsonFactory().createObject());
  }

  /**
   * Registers data with ModelMapper before the null check, so data is registered even when obj is
   * null and nothing is written to it.
   */
  public static JsonObject fillDataMap(CloudProjectSection obj, MutableJsonObject data) {
    ModelMapper.register(data);
    if (obj == null) {
      return null;
    }
    data.putString("uid", obj.getUid());
    data.putString("name", obj.getName());
    data.putArray("entries", ProductEntryConverter.toArray(obj.getEntries()));
    data.putObject("ditraHeatCalculatorRequest", CloudDitraHeatCalculatorRequestAdapter.toJson(obj.getDitraHeatCalculatorRequest()));
    data.putObject("configurator", CloudConfiguratorConverter.toMap(obj.getConfigurator()));
    data.putObject("configuratorState", StepStatesAdapter.toJson(obj.getConfiguratorState()));
    data.putObject("floorPlanObject", FloorplanDataConverter.toMap(obj.getFloorPlanObject()));
    return data;
  }

  /**
   * A null array gives null. Otherwise each element is parsed in index order and the list is
   * wrapped as unmodifiable, so callers cannot add or remove sections.
   */
  public static List<CloudProjectSection> fromDataArray(JsonArray array) {
    if (array == null) {
      return null;
    }
    List<CloudProjectSection> list = new ArrayList<CloudProjectSection>();
    for (int i = 0; i < array.size(); i++) {
      list.add(fromDataMap(array.getObject(i)));
    }
    return Collections.unmodifiableList(list);
  }

  public static CloudProjectSection fromDataMap(JsonObject data) {
    if (data == null) {
      return null;
    }
    CloudProjectSectionData section = new CloudProjectSectionData();
    section.setUid(data.getNullableString("uid"));
    section.setName(data.getNullableString("name"));
    section.setEntries(ProductEntryConverter.fromArray(data.getArray("entries")));
    section.setDitraHeatCalculatorRequest(CloudDitraHeatCalculatorRequestAdapter.fromJson(data.getObject("ditraHeatCalculatorRequest")));
    section.setConfigurator(CloudConfiguratorConverter.fromMap(data.getObject("configurator")));
    section.setConfiguratorState(StepStatesAdapter.fromJson(data.getObject("configuratorState")));
    section.setFloorPlanObject(FloorplanDataConverter.fromMap(data.getObject("floorPlanObject")));
    // Defaults run first, so a missing entries list is filled in; validate then requires a uid and
    // a name.
    section.applyDefaults();
    return section.validate();
  }
}
