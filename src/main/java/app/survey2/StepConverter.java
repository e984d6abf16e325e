/*
 * Converts Step models to and from JSON and hands each choice to ChoiceConverter and each
 * thickness entry to ThicknessConverter. The JSON names differ from the model in two places: the
 * name travels as "stepName" and the thickness list as "surfaceThicknessMap". Parsing builds a
 * StepModel, fills defaults, then validates it.
 */
package app.survey2;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;
import enums.EnumLookup;

public class StepConverter extends BodySerializer<Step> {
  
  public static  JsonObject toMap(final Step model) {
    return fillMap(model, AppConfiguration.getJsonFactory().createObject());
  }
  
  public static JsonObject fillMap(final Step model, final MutableJsonObject map) {
    ModelMapper.requireNonNull(map);
    if (model == null) return null;
    map.putString("code", model.getCode());
    map.putString("stepName", model.getName());
    map.putString("title", model.getTitle());
    map.putString("question", model.getQuestion());
    map.putString("tooltipText", model.getTooltipText());
    // The step type is written by its key, so the model's step type must not be null here.
    map.putString("stepType", model.getStepType().getKey());
    map.putArray("choices", ChoiceConverter.toArray(model.getChoices()));
    map.putArray("surfaceThicknessMap", ThicknessConverter.toArray(model.getThicknessList()));
    return map;
  }

  public static Step fromMap(final JsonObject map) {
    if (map == null) return null;
    final StepModel model = new StepModel();
    model.setCode(map.getNullableString("code"));
    model.setName(map.getNullableString("stepName"));
    model.setTitle(map.getNullableString("title"));
    model.setQuestion(map.getNullableString("question"));
    model.setTooltipText(map.getNullableString("tooltipText"));
    // The null fallback leaves the type unset when no key matches, and fillDefaults then supplies
    // a type before validation.
    model.setStepType(EnumLookup.fromKey(map.getString("stepType"), StepType2.values(), null));
    model.setChoiceList(ChoiceConverter.fromArray(map.getArray("choices")));
    model.setThicknessList(ThicknessConverter.fromArray(map.getArray("surfaceThicknessMap")));
    // Order matters: fillDefaults runs first, so validate only rejects fields that have no
    // default, such as a missing code.
    model.fillDefaults();
    return model.validate();
  }

  @Override
  public Step parse(final JsonValue value) {
    return fromMap(value.asObject());
  }

  @Override
  public String serialize(final Step model) {
    final JsonObject m = toMap(model);
    return m.toString();
  }
  
}
