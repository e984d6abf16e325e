/*
 * Tests that a property store can be observed through filter and map, which first deliver the
 * value held at subscription and then each later change. Subscriptions are tied to a cancellable
 * group that is cancelled at the end.
 */
package app.property;

import android.app.Application;

import com.dralanor.scratch.core.event.CancellableGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A property can be observed through operators (map, filter), as the presenters do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PropertyStoreOperatorsTest {
    /**
     * Property keyed "text" with its getter and setter names and String as its value type.
     */
    private static final Property2<String> TEXT = new Property2<>("text", "getText", "setText", String.class);

    @Test
    public void aMappedPropertyDeliversTheCurrentValueAndLaterChanges() {
        PropertyStore store = new PropertyStore();
        store.set(TEXT, "12");
        List<Integer> lengths = new ArrayList<>();
        CancellableGroup group = new CancellableGroup();

        store.observe(TEXT).filter(text -> text != null).map(String::length).subscribeNext(group, lengths::add);
        store.set(TEXT, "1234");

        // "12" gives 2 at subscription, and setting "1234" gives 4 afterwards.
        assertEquals(List.of(2, 4), lengths);
        // Cancelling the group ends the subscription made by subscribeNext.
        group.cancel();
    }
}
