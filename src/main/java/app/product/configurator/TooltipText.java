package app.product.configurator;

import java.io.Serializable;

/**
 * The tooltip text for the product variants.
 */
public interface TooltipText extends Serializable {

    /**
     * May be null; MutableTooltipText accepts null and compares it correctly.
     */
    String getText();
}
