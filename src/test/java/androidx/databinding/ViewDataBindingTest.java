/*
 * Exercises the data-binding runtime against hand-written bindings, placed in the library's
 * package to reach its protected and package-private members. A TestMapper is swapped into
 * DataBindingUtil's static mapper before each test and restored after; it tells the runtime which
 * binding serves each layout id or root tag. One test checks how mapBindings walks a view tree,
 * filling slots from tags and binding plain and merge includes. The other checks that a change on
 * a bound observable schedules a rebind on the main looper and stops reaching the binding after
 * unbind.
 */
package androidx.databinding;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewDataBindingTest {
    static final int INNER = 1;
    static final int MERGED = 2;

    /** A model with one bound property. */
    public static class Label extends BaseObservable {
        private String text;

        String getText() {
            return text;
        }

        void setText(String text) {
            this.text = text;
            // The property id arrives as fieldId in onFieldChange, which InnerBinding ignores, so
            // any id marks it dirty.
            notifyPropertyChanged(0);
        }
    }

    /** Binds layout "inner": root "layout/inner_0" holding a TextView "binding_1" showing a Label. */
    static class InnerBinding extends ViewDataBinding {
        final TextView text;
        Label label;
        /**
         * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
         * clears it.
         */
        long dirty = -1;
        int executions;

        InnerBinding(DataBindingComponent component, View root) {
            // Two slots: 0 for the root tagged "layout/inner_0" and 1 for the view tagged
            // "binding_1".
            this(component, root, mapBindings(component, root, 2, null, null));
        }

        private InnerBinding(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 1);
            text = (TextView) bindings[1];
            // The tags used for mapping are cleared once the views are found. setRootTag then
            // stores this binding on the root, so DataBindingUtil.getBinding can find it.
            text.setTag(null);
            ((View) bindings[0]).setTag(null);
            setRootTag(root);
        }

        void setLabel(Label label) {
            // Registers a property listener on label as local field 0, replacing any earlier one;
            // its notifications come back through onFieldChange.
            updateRegistration(0, label);
            this.label = label;
            synchronized (this) {
                dirty |= 1;
            }
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Returning true tells the runtime the change matters, so it requests a rebind.
            if (localFieldId == 0) {
                dirty |= 1;
                return true;
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        public void invalidateAll() {
            dirty = -1;
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty != 0;
        }

        @Override
        protected void executeBindings() {
            dirty = 0;
            executions++;
            text.setText(label == null ? null : label.getText());
        }
    }

    /** Binds layout "merged": a merge root of two TextViews tagged "layout/merged_0" and "layout/merged_1". */
    static class MergedBinding extends ViewDataBinding {
        final TextView first;
        final TextView second;

        MergedBinding(DataBindingComponent component, View[] roots) {
            this(component, roots, mapBindings(component, roots, 2, null, null));
        }

        private MergedBinding(DataBindingComponent component, View[] roots, Object[] bindings) {
            // The first merged view serves as the root. There are no observed fields, so the local
            // field count is 0, and setRootTag tags every root.
            super(component, roots[0], 0);
            first = (TextView) bindings[0];
            second = (TextView) bindings[1];
            setRootTag(roots);
        }

        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
        @Override public boolean setVariable(int variableId, Object value) { return false; }
        @Override public void invalidateAll() { }
        @Override public boolean hasPendingBindings() { return false; }
        @Override protected void executeBindings() { }
    }

    static class TestMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            // A single root gets an InnerBinding only when both the layout id and the root tag
            // match; any other pair gives no binding.
            return layoutId == INNER && "layout/inner_0".equals(view.getTag()) ? new InnerBinding(component, view) : null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return layoutId == MERGED ? new MergedBinding(component, views) : null;
        }

        /**
         * DataBindingUtil.bind(root) reads the root's tag and asks for its layout id here; 0 means
         * no known layout.
         */
        @Override public int getLayoutId(String tag) { return "layout/inner_0".equals(tag) ? INNER : 0; }
        @Override public String convertBrIdToString(int id) { return null; }
    }

    private Object savedMapper;

    @Before
    public void useTestMapper() throws Exception {
        // sMapper is a private static field, so reflection saves it and installs a
        // MergedDataBinderMapper wrapping TestMapper. The @After method puts the saved mapper
        // back.
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        savedMapper = field.get(null);
        MergedDataBinderMapper mapper = new MergedDataBinderMapper();
        mapper.addMapper(new TestMapper());
        field.set(null, mapper);
    }

    @After
    public void restoreMapper() throws Exception {
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        field.set(null, savedMapper);
    }

    private static TextView text(Context context, Object tag) {
        TextView view = new TextView(context);
        view.setTag(tag);
        return view;
    }

    @Test
    public void mapBindingsFindsTaggedViewsIncludesAndMergeIncludes() {
        Context context = RuntimeEnvironment.getApplication();
        // outer layout: root (0) > title "binding_1", an include of "inner" (2), a merge include of "merged" (3), a plain view
        LinearLayout root = new LinearLayout(context);
        root.setTag("layout/outer_0");
        TextView title = text(context, "binding_1");
        root.addView(title);
        FrameLayout innerRoot = new FrameLayout(context);
        innerRoot.setTag("layout/inner_0");
        TextView innerText = text(context, "binding_1");
        innerRoot.addView(innerText);
        root.addView(innerRoot);
        TextView mergedFirst = text(context, "layout/merged_0");
        TextView mergedSecond = text(context, "layout/merged_1");
        root.addView(mergedFirst);
        root.addView(mergedSecond);
        root.addView(text(context, null));

        // Four slots for the outer layout. The include table says the view in slot 0 holds "inner"
        // in slot 2 and "merged" in slot 3, with layout ids INNER and MERGED.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"inner", "merged"}, new int[]{2, 3}, new int[]{INNER, MERGED});
        // The root fills slot 0 and title's "binding_1" fills slot 1. innerRoot matches the
        // "inner" include and is bound through the mapper into slot 2. The two "layout/merged_"
        // views become one MergedBinding in slot 3, and the untagged view is skipped. innerText
        // also carries "binding_1", but it belongs to the include, so slot 1 stays title.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 4, includes, null);

        assertSame(root, bindings[0]);
        assertSame(title, bindings[1]);
        InnerBinding inner = (InnerBinding) bindings[2];
        assertSame(innerRoot, inner.getRoot());
        assertSame(innerText, inner.text);
        MergedBinding merged = (MergedBinding) bindings[3];
        assertSame(mergedFirst, merged.first);
        assertSame(mergedSecond, merged.second);
        assertSame(inner, DataBindingUtil.getBinding(innerRoot));
    }

    @Test
    public void propertyChangeOnABoundObservableRebinds() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        root.setTag("layout/inner_0");
        root.addView(text(context, "binding_1"));
        // The root tag "layout/inner_0" leads through getLayoutId and getDataBinder to an
        // InnerBinding.
        InnerBinding binding = DataBindingUtil.bind(root);

        Label label = new Label();
        label.setText("first");
        binding.setLabel(label);
        binding.executePendingBindings();
        assertEquals("first", binding.text.getText().toString());
        assertFalse(binding.hasPendingBindings());

        label.setText("second");
        assertTrue(binding.hasPendingBindings());
        // The rebind queued by the change runs only once the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", binding.text.getText().toString());

        // once unbound, changes no longer reach the binding
        int executions = binding.executions;
        // unbind removes the label listener, so the next setText does not lead to executeBindings,
        // as the unchanged count confirms.
        binding.unbind();
        label.setText("third");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(executions, binding.executions);
        assertEquals("second", binding.text.getText().toString());
        assertNull(binding.text.getTag());
    }
}
