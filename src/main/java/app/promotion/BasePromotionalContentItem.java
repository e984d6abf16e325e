/*
 * Abstract promotional item exposing a code and a subtitle map; its type defaults to PRODUCT
 * unless a subclass overrides getType.
 */
package app.promotion;

import app.contenttypes.ContentType;

import java.util.Map;

public abstract class BasePromotionalContentItem implements TypedPromotionalContent {
    public abstract String getCode();

    public abstract Map<String, String> getSubtitle();

    @Override
    public ContentType getType() {
        return ContentType.PRODUCT;
    }
}
