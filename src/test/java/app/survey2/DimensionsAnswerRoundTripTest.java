/*
 * Parses a dimensions step from a JSON string, answers it with two length-by-width rows in
 * imperial units, turns the answer into a PreviousAnswer and gives that back to the step. Each hop
 * is checked: code, question text and step number on the previous answer, then unit, row count and
 * values on the restored answer. The localizer stub returns each translation key's string form, so
 * labels are built without translation tables.
 */
package app.survey2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.plan.MeasurementSystem2;
import configuration.AppConfiguration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy estimator's dimension step: a step read from the server's JSON, answered with
 * measurements in one unit, kept as the previous answer and read back when the step is shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DimensionsAnswerRoundTripTest {

    /**
     * The step code is what the answer and previous answer report, and currentStepNum 3 is what
     * getQuestionStepNumber returns; the token and the next/prev codes are not asserted.
     */
    private static final String STEP_JSON = "{\"token\":\"tok-1\","
            + "\"step\":{\"code\":\"surfaceDimensions\",\"stepType\":\"dimensions\",\"question\":\"How big is the surface?\","
            + "\"choices\":[],\"surfaceThicknessMap\":[]},"
            + "\"navigation\":{\"next\":\"membrane\",\"prev\":\"surface\",\"currentStepNum\":3,\"totalStepsNum\":6}}";

    /**
     * lookup forwards to translate, which returns key.toString(); setLocale ignores its argument,
     * so the locale stays "en".
     */
    private final Localizer localizer = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key, values); }
        @Override public String translate(TranslationKey key, Object... values) { return key.toString(); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    private static Question parseStep() {
        // AppConfiguration.getLoggerService()'s parse turns the string into a JSON object, which
        // QuestionMapper maps to a Question.
        return QuestionMapper.fromJson(AppConfiguration.getLoggerService().parse(STEP_JSON).asObject());
    }

    @Test
    public void answerIsKeptAsPreviousAnswerAndReadBackInItsUnit() {
        Question question = parseStep();
        // Built from the parsed question alone, so there is no answer until one is given back.
        DimensionsQuestionBase step = DimensionsQuestion.builder().question(question).build();
        assertNull("a fresh step has no saved answer", step.getAnswer());

        List<DimensionItem> rows = Arrays.<DimensionItem>asList(
                DimensionItemValue.builder().withLength(2.5).withWidth(1.2).build(),
                DimensionItemValue.builder().withLength(3.0).withWidth(0.9).build());
        // The unit goes in through DimensionMeasurementSystem.of and is read back after the round
        // trip.
        ProductQuestion answer = step.createAnswer(DimensionMeasurementSystem.of(MeasurementSystem2.IMPERIAL), rows);
        assertEquals("surfaceDimensions", answer.getCode());

        PreviousAnswer previous = answer.toPreviousAnswer(localizer);
        assertEquals("surfaceDimensions", previous.getQuestionCode());
        assertEquals("How big is the surface?", previous.getQuestion());
        assertEquals(Integer.valueOf(3), previous.getQuestionStepNumber());
        // One label per row: two rows give two labels.
        assertEquals(2, previous.getAnswerLabels().size());

        // withPreviousAnswer's result is cast back to DimensionsQuestionBase to reach getAnswer.
        MeasurementQuestion.MeasurementQuestionData restored =
                ((DimensionsQuestionBase) step.withPreviousAnswer(previous)).getAnswer();
        assertNotNull(restored);
        assertEquals(MeasurementSystem2.IMPERIAL, restored.getSystem().getMeasurementSystem());
        assertEquals(2, restored.getMeasurements().size());
        // The first row's length and the second row's width show the rows keep their order and
        // values through the round trip.
        assertEquals(Double.valueOf(2.5), restored.getMeasurements().get(0).getLength());
        assertEquals(Double.valueOf(0.9), restored.getMeasurements().get(1).getWidth());
    }
}
