/*
 * Derives a product question's text, display labels and product code from the choice codes that
 * subclasses return from getSelectedChoices.
 */
package app.survey2;

import app.localization2.Localizer;
import com.annimon.stream.Stream;
import util.UrlUtils;

import java.util.List;

public abstract class ChoiceQuestionBase extends ProductQuestion {
    public interface SelectedChoices {
        List<String> getChoices();
    }

    public abstract SelectedChoices getSelectedChoices();

    @Override
    public String getText() {
        return MultipleChoiceAnswerSerializer.serialize(getSelectedChoices()).toString();
    }

    @Override
    public List<String> getLabels(Localizer localizer) {
        // The codes are resolved against the question step; if none match, the selection is
        // rejected with an exception rather than producing an empty label list.
        List<Choice> choices = getQuestionData().getStep().findChoices(getSelectedChoices().getChoices());
        if (choices.isEmpty()) {
            throw new IllegalStateException("Invalid choices selected");
        }
        return Stream.of(choices).map(Choice::getHeadline).toList();
    }

    @Override
    public String getProductCode() {
        return UrlUtils.join(getSelectedChoices().getChoices(), ";");
    }
}
