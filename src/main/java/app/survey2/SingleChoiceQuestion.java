/*
 * Single-choice question whose answer is the chosen item's code plus the label selected from its
 * options. getText serializes both into JSON through SingleChoiceAnswerDataMapper. getLabels gives
 * one display string, and getProductCode joins the same two values with ";". All three read
 * getChoice and getOptions through findChoice, selectedLabel and labelsOf.
 */
package app.survey2;

import app.localization2.Localizer;
import java.util.Collections;
import java.util.List;

import util.UrlUtils;

public abstract class SingleChoiceQuestion extends ChoiceSelectionBase {
    @Override
    public String getText() {
        // The data is built without validate, so a null code from findChoice is serialized rather
        // than rejected.
        return SingleChoiceAnswerDataMapper.toJson(SingleChoiceAnswerDataValue.builder()
                .withSkuCode(selectedLabel(getChoice(), getOptions()))
                .withCode(findChoice(getChoice()).getCode())
                .build()).toString();
    }

    @Override
    public List<String> getLabels(Localizer localizer) {
        // The label is the headline followed by the option labels in parentheses, joined by ","
        // without spaces; a headline "Size" with labels "S" and "M" gives "Size(S,M)".
        return Collections.singletonList(findChoice(getChoice()).getHeadline() + "(" + UrlUtils.join(labelsOf(getOptions()), ",") + ")");
    }

    @Override
    public String getProductCode() {
        return findChoice(getChoice()).getCode() + ";" + selectedLabel(getChoice(), getOptions());
    }

    public abstract ChoiceSkuBase getChoice();

    public abstract List<ChoiceSkuItem> getOptions();

    public interface SingleChoiceAnswerData {
        String getSkuCode();

        String getCode();
    }
}
