/*
 * Checks the two questions the list diff answers for view-model rows. The first is whether two
 * rows are the same item, judged in these cases by their text. The second is whether a kept row's
 * contents changed, so it must be bound again. Buttons with equal text but different icons are the
 * same item with changed contents. Rows of different types never match, even with equal text.
 */
package adapter;

import android.app.Application;

import app.button.ButtonControl;
import app.property.ViewModelHolder;
import app.text2.TextItemImpl;
import app.ui.icon.Icon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The list adapters (LayoutAdapter and the product lists) keep a row when the diff calls it the same
 * item and rebind it only when its contents changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemDiffCallbackTest {

    private final ItemDiffCallback<ViewModelHolder> diff = new ItemDiffCallback<>();

    @Test
    public void aButtonWithTheSameTitleIsTheSameRowAndANewIconIsAChange() {
        ButtonControl before = ButtonControl.builder().text("Kitchen").icon(Icon.ICN_CLOSE).build();
        ButtonControl sameIcon = ButtonControl.builder().text("Kitchen").icon(Icon.ICN_CLOSE).build();
        ButtonControl newIcon = ButtonControl.builder().text("Kitchen").icon(Icon.ICN_NEXT_SMALL).build();

        // The same title "Kitchen" keeps the row even though the icon differs; only
        // areContentsTheSame sees the new icon.
        assertTrue(diff.areItemsTheSame(before, newIcon));
        assertTrue(diff.areContentsTheSame(before, sameIcon));
        assertFalse(diff.areContentsTheSame(before, newIcon));
        assertFalse(diff.areItemsTheSame(before, ButtonControl.builder().text("Bath").icon(Icon.ICN_CLOSE).build()));
    }

    @Test
    public void aTextRowIsKnownByItsTextAndNeverMatchesAnotherKindOfRow() {
        TextItemImpl text = TextItemImpl.builder().text("Kitchen").build();

        assertTrue(diff.areItemsTheSame(text, TextItemImpl.builder().text("Kitchen").build()));
        assertFalse(diff.areItemsTheSame(text, TextItemImpl.builder().text("Bath").build()));
        // Equal text is not enough across types: a TextItemImpl and a ButtonControl that both read
        // "Kitchen" stay different items.
        assertFalse(diff.areItemsTheSame(text, ButtonControl.builder().text("Kitchen").build()));
    }
}
