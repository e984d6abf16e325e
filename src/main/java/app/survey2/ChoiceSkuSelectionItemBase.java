/*
 * Read-only view of a selectable facet, with a lookup for one of its values.
 */
package app.survey2;

import com.annimon.stream.Stream;

import java.util.List;

public abstract class ChoiceSkuSelectionItemBase {

    public abstract List<ChoiceSkuItem> getValues();

    public abstract String getFacetCode();

    public abstract Boolean getIsReadOnly();

    public abstract String getDisplayName();

    /**
     * The display name is tested before the code. code must not be null, since equals is called on
     * it.
     */
    private static boolean matchesCode(String code, ChoiceSkuItem value) {
        return code.equals(value.displayName()) || code.equals(value.code());
    }

    public ChoiceSkuItem findValueByCode(String code) {
        return Stream.of(getValues()).filter(value -> matchesCode(code, value)).findFirst().orElse(null);
    }
}
