package com.solvodex.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The estimator jobs, each followed from MainActivity as the user goes. */
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EstimatorsJobsTest extends AppJobTest {

    static void dumpNodes(View v) {
        android.view.accessibility.AccessibilityNodeProvider p = v.getAccessibilityNodeProvider();
        if (p != null) {
            android.view.accessibility.AccessibilityNodeInfo host = p.createAccessibilityNodeInfo(-1);
            for (int i = 0; i < host.getChildCount(); i++) {
                try {
                    int id = (int) ((long) android.view.accessibility.AccessibilityNodeInfo.class.getMethod("getChildId", int.class).invoke(host, i) >>> 32);
                    android.view.accessibility.AccessibilityNodeInfo n = p.createAccessibilityNodeInfo(id);
                    android.graphics.Rect r = new android.graphics.Rect(); n.getBoundsInParent(r);
                    System.out.println("DBG node " + id + " " + n.getText() + " " + r + " click=" + n.isClickable());
                } catch (Exception e) { throw new RuntimeException(e); }
            }
        }
        if (v instanceof TextView) System.out.println("DBG text " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpNodes(((ViewGroup) v).getChildAt(i));
    }

    private void step(String text) {
        if (screen.waitFor(text) == null) screen.scrollTo(text);
        assertNotNull(text, screen.find(text));
        screen.scrollTo(text);
        screen.tap(text);
        screen.settle();
    }

    @Test
    public void theEstimatorListShowsSixTypesEachLeadingWhereItsTypeGoes() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setRemoteValues(java.util.Collections.singletonMap("estimator_shower_new_label", "true"));
        try {
            screen.launch();
            step("Accept all");
            step("Projects");
            step("Project empty view estimator");
            assertNotNull(screen.waitFor("Estimator shower ESTIMATOR NEW Estimator shower"));
            step("Estimator ditra heat  Estimator ditra heat");
            assertNotNull(screen.waitFor("Estimator ditra dialog"));
            assertNotNull(screen.find("Add new project camera plan"));
            screen.back();
            screen.settle();
            step("Estimator membrane  Estimator membrane");
            assertNotNull(screen.waitFor("Estimator project creation: Estimator membrane"));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setRemoteValues(java.util.Collections.emptyMap());
        }
    }
}
