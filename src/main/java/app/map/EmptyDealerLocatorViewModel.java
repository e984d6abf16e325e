/*
 * Dealer entry with no dealer behind it: all five labels and the type icon are created visible,
 * yet the entry is hidden, its tap does nothing, its title is an empty string and isSamePage
 * returns false for any pager. build() runs after every setter.
 */
package app.map;

import app.action.NoOpTapAction;
import app.form.Pager;
import app.ui3.ComponentFactory;

public class EmptyDealerLocatorViewModel extends DealerInfoBase {

    public EmptyDealerLocatorViewModel() {
        setNameLabel(ComponentFactory.createVisibleText());
        setDealerTypeLabel(ComponentFactory.createVisibleText());
        setLocationLabel(ComponentFactory.createVisibleText());
        setDistanceLabel(ComponentFactory.createVisibleText());
        setDealerTypeImage(ComponentFactory.createVisibleIcon());
        setAddressLabel(ComponentFactory.createVisibleText());
        setIsHidden(true);
        setTap(new NoOpTapAction());
        build();
    }

    @Override
    public String getTitle5() {
        return "";
    }

    @Override
    public boolean isSamePage(Pager pager) {
        return false;
    }
}
