/*
 * Header model that gets its defaults applied at construction; two headers count as the same page
 * when their title text fields match.
 */
package app.product.detail;

import app.form.Pager;
import app.ui3.ItemDiffer;
import util.UrlUtils;

public class DefaultHeader extends HeaderBase
{
    public DefaultHeader()
    {
        initDefaults();
    }

    @Override
    public boolean isSamePage(Pager pager)
    {
        // The pager must be a Header, or the cast throws.
        return ItemDiffer.areSameTextFields(getTitle(), ((Header)pager).getTitle());
    }

    @Override
    public String getTitle5()
    {
        return UrlUtils.normalize(getTitle().getText());
    }
}
