/*
 * Serializable contract for a promotion described by four plain strings.
 */
package app.promotion;

import java.io.Serializable;

public interface PromotionalContent extends Serializable {
    String getTitle();

    String getSubtitle();

    String getImageUrl();

    String getUrl();
}
