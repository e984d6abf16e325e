/*
 * Read-only contract for a SKU entry exposing its code and display name.
 */
package app.survey2;

public abstract class ChoiceSkuItem {
    public abstract String code();

    public abstract String displayName();
}
