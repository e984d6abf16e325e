/*
 * Converts an AnswerList to and from a JSON object whose "list" field holds the answers as an
 * array, with element conversion left to PreviousAnswerMapper. parse and serialize plug these
 * static methods into the BodySerializer contract.
 */
package app.welnetor;

import app.http.BodySerializer;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import app.survey2.PreviousAnswerMapper;

import configuration.AppConfiguration;

import util.ModelMapper;

public class PreviousAnswerListAdapter extends BodySerializer<QuestionFlowPresenter.AnswerList> {
    public static JsonObject toJson(QuestionFlowPresenter.AnswerList src) {
        MutableJsonObject dat = AppConfiguration.getJsonFactory().createObject();
        return writeTo(src, dat);
    }

    public static JsonObject writeTo(QuestionFlowPresenter.AnswerList source, MutableJsonObject target) {
        ModelMapper.checkNotNull(target);
        // The target is checked before the source, and a null source returns null with nothing
        // written.
        if (source == null) {
            return null;
        }
        target.putArray("list", PreviousAnswerMapper.toJsonList(source.getAnswers()));
        return target;
    }

    public static QuestionFlowPresenter.AnswerList fromJson(JsonObject dat) {
        if (dat == null) {
            return null;
        }


        PreviousAnswerList result = new PreviousAnswerList();
        result.setAnswers(PreviousAnswerMapper.fromJsonList(dat.getArray("list")));
        // ensureList runs before validate, so validate throws only if the list is still null after
        // that fill.
        return result.ensureList().validate();
    }

    @Override
    public QuestionFlowPresenter.AnswerList parse(JsonValue result) {
        return fromJson(result.asObject());
    }

    @Override
    public String serialize(QuestionFlowPresenter.AnswerList value) {
        return toJson(value).toString();
    }
}
