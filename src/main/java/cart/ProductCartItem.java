/*
 * Cart item for a product that decides page identity by displayed content rather than by object or
 * store equality.
 */
package cart;

import app.form.Pager;
import util.UrlUtils;

public class ProductCartItem extends AbstractCartItem {
    @Override
    public boolean isSamePage(Pager item) {
        if (!(item instanceof ProductCartItem)) {
            return false;
        }
        ProductCartItem that = (ProductCartItem) item;
        // Compares the normalized name, code, image, unit price, total price and count texts, then
        // the cable label's hidden flag and the selection. && stops at the first mismatch, and
        // every value reached is dereferenced, so none of them may be null.
        return UrlUtils.normalize(that.getName().getText()).equals(UrlUtils.normalize(getName().getText())) && UrlUtils.normalize(that.getCode().getText()).equals(UrlUtils.normalize(getCode().getText())) && UrlUtils.normalize(that.getImage().getText()).equals(UrlUtils.normalize(getImage().getText())) && UrlUtils.normalize(that.getUnitPrice().getText()).equals(UrlUtils.normalize(getUnitPrice().getText())) && UrlUtils.normalize(that.getTotalPrice().getText()).equals(UrlUtils.normalize(getTotalPrice().getText())) && UrlUtils.normalize(that.getCount().getText()).equals(UrlUtils.normalize(getCount().getText())) && that.getShowerCableLabel().isHidden().equals(getShowerCableLabel().isHidden()) && that.isSelected().equals(isSelected());
    }

    @Override
    public String getTitle5() {
        return UrlUtils.valueOrDefault(getCode().getText(), "");
    }
}
