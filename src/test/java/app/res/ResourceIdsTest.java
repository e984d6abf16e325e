/*
 * Checks, through Robolectric's resource table, that the int constants held by a set of id classes
 * name resources of the expected type, and that layout constants reach the layout their name
 * spells. ids gathers the constants by reflection, assertType asks Resources for each value's type
 * name, and rootTag parses a layout to read the android:tag on its first real element. The last
 * test checks styleable index constants against positions in R's attribute arrays.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import app.R;
import app.attrs.StyleAttrs;

/**
 * The resource id classes hold app.R's values: each name resolves to a resource of the right type,
 * and a data-binding layout reached through a name carries the root tag its binding checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    /**
     * getAttributeValue matches this namespace exactly, so any other string would make rootTag
     * return null for every layout.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Taken from Robolectric's application once per test instance, so every lookup in a test uses
     * the same resource table.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * Keeps only static fields whose type is exactly primitive int; Integer fields, int arrays and
     * instance fields are skipped. getFields sees public fields only, inherited ones included.
     */
    private static List<Field> ids(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Field f : c.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                out.add(f);
            }
        }
        return out;
    }

    private void assertType(Class<?> c, String type) throws Exception {
        for (Field f : ids(c)) {
            // The message names Class.field so a failure points at the constant; f.getInt(null)
            // works because every collected field is static, and a value naming no resource makes
            // getResourceTypeName throw, which fails the test as well.
            assertEquals(c.getSimpleName() + "." + f.getName(), type, res.getResourceTypeName(f.getInt(null)));
        }
    }

    /** The root element's android:tag of a layout, after a layout alias is resolved. */
    private String rootTag(int layoutId) throws Exception {
        // try-with-resources closes the parser even when an assertion or parse error leaves early.
        try (XmlResourceParser p = res.getLayout(layoutId)) {
            int ev;
            while ((ev = p.next()) != XmlPullParser.START_TAG && ev != XmlPullParser.END_DOCUMENT) {
            }
            // A merge root carries no tag of its own, so the parser moves on to the next start
            // tag, the first element inside it, and reads the tag there.
            if ("merge".equals(p.getName())) {
                while ((ev = p.next()) != XmlPullParser.START_TAG && ev != XmlPullParser.END_DOCUMENT) {
                }
            }
            // Null when the element has no android:tag; the layout test skips such layouts without
            // counting them.
            return p.getAttributeValue(ANDROID_NS, "tag");
        }
    }

    @Test
    public void idClassesNameResourcesOfTheirType() throws Exception {
        // Each class is held to a single type, e.g. every int in DimensionResources must name an
        // integer resource and every int in AppThemes a style.
        assertType(LayoutIds.class, "layout");
        assertType(AppResourceIds.class, "layout");
        assertType(ViewIds.class, "id");
        assertType(IdRes.class, "id");
        assertType(ColorRes.class, "color");
        assertType(DimenRes.class, "dimen");
        assertType(AppThemes.class, "style");
        assertType(DividerSpacing.class, "drawable");
        assertType(DimensionResources.class, "integer");
        assertType(StringResources.class, "string");
    }

    @Test
    public void layoutNamesReachTheLayoutTheirNameTells() throws Exception {
        int checked = 0;
        for (Class<?> c : new Class<?>[]{LayoutIds.class, AppResourceIds.class}) {
            for (Field f : ids(c)) {
                String tag = rootTag(f.getInt(null));
                if (tag == null) {
                    continue;
                }
                // Accepts tags such as "layout/main_tabs_activity_0" or
                // "layout-w600dp/main_tabs_activity_0"; any other folder or suffix fails with the
                // field name and tag in the message.
                assertTrue(f.getName() + " → " + tag, tag.matches("layout(-w600dp)?/\\w+_0"));
                // Cuts the folder and the trailing "_0": "layout/main_tabs_activity_0" gives
                // "main_tabs_activity".
                String file = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
                // Turns the camelCase field name into a file name: "mainTabsActivity" becomes
                // "main_Tabs_Activity", then "main_tabs_activity"; a leading underscore is
                // dropped.
                String snake = f.getName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase().replaceFirst("^_", "");
                // getIdentifier returns 0 when no layout has that name, so fields whose names
                // spell no layout file are passed over uncounted.
                if (res.getIdentifier(snake, "layout", RuntimeEnvironment.getApplication().getPackageName()) != 0) {
                    // A name spelling a layout's file reaches that layout.
                    assertEquals(f.getName(), snake, file);
                    checked++;
                }
            }
        }
        // The screen's layout is an alias of the file the binding's tag names.
        assertEquals("layout/main_tabs_activity_0", rootTag(R.layout.activity_main));
        // LayoutIds.mainTabsActivity must hold the id of activity_main, the alias whose root tag
        // names main_tabs_activity.
        assertEquals(LayoutIds.mainTabsActivity, R.layout.activity_main);
        // Keeps the loop from passing with nothing checked, as it would if every tag came back
        // null or no name matched a file.
        assertTrue(checked > 100);
    }

    @Test
    public void pageIndicatorIndexesSelectTheirAttributes() {
        int[] a = StyleAttrs.PageIndicatorView;
        // Each index constant must select its attribute from the array, e.g. a[StyleAttrs.unset]
        // must hold piv_animationDuration.
        assertEquals(R.attr.piv_animationDuration, a[StyleAttrs.unset]);
        assertEquals(R.attr.piv_autoVisibility, a[StyleAttrs.kindFive]);
        assertEquals(R.attr.piv_rtl_mode, a[StyleAttrs.kindNine]);
        assertEquals(R.attr.piv_selectedColor, a[StyleAttrs.kindFourteen]);
        assertEquals(R.attr.piv_select, a[StyleAttrs.kindFifteen]);
        assertEquals(R.attr.style, R.styleable.ToolbarView[Styleables.style]);
        assertEquals(R.attr.cornerRadius, R.styleable.RoundedCornerImageView[Styleables.cornerRadius]);
    }
}
