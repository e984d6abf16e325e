/*
 * Read-only contract pairing a choice code with a ChoiceSkuSelectionItemBase item.
 */
package app.survey2;

public abstract class ChoiceSkuSelectionItem2 {
    public abstract String choiceCode();

    public abstract ChoiceSkuSelectionItemBase item();
}
