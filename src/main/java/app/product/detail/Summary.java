package app.product.detail;

import app.binding.model.Hidable;
import app.text2.TextItem;

/**
 * Text based summary object model.
 *
 * @see SummaryImpl
 */
public interface Summary extends Hidable
{
    /**
     * Hidable, but unlike Header and Disclaimers not a Pager.
     */
    TextItem getTitle();

    TextItem getSubtitle();

    TextItem getDescription();
}
