/*
 * Static checks that decide whether two view models show the same content, comparing only the
 * fields each check picks rather than calling equals. Texts and titles are compared after
 * UrlUtils.normalize, images by reference, and hidden flags with Boolean.equals, so a null hidden
 * flag on the first argument throws a NullPointerException. The list checks compare sizes first,
 * then pairs at the same index, and return false for any null entry.
 */
package app.ui3;

import app.button.ButtonModel;
import app.textfield.EditTextStateModel;
import app.form.Pager;
import app.form.TextImageView;
import app.icon.IconModel;
import app.text2.TextItem;
import app.util.ItemComparator;
import util.UrlUtils;

import java.util.List;

public class ItemDiffer{
    public static boolean areSameTextItems(TextImageView item1, TextImageView item2) {
        // Image resources are compared with ==, so two distinct but equal ImageResource objects
        // count as different.
        return item1.getImageResource() == item2.getImageResource() &&
                UrlUtils.normalize(item1.getText()).equals(UrlUtils.normalize(item2.getText())) &&
                item1.isHidden().equals(item2.isHidden());
    }

    public static boolean areSameIconItems(final IconItem i1, final IconItem i2) {
        // Only text and hidden state are compared; the icon is never looked at, and a null text on
        // i1 throws.
        return i1.getText().equals(i2.getText()) && i1.isHidden().equals(i2.isHidden());
    }

    public static boolean areSameTitledItems(final ButtonModel book, final ButtonModel otherItem) {
        return UrlUtils.normalize(book.getTitle()).equals(UrlUtils.normalize(otherItem.getTitle())) &&
                book.isHidden().equals(otherItem.isHidden()) &&
                book.getImageResource() == otherItem.getImageResource();
    }


    public static boolean areSameButtonItems(IconModel buttonA, IconModel buttonB) {
        return buttonA.getImage() == buttonB.getImage() &&
                buttonA.isHidden().equals(buttonB.isHidden());
    }

    public static boolean areSameTextFields(TextItem itemA, TextItem itemB) {
        return UrlUtils.normalize(itemA.getText()).equals(UrlUtils.normalize(itemB.getText())) &&
                itemA.isHidden().equals(itemB.isHidden());
    }

    public static boolean areSameTextFieldLists(List<TextItem> listA, List<TextItem> listB) {
        if (listA.size() != listB.size())
            return false;
        for (int i = 0; i < listA.size(); i++) {
            TextItem itemA = listA.get(i);
            TextItem itemB = listB.get(i);
            // Checked before areSameTextFields so a null entry yields false rather than a
            // NullPointerException; two nulls at the same index also give false.
            if (itemA == null || itemB == null)
                return false;
            if (!areSameTextFields(itemA, itemB))
                return false;
        }
        return true;
    }

    public static <T extends Pager> boolean areSameItemLists(List<T> listA, List<T> listB) {
        if (listA.size() != listB.size())
            return false;
        for (int i = 0; i < listA.size(); i++) {
            T itemA = listA.get(i);
            T itemB = listB.get(i);
            if (itemA == null || itemB == null ||
                    !itemA.getTitle5().equals(itemB.getTitle5()) ||
                    !itemA.isSamePage(itemB))
                return false;
        }
        return true;
    }

    /**
     * Text, hint and error go through ItemComparator.areEqual, while the input type uses equals,
     * so a null input type on inputA throws.
     */
    public static boolean areSameInputItems(EditTextStateModel inputA, EditTextStateModel inputB) {
        return ItemComparator.areEqual(inputA.getText(), inputB.getText()) &&
                ItemComparator.areEqual(inputA.getHint(), inputB.getHint()) &&
                inputA.getInputType().equals(inputB.getInputType()) &&
                inputA.isPassword() == inputB.isPassword() &&
                inputA.isEnabled() == inputB.isEnabled() &&
                ItemComparator.areEqual(inputA.getError(), inputB.getError());
    }
}
