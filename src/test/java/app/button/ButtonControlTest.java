/*
 * Builds a ButtonControl and checks its starting values, then the two ways it reports changes. The
 * title observer gets the current title on subscribing and then each new one, while each property
 * change fires one data-binding callback. Performing the action calls onTap with the owner the
 * callback was built with.
 */
package app.button;

import android.app.Application;

import androidx.databinding.Observable;

import app.action.ButtonCallback;
import app.ui.icon.Icon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonControlTest {

    @Test
    public void builtButtonShowsItsValuesAndTellsChanges() {
        List<String> taps = new ArrayList<>();
        ButtonControl button = ButtonControl.builder()
                .text("Retry")
                .icon(Icon.ICN_CLOSE)
                .action(new ButtonCallback<List<String>>(taps) {
                    @Override
                    protected void onTap(List<String> owner) {
                        owner.add("tapped");
                    }
                })
                .build();

        assertEquals("Retry", button.getTitle());
        assertSame(Icon.ICN_CLOSE, button.getImage());
        assertFalse(button.isHidden());
        assertTrue(button.isEnabled());
        assertFalse(button.isSelected());

        List<String> titles = new ArrayList<>();
        // The subscription receives the current title straight away, which is why "Retry" comes
        // first in the expected list.
        button.observe(ButtonControl.titleProperty).subscribe((token, title) -> titles.add(title));
        final int[] rebinds = {0};
        button.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                rebinds[0]++;
            }
        });
        // setLabel changes the title property observed above.
        button.setLabel("Try again");
        button.setHidden(true);

        assertEquals(List.of("Retry", "Try again"), titles);
        // Two changes, the label and the hidden flag, give two callback calls.
        assertEquals(2, rebinds[0]);
        assertTrue(button.isHidden());

        button.getAction().perform();
        assertEquals(List.of("tapped"), taps);
    }
}
