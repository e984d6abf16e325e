/*
 * Uses a minimal ListItemBase subclass to check how tap action changes are reported. The property
 * observer gets the current value on subscribing and then each different value, and setting the
 * same value again reports nothing. One change fires one data-binding callback. After cancel,
 * setters still store values, but observers and callbacks hear nothing, and a new subscription
 * receives nothing.
 */
package app.cards;

import android.app.Application;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.form.Pager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A list item keeps its values in a PropertyStore: a change reaches the key's observers and the
 * data-binding callbacks, and once the item is cancelled nobody hears of changes any more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListItemStoreTest {

    /**
     * Row matches only itself in isSamePage and has a fixed title; the test only uses its tap
     * action.
     */
    private static class Row extends ListItemBase {
        @Override
        public boolean isSamePage(Pager other) {
            return other == this;
        }

        @Override
        public String getTitle5() {
            return "row";
        }
    }

    @Test
    public void changeNotifiesObserversUntilCancelled() {
        Row row = new Row();
        TapAction first = () -> { };
        TapAction second = () -> { };
        TapAction third = () -> { };
        // Set before subscribing, so the observer's first value is this one.
        row.setTapAction(first);

        List<TapAction> seen = new ArrayList<>();
        row.observe(ListItemProperties.tapActionProperty).subscribe((token, value) -> seen.add(value));
        final int[] rebinds = {0};
        row.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                rebinds[0]++;
            }
        });

        row.setTapAction(second);
        // Setting the same value again: seen and rebinds stay where the first set left them.
        row.setTapAction(second);

        // One value comes from the subscription itself and one from the single real change.
        assertEquals(2, seen.size());
        assertSame(first, seen.get(0));
        assertSame(second, seen.get(1));
        assertEquals(1, rebinds[0]);
        assertSame(second, row.getTapAction());

        row.cancel();
        // After cancel the value is still stored, as getTapAction shows below, but no
        // notifications go out.
        row.setTapAction(third);

        assertEquals(2, seen.size());
        assertEquals(1, rebinds[0]);
        assertSame(third, row.getTapAction());
        List<TapAction> late = new ArrayList<>();
        row.observe(ListItemProperties.tapActionProperty).subscribe((token, value) -> late.add(value));
        // A subscriber added after cancel does not receive the current value either.
        assertTrue(late.isEmpty());
    }
}
