/*
 * Disclaimers model that gets its defaults applied as soon as it is built, and that builds its
 * title key from the disclaimer button's title.
 */
package app.product.detail;

import app.form.Pager;
import util.UrlUtils;

public class DefaultDisclaimers extends DisclaimersBase
{
    public DefaultDisclaimers()
    {
        initDefaults();
    }

    @Override
    public boolean isSamePage(Pager pager)
    {
        // Any pager, of any type, counts as the same page.
        return true;
    }

    @Override
    public String getTitle5()
    {
        return UrlUtils.normalize(getDisclaimer().getTitle());
    }
}
