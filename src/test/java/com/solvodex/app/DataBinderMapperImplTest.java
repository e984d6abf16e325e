package com.solvodex.app;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.R;

import static org.junit.Assert.assertTrue;

/**
 * The rule for layout tags: every layout the mapper knows, inflated from the app's resources,
 * gets its binding from the mapper (root tag checked, tagged and id-only views cast to the
 * fields the binding class declares, includes bound), for the phone and the w600dp variant.
 * An activity inflates them, as the screens do (two hold <fragment> tags).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBinderMapperImplTest {

    private static List<String> bindEachLayout(String folder) throws IllegalAccessException {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        Context context = new ContextThemeWrapper(Robolectric.setupActivity(FragmentActivity.class), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            int layoutId = mapper.getLayoutId(folder + "/" + field.getName() + "_0");
            if (layoutId == 0) continue;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), true);
                if (binding == null) failures.add(field.getName() + ": no binding");
                else bound++;
            } catch (RuntimeException e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                failures.add(field.getName() + ": " + trace.toString().split("\n\tat org.robolectric")[0]);
            }
        }
        assertTrue(folder + ": bound " + bound, bound > 0);
        return failures;
    }

    @Test
    public void everyLayoutOfTheMapperGetsItsBinding() throws Exception {
        List<String> failures = bindEachLayout("layout");
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    @Config(qualifiers = "w600dp")
    public void theWideVariantGetsItsOwnBinding() throws Exception {
        List<String> failures = bindEachLayout("layout-w600dp");
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
