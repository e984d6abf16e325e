/*
 * Read-only contract for one dimension choice: a code plus the value shown for it.
 */
package app.survey2;

public abstract class DimensionsChoiceItem {
    public abstract String getCode();

    public abstract String getDisplayValue();
}
