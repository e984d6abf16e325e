/*
 * Helpers for product questions answered by picking a choice: they resolve a bound button back to
 * the step's own Choice, and they turn lists of SKU items into display labels.
 */
package app.survey2;

import com.annimon.stream.Stream;
import java.util.List;

public abstract class ChoiceSelectionBase extends ProductQuestion {
    protected Choice findChoice(ChoiceSkuBase buttonBinding) {
        Choice choice = getQuestionData().getStep().findChoice(buttonBinding.getChoice().getCode());
        // A code that the current step does not know fails loudly here, so callers never receive
        // null.
        if (choice == null) {
            throw new IllegalStateException("Invalid choice selected " + buttonBinding);
        }

        return choice;
    }

    protected List<String> labelsOf(List<ChoiceSkuItem> productShortInfos) {
        return Stream.of(productShortInfos)
                .map(ChoiceSkuItem::displayName)
                .toList();
    }

    protected String selectedLabel(ChoiceSkuBase buttonBinding, List<ChoiceSkuItem> productShortInfos) {
        return buttonBinding.findCode(productShortInfos);
    }
}
