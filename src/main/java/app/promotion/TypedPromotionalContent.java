/*
 * Single-method contract giving a promotion's content type.
 */
package app.promotion;

import app.contenttypes.ContentType;

public interface TypedPromotionalContent {
    ContentType getType();
}
