/*
 * Maps CalculationPrice to and from a JSON object with "currencyIso" and "value" keys, building
 * CalculationPriceData on read without any validation step.
 */
package checkout;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class CalculationPriceAdapter extends BodySerializer<CalculationPrice> {

    public static JsonObject toElement(CalculationPrice calculationPrice) {
        return writeInto(calculationPrice, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * ModelMapper.prepare runs on the target before the null check; a null price yields null
     * rather than the prepared object.
     */
    public static JsonObject writeInto(CalculationPrice calculationPrice, MutableJsonObject writeInto) {
        ModelMapper.prepare(writeInto);
        if (calculationPrice == null) {
            return null;
        }


        writeInto.putString("currencyIso", calculationPrice.getCurrencyIso());
        writeInto.putDouble("value", calculationPrice.value());
        return writeInto;
    }


    public static CalculationPrice fromElement(JsonObject element) {
        if (element == null) {
            return null;
        }

        CalculationPriceData model = new CalculationPriceData();
        model.setCurrencyIso(element.getNullableString("currencyIso"));
        model.setValue(element.getDouble("value"));
        // No validation follows, and build returns the same instance, so the price comes back
        // exactly as read.
        return model.build();
    }

    @Override
    public CalculationPrice parse(JsonValue json) {
        return fromElement(json.asObject());
    }

    @Override
    public String serialize(CalculationPrice objectToSerialize) {
        // Needs a non-null price, since toElement returns null for null.
        return toElement(objectToSerialize).toString();
    }

}
