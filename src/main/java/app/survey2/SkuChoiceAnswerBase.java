/*
 * Base for answers whose data is a single selected SKU code. It serializes the data through
 * SingleProductAnswerMapper, uses the code as the product code, and produces the label from the
 * step choice that matches the code.
 */
package app.survey2;

import java.util.Collections;
import java.util.List;

import app.localization2.Localizer;

public abstract class SkuChoiceAnswerBase extends ProductQuestion
{
    public abstract SkuChoiceAnswerData getData();

    @Override
    public String getText()
    {
        return SingleProductAnswerMapper.toJson(getData()).toString();
    }

    @Override
    public List<String> getLabels(Localizer localizer)
    {

        // Looks up the step choice that matches the answer's code. An unknown code throws
        // IllegalStateException, so the answer's code must be one of the question step's choices.
        Choice choice = getQuestionData().getStep().findChoice(getData().getCode());
        if (choice == null)
        {
            throw new IllegalStateException("Invalid choice selected " + getData().getCode());
        }

        return Collections.singletonList(choice.getHeadline());
    }

    @Override
    public String getProductCode()
    {
        return getData().getCode();
    }


    public static interface SkuChoiceAnswerData {
        String getCode();
    }
}
