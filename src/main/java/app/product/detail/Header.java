package app.product.detail;

import app.binding.model.Hidable;
import app.form.Pager;
import app.text2.TextItem;
import app.button.ButtonModel;

/**
 * Section headers object model.
 *
 * @see DefaultHeader
 */
public interface Header extends Hidable, Pager
{
    /**
     * Extends Pager, so implementations also supply isSamePage and getItemKey.
     */
    TextItem getTitle();

    ButtonModel getButton();
}
