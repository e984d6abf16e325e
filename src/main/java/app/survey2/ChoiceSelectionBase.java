package app.survey2;

import com.annimon.stream.Stream;
import java.util.List;

public abstract class ChoiceSelectionBase extends ProductQuestion {
    /**
     * Never returns null. A selection code unknown to the current step throws
     * IllegalStateException with the binding in the message.
     */
    protected Choice findSelectedChoice(ButtonBinding buttonBinding) {
        Choice choice = getQuestionData().getStep().findChoice(buttonBinding.getSelection().getCode());
        if (choice == null) {
            throw new IllegalStateException("Invalid choice selected " + buttonBinding);
        }

        return choice;
    }

    protected List<String> labelsOf(List<ObjectTypeInfo> productShortInfos) {
        return Stream.V(productShortInfos)
                .G(ObjectTypeInfo::displayName)
                .v0();
    }

    protected String selectedLabel(ButtonBinding buttonBinding, List<ObjectTypeInfo> productShortInfos) {
        return buttonBinding.getLabel(productShortInfos);
    }
}
