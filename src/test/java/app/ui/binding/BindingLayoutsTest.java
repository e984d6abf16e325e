package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.R;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The binding classes built so far bind the layouts they are made for: the root tag passes, the
 * views tagged binding_N and the id-only views land in the fields the classes cast them to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {

    private View inflate(int layoutId) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @Test
    public void idOnlyViewsAreFoundByTheirIds() {
        View root = inflate(LayoutIds.projectProductListAddedProductItemQuantitySelection);
        ImageRowBinding binding = new ImageRowBinding(DataBindingUtil.getDefaultComponent(), root);
        assertSame(root.findViewById(ViewIds.iconView), binding.mIconView);
        assertSame(root.findViewById(ViewIds.primaryText), binding.mLabelView);
        assertSame(root.findViewById(ViewIds.secondaryImage), binding.mActionView);

        View picker = inflate(LayoutIds.commonFloatingButtonPickerDialog);
        ContainerBinding container = new ContainerBinding(DataBindingUtil.getDefaultComponent(), picker);
        assertNotNull(container.container);
    }

    @Test
    public void taggedViewsLandInTheirFieldsAndLoseTheirTags() {
        View root = inflate(LayoutIds.commonAppRatingDialog);
        RatingDialogBinding binding = new RatingDialogBinding(DataBindingUtil.getDefaultComponent(), root);
        assertNotNull(binding.titleView);
        assertNotNull(binding.fab);
        assertNull(binding.titleView.getTag());

        View label = inflate(LayoutIds.talsaRenCluster);
        LabelBinding4 cluster = new LabelBinding4(DataBindingUtil.getDefaultComponent(), label);
        assertSame(label, cluster.label);
    }
}
