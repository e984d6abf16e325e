package app.product.detail;

import app.binding.model.Hidable;

import java.util.List;

/**
 * Section object model (header, items and disclaimers).
 *
 * @see SectionImpl
 */
public interface Section extends Hidable
{
    /**
     * Header and disclaimers are Pagers; the items are product row models.
     */
    Header getHeader();

    List<ProductRowViewModel> getItems();

    Disclaimers getDisclaimers();
}
