/*
 * Concrete binding for the AR room plan-creation screen: a FrameLayout root, a view with the
 * ar_view id and an included MeasurementsOverlayBinding child. setViewModel stores an
 * OnboardingView and marks it dirty. executeBindings forwards that value to the child through
 * setPlan and then always runs the child's own pending bindings. invalidateAll and
 * hasPendingBindings also consult the child, so parent and child stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import onboarding.OnboardingView;
import app.res.AppResourceIds;
import app.res.ViewIds;

public class PlanCreationArRoomBinding extends ViewWithChildBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout mainContainer;

    /**
     * Dirty bits: 0x1 the plan (local field 0), 0x2 the child binding (field 1), 0x4 full
     * invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        // The three slots match the three views mapped in the constructor; only slot 0, the root,
        // contains an include.
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The measurements overlay is included at binding index 1
        includes.setIncludes(0,
                new String[]{"plan_creation_ar_room_measurements_overlay"},
                new int[]{1},
                new int[]{AppResourceIds.plan_creation_ar_room_measurements_overlay});
        viewsWithIds = new SparseIntArray();
        // ar_view maps to binding index 2, which the private constructor passes up as the plain
        // View.
        viewsWithIds.put(ViewIds.ar_view, 2);
    }

    public PlanCreationArRoomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the child
        // as well.
        if (childBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // The child is invalidated too, so a full rebind refreshes the overlay's own views and not
        // just its plan.
        childBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChildBindingChanged(MeasurementsOverlayBinding overlay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPlanChanged(OnboardingView viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPlanChanged((OnboardingView) object, fieldId);
            case 1:
                return onChildBindingChanged((MeasurementsOverlayBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingView viewModel = this.viewModel;
        // 0x5 is the plan bit plus full invalidation, so setPlan runs on the first pass even with
        // a null plan. A child-only change (0x2) skips it.
        if ((dirtyFlags & 0x5) != 0) {
            this.childBinding.setPlan(viewModel);
        }
        // This call is unconditional, so the child's own dirty bits are flushed whenever the
        // parent binds.
        ViewDataBinding.executeBindingsOn(childBinding);
    }

    private PlanCreationArRoomBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 2
                ,(View) bindings[2]
                ,(MeasurementsOverlayBinding) bindings[1]
                );
        this.setContainedBinding(childBinding);
        this.mainContainer = (FrameLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.setRootTag(root);
        // Runs after the tags are set, so the first pass pushes the plan to the child and binds
        // it.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((OnboardingView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OnboardingView viewModel) {
        // Registering at field 0 sends later plan changes to onPlanChanged, which sets the same
        // 0x1 bit.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
