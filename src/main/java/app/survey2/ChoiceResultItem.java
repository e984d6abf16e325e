/*
 * Read-only contract for a result entry pairing a text label with an Integer value.
 */
package app.survey2;

public abstract class ChoiceResultItem {
    public abstract String label();
    public abstract Integer value();
}
