/*
 * Mutable TooltipText holding a single text string, filled by setText or copied from another
 * TooltipText by copyFrom; equality and hash depend on the text alone.
 */
package app.product.configurator;

public class MutableTooltipText implements TooltipText {

    public MutableTooltipText(TooltipText other) {
        this();
        copyFrom(other);
    }

    @Override
    public String getText() {
        return text;
    }

    public MutableTooltipText self() {
        return this;
    }

    public void copyFrom(final TooltipText other) {
        this.text = other.getText();
    }

    public void setText(final String text) {
        this.text = text;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Another TooltipText implementation never equals this one, even with the same text.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final TooltipText that = (TooltipText) o;
        if (getText() != null ? !getText().equals(that.getText()) : (that.getText() != null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the text's own hash, or 0 when text is null, so "a" hashes to 97, as
        // String.hashCode gives.
        return (getText() != null ? getText().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TooltipText{" +
                "text=" + this.text +
                '}';
    }

    public MutableTooltipText() {
    }

    String text;
}
