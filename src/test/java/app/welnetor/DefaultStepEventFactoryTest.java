/*
 * Wraps a StepModel of a chosen step type in a QuestionValue, passes it with an estimator type
 * through DefaultStepEventFactory.buildStepEvent, and checks the kind of question that comes out.
 * build collects the success values and requires exactly one. The choice stubs expose only a code
 * and headline, which lets the sku test check how choices without a product type are carried over.
 */
package app.welnetor;

import android.app.Application;

import app.survey2.Choice;
import app.survey2.ChoiceSkuBase;
import app.survey2.DimensionsQuestion;
import app.survey2.EstimatorType;
import app.survey2.QuestionBase;
import app.survey2.QuestionValue;
import app.survey2.SingleChoiceAndSkuQuestion;
import app.survey2.StepModel;
import app.survey2.StepType2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The legacy estimator flow turns each server step into the question the screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultStepEventFactoryTest {

    /**
     * Every step gets code "step-1"; the choices are set after building through setChoiceList.
     */
    private static QuestionValue question(StepType2 type, List<Choice> choices) {
        StepModel step = StepModel.builder().code("step-1").stepType(type).build();
        step.setChoiceList(choices);
        return new QuestionValue.QuestionBuilder().withStep(step).build();
    }

    /**
     * Code and headline both return the given code; every other getter returns null or an empty
     * list, so the choice has no product or product type code.
     */
    private static Choice choice(final String code) {
        return new Choice() {
            public String getCode() { return code; }
            public String getDescriptionText() { return null; }
            public String getHeadline() { return code; }
            public String getPreviewImageUrl() { return null; }
            public String getProductCode() { return null; }
            public String getProductTypeCode() { return null; }
            public List<String> getSpecificationsForDisplay() { return Collections.emptyList(); }
            public List<String> getVisibleSpecificationsForSelection() { return Collections.emptyList(); }
        };
    }

    private static QuestionBase build(QuestionValue question, EstimatorType estimator) {
        List<QuestionBase> out = new ArrayList<>();
        // The factory is built with null, and the size check runs right after the call, so success
        // must be delivered during the call; a later delivery or a failure leaves the list empty
        // and fails the check.
        new DefaultStepEventFactory(null).buildStepEvent(question, estimator).onSuccess(out::add);
        assertEquals(1, out.size());
        return out.get(0);
    }

    @Test
    public void dimensionsStepAsksTheEstimatorsOwnDimensions() {
        // The step type is plain DIMENSIONS; the MEMBRANE estimator is what makes the progress
        // come out as DIMENSIONS_MEMBRANE.
        QuestionBase event = build(question(StepType2.DIMENSIONS, Collections.emptyList()), EstimatorType.MEMBRANE);

        assertTrue(event instanceof DimensionsQuestion);
        assertEquals(StepType2.DIMENSIONS_MEMBRANE, event.getQuestion().getProgress());
    }

    @Test
    public void skuChoicesWithoutAProductTypeKeepTheirOrderAndHaveNoVariants() {
        Choice small = choice("small");
        Choice large = choice("large");

        QuestionBase event = build(question(StepType2.SINGLE_CHOICE_AND_SKU, Arrays.asList(small, large)), EstimatorType.PROFILE);

        List<ChoiceSkuBase> skus = ((SingleChoiceAndSkuQuestion) event).getItems();
        assertEquals(2, skus.size());
        // assertSame requires the very Choice instances passed in, in the order given: small
        // first, large second.
        assertSame(small, skus.get(0).getChoice());
        assertSame(large, skus.get(1).getChoice());
        // No product type code means no variants are attached, so the list is null rather than
        // empty.
        assertNull(skus.get(0).getProductVariants());
    }
}
