/*
 * Summarizes a question's selected entries, taken from a subclass-supplied SelectionSource, as
 * display labels, a text form and a product code string. Labels resolve each entry's label to a
 * choice headline in the current step.
 */
package app.survey2;

import app.localization2.Localizer;
import util.UrlUtils;
import com.annimon.stream.Stream;

import java.util.List;

abstract
public class OptionSummary extends ProductQuestion {

    public interface SelectionSource {
        List<ChoiceResultItem> getEntries();
    }

    public abstract SelectionSource getSelectionSource();


    /**
     * Finds the choice by code only, unlike Step.findChoice, which also matches product codes;
     * yields that choice's headline, or null when none matches.
     */
    private String getChoiceName(final String code) {
        return Stream.of(getQuestionData()
                .getStep()
                .getChoices()).filter(choice -> matches(code, choice)).findFirst().map(Choice::getHeadline).orElse(null);
    }

    private static boolean matches(String code, Choice choice) {
        return choice.getCode().equals(code);
    }

    /**
     * Example: label "A" whose choice headline is "Wall", with value 3, gives "Wall : 3"; an
     * unmatched label prints "null : 3".
     */
    private String formatEntry(final ChoiceResultItem entry) {
        return String.format("%s : %s", getChoiceName(entry.label()), entry.value());
    }

    private static String formatPair(final ChoiceResultItem entry) {
        return String.format("%s:%s", entry.label(), entry.value());
    }

    @Override
    public String getText() {

        return MultiChoiceQuantityAnswerMapperKt.toMap(getSelectionSource()).toString();
    }

    @Override
    public List<String> getLabels(final Localizer localizer) {
        return Stream.of(getSelectionSource().getEntries()).map(this::formatEntry).toList();
    }

    /**
     * Each entry is written as "label:value" and the pairs are joined with ";", for example
     * "A:3;B:1".
     */
    @Override
    public String getProductCode() {
        return UrlUtils.join(
                Stream.of(getSelectionSource().getEntries())
                        .map(OptionSummary::formatPair).toList(), ";");
    }
}
