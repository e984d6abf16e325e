/*
 * Drives the fragment library inside a Robolectric activity. It covers replacing a fragment and
 * popping it with back, showing a bottom-sheet dialog fragment until it is cancelled, and adding
 * fragments named by <fragment> tags. HostActivity supplies one container view for the
 * transactions to target, and shownText checks what that container shows. Asynchronous commits and
 * dialog work run only once the paused main looper is idled, so several steps call idle before
 * asserting.
 */
package androidx.fragment.app;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentManagerTest {
    /**
     * Id of HostActivity's container, used as the target of add and replace.
     */
    static final int CONTAINER = 0x7e000001;

    public static class HostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    public static class TextFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            // requireArguments throws when no arguments were set, so instances are made through
            // of.
            view.setText(requireArguments().getString("text"));
            return view;
        }

        static TextFragment of(String text) {
            TextFragment fragment = new TextFragment();
            Bundle args = new Bundle();
            args.putString("text", text);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private static String shownText(FragmentActivity activity) {
        ViewGroup container = activity.findViewById(CONTAINER);
        // Exactly one child must be present, which also proves a replace removed the old view
        // instead of stacking a second one.
        assertEquals(1, container.getChildCount());
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void replaceShowsTheNewFragmentAndBackPopsIt() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        TextFragment first = TextFragment.of("first");
        // commitNow runs the add synchronously, so the fragment is already resumed when the next
        // line checks it.
        manager.beginTransaction().add(CONTAINER, first, "first").commitNow();
        assertEquals("first", shownText(activity));
        assertTrue(first.isResumed());

        TextFragment second = TextFragment.of("second");
        // commit only schedules the transaction, so the looper must be idled. addToBackStack
        // records the transaction so back can undo it. The replaced fragment is removed, so its
        // tag no longer resolves.
        manager.beginTransaction().replace(CONTAINER, second).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", shownText(activity));
        assertFalse(first.isAdded());
        assertNull(manager.findFragmentByTag("first"));
        assertSame(second, manager.findFragmentById(CONTAINER));
        assertEquals(1, manager.getBackStackEntryCount());

        // Popping the one back-stack entry restores first under its tag and removes second; the
        // assertions right after it show no idle is needed here.
        activity.onBackPressed();
        assertEquals("first", shownText(activity));
        assertSame(first, manager.findFragmentByTag("first"));
        assertTrue(first.isResumed());
        assertFalse(second.isAdded());
        assertEquals(0, manager.getBackStackEntryCount());

        // with an empty back stack the back key finishes the activity
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    public static class SheetFragment extends BottomSheetDialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("sheet");
            return view;
        }
    }

    @Test
    public void dialogFragmentShowsItsViewInASheetUntilDismissed() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        SheetFragment sheet = new SheetFragment();
        // show commits the fragment under the tag "sheet"; the dialog appears once the looper is
        // idled.
        sheet.show(manager, "sheet");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(sheet.getDialog(), dialog);
        assertTrue(dialog.isShowing());
        // The sheet's view sits inside the dialog's bottom-sheet container, whose behavior is
        // expected to be expanded.
        ViewGroup bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        assertSame(sheet.getView(), bottomSheet.getChildAt(0));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottomSheet).getState());
        assertSame(sheet, manager.findFragmentByTag("sheet"));

        // the dialog going away (a cancel) takes the fragment out of its manager
        dialog.cancel();
        // Cancelling dismisses the fragment. Its removal runs on idle, and afterwards the fragment
        // holds no dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(manager.findFragmentByTag("sheet"));
        assertNull(sheet.getDialog());
    }

    public static class LayoutFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void aFragmentTagOfALayoutAddsItsFragment() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Builds the attributes a <fragment> tag with a name and an id would carry, so
        // onCreateView can be called as the layout inflater would call it.
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.name, LayoutFragment.class.getName())
                .addAttribute(android.R.attr.id, "@android:id/list")
                .build();
        ViewGroup container = activity.findViewById(CONTAINER);
        // The activity passes the "fragment" tag to its fragment manager. The manager creates
        // LayoutFragment, adds it under the given id, brings it to the activity's state and
        // returns its view with that id.
        View view = activity.onCreateView(container, "fragment", activity, attrs);

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.list);
        assertTrue(fragment instanceof LayoutFragment);
        assertSame(fragment.getView(), view);
        assertEquals(android.R.id.list, view.getId());
        assertTrue(fragment.isResumed());

        // a tag in the fragment's own layout goes to its child manager
        android.util.AttributeSet childAttrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.name, LayoutFragment.class.getName())
                .addAttribute(android.R.attr.id, "@android:id/text1")
                .build();
        // The fragment's own inflater factory sends the tag to the child fragment manager. So the
        // child is found there with the fragment as its parent, and is missing from the activity's
        // manager.
        View childView = fragment.getLayoutInflater().getFactory2()
                .onCreateView((ViewGroup) view.getParent(), "fragment", activity, childAttrs);
        Fragment child = fragment.getChildFragmentManager().findFragmentById(android.R.id.text1);
        assertSame(child.getView(), childView);
        assertSame(fragment, child.getParentFragment());
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.text1));
    }
}
