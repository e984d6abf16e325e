/*
 * Mutable value holder for a placeholder text, a prefilled text and a return-key action,
 * implementing SearchToolbarParams. It is filled either by copying another SearchToolbarParams or
 * through the nested builder. Its equals and hashCode compare all three fields and allow nulls.
 */
package searchtoolbar;

import app.input.ImeAction;

public class SearchToolbarContext implements SearchToolbarParams {
    String placeholderText;
    String preFilledText;
    ImeAction returnKeyType;

    /**
     * Package-private: code outside the package must use the copying constructor or builder().
     */
    SearchToolbarContext() {
    }

    public SearchToolbarContext(SearchToolbarParams source) {
        this();
        copyFrom(source);
    }

    public SearchToolbarContext self() {
        return this;
    }

    /**
     * Overwrites all three fields from source, nulls included. A null source throws
     * NullPointerException at its first getter call.
     */
    public void copyFrom(SearchToolbarParams source) {
        this.placeholderText = source.getPlaceholderText();
        this.preFilledText = source.getPreFilledText();
        this.returnKeyType = source.getReturnKeyType();
    }

    @Override
    public String getPlaceholderText() {
        return placeholderText;
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }

    @Override
    public String getPreFilledText() {
        return preFilledText;
    }

    public void setPreFilledText(String preFilledText) {
        this.preFilledText = preFilledText;
    }

    @Override
    public ImeAction getReturnKeyType() {
        return returnKeyType;
    }

    public void setReturnKeyType(ImeAction returnKeyType) {
        this.returnKeyType = returnKeyType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // SearchToolbarContext, even with the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchToolbarParams that = (SearchToolbarParams) o;

        // Two values of a field match when both are null or when equals holds; the first mismatch
        // returns false.
        if (getPlaceholderText() != null ? !getPlaceholderText().equals(that.getPlaceholderText()) : that.getPlaceholderText() != null) {
            return false;
        }

        if (getPreFilledText() != null ? !getPreFilledText().equals(that.getPreFilledText()) : that.getPreFilledText() != null) {
            return false;
        }

        return !(getReturnKeyType() != null ? !getReturnKeyType().equals(that.getReturnKeyType()) : that.getReturnKeyType() != null);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31, counting null as 0. For example,
        // placeholder "a" (hash 97) with the other two fields null gives 97 × 31 × 31 = 93217.
        int result = getPlaceholderText() != null ? getPlaceholderText().hashCode() : 0;
        result = 31 * result + (getPreFilledText() != null ? getPreFilledText().hashCode() : 0);
        result = 31 * result + (getReturnKeyType() != null ? getReturnKeyType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchToolbarContext{" +
                "placeholderText=" + placeholderText +
                ", preFilledText=" + preFilledText +
                ", returnKeyType=" + returnKeyType +
                '}';
    }

    public static SearchToolbarContext.SearchToolbarContextBuilder builder() {
        return new SearchToolbarContext.SearchToolbarContextBuilder();
    }

    public static class SearchToolbarContextBuilder {
        private final SearchToolbarContext context;

        public SearchToolbarContextBuilder() {
            context = new SearchToolbarContext();
        }

        /**
         * Starts from a copy of the three values in params, so later setters override only the
         * fields they touch.
         */
        public SearchToolbarContextBuilder(SearchToolbarParams params) {
            context = new SearchToolbarContext(params);
        }

        /**
         * Returns the builder's own instance, not a copy, so setter calls made after build still
         * change the context already returned.
         */
        public SearchToolbarContext build() {
            return context.self();
        }

        public SearchToolbarContextBuilder setPlaceholderText(String placeholderText) {
            context.setPlaceholderText(placeholderText);
            return this;
        }

        public SearchToolbarContextBuilder setPreFilledText(String preFilledText) {
            context.setPreFilledText(preFilledText);
            return this;
        }

        public SearchToolbarContextBuilder setReturnKeyType(ImeAction returnKeyType) {
            context.setReturnKeyType(returnKeyType);
            return this;
        }
    }
}
