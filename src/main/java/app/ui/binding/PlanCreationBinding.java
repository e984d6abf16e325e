/*
 * Binds an OnboardingView plan to a screen with start and end icon buttons, title and subtitle
 * texts, a Lottie image, a status text and an included option-menu layout handled by a contained
 * binding. Change reports from the plan and from seven values read off it come through
 * onFieldChange as one dirty bit each. setPlan and invalidateAll add bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-reads and re-registers only the
 * values whose masks match, and pushes them into the views. It then runs the contained binding's
 * own pass, which hasPendingBindings and invalidateAll also cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.BindingDispatcher;
import com.solvodex.app.view.CustomLottieAnimationView;
import app.button.ButtonModel;
import app.icon.IconModel;
import onboarding.OnboardingView;
import onboarding.RoomMeasurementMenu;
import app.res.LayoutIds;
import app.text2.TextItem;

public class PlanCreationBinding extends MeasurementsOverlayBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES;
    static {
        // Eight slots match the views mapBindings collects; the root at index 0 includes
        // plan_creation_ar_option_menu, and the binding of that included layout goes into slot 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, 
            new String[] {"plan_creation_ar_option_menu"},
            new int[] {7},
            new int[] {LayoutIds.plan_creation_ar_option_menu});
        SPARSE_INCLUDES = null;
    }
    
    public PlanCreationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots: 0 is the root container, 1 and 2 the icons, 3 the Lottie
        // view, 4 to 6 the texts and 7 the included layout's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_INCLUDES));
    }
    private PlanCreationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the count of observable local fields, ids 0 to 8 as handled in onFieldChange; it
        // differs from the eight view slots above.
        super(bindingComponent, root, 9
            , (IconRowBindingBase) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (CustomLottieAnimationView) bindings[3]
            , (TextView) bindings[6]
            );
        // Registering it as a contained binding makes its rebind requests go through this binding.
        setContainedBinding(this.measurementsOverlay);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.lottieView.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending while either this binding or the contained one has
            // work left.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (measurementsOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
        // 512 is bit 0x200, the all bit that every mask below contains; the contained binding is
        // invalidated as well, so it also binds fully.
        dirtyFlags = 512L;
        }
        measurementsOverlay.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 image, 1 close button, 2 subtitle, 3
        // title, 5 description, 6 callback, 7 plan and 8 previous button, while id 4 takes an
        // IconRowBindingBase. Each handler marks its bit, 0x1 to 0x100 in id order, only for
        // fieldId 0.
        switch (localFieldId) {
        case 0 :
            return onChangeImage((IconModel) object, fieldId);
        case 1 :
            return onChangeCloseButton((ButtonModel) object, fieldId);
        case 2 :
            return onChangeSubtitle((TextItem) object, fieldId);
        case 3 :
            return onChangeTitle((TextItem) object, fieldId);
        case 4 :
            return onChangeIconRow((IconRowBindingBase) object, fieldId);
        case 5 :
            return onChangeDescription((TextItem) object, fieldId);
        case 6 :
            return onChangeCallback((RoomMeasurementMenu) object, fieldId);
        case 7 :
            return onChangePlan((OnboardingView) object, fieldId);
        case 8 :
            return onChangePreviousButton((ButtonModel) object, fieldId);
        default :
            return false;
        }
    }
    private boolean onChangeImage(IconModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloseButton(ButtonModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconRow(IconRowBindingBase IconRowBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallback(RoomMeasurementMenu Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlan(OnboardingView Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreviousButton(ButtonModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits inside the lock lets a change reported during this pass
        // set bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IconModel image = null;
        ButtonModel closeButton = null;
        TextItem subtitle = null;
        TextItem description = null;
        RoomMeasurementMenu callback = null;
        ButtonModel previousButton = null;
        OnboardingView plan = this.plan;
        TextItem title = null;
    
        // The outer mask 0x3ef covers every bit except 0x10. Each inner mask is one value's own
        // bit plus the plan bit 0x80 and the all bit 0x200. For example, 0x284 is 0x200 | 0x80 |
        // 0x4, so a subtitle change alone re-reads only the subtitle, while a new plan refreshes
        // all seven values.
        if ((dirtyFlags & 0x3efL) != 0) {
    
                if ((dirtyFlags & 0x281L) != 0) {
                        if (plan != null) {
                            // read plan.image
                            image = plan.getImage();
                        }
                        // Re-registering each value under its local field keeps its change
                        // listener on the current plan's object, and drops it when the plan or the
                        // value is null.
                        updateRegistration(0, image);
                }
                if ((dirtyFlags & 0x282L) != 0) {
                        if (plan != null) {
                            // read plan.closeButton
                            closeButton = plan.getCloseButton();
                        }
                        updateRegistration(1, closeButton);
                }
                if ((dirtyFlags & 0x284L) != 0) {
                        if (plan != null) {
                            // read plan.subtitle
                            subtitle = plan.getSubtitle();
                        }
                        updateRegistration(2, subtitle);
                }
                if ((dirtyFlags & 0x288L) != 0) {
                        if (plan != null) {
                            // read plan.title
                            title = plan.getTitle();
                        }
                        updateRegistration(3, title);
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                        if (plan != null) {
                            // read plan.description
                            description = plan.getDescription();
                        }
                        updateRegistration(5, description);
                }
                if ((dirtyFlags & 0x2c0L) != 0) {
                        if (plan != null) {
                            // read plan.callback
                            callback = plan.getCallback();
                        }
                        updateRegistration(6, callback);
                }
                if ((dirtyFlags & 0x380L) != 0) {
                        if (plan != null) {
                            // read plan.previousButton
                            previousButton = plan.getPreviousButton();
                        }
                        updateRegistration(8, previousButton);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2c0L) != 0) {
            // The overlay gets its model before executeBindingsOn below, so its pass in this same
            // call already sees the new callback.
            this.measurementsOverlay.setModel(callback);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // closeButton binds to the start icon and previousButton to the end icon.
            BindingAdapters.bindButton(this.startIcon, closeButton);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            BindingAdapters.bindButton(this.endIcon, previousButton);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            BindingAdapters.bindText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            BindingAdapters.bindText(this.titleText, title);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // The plan's image goes to the Lottie view through bindImageModel.
            BindingDispatcher.bindImageModel(this.lottieView, image);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            BindingDispatcher.bindTextModel(this.statusText, description);
        }
        // Runs the contained binding's pending work on every pass, whether or not any of this
        // binding's own bits were set.
        executeBindingsOn(this.measurementsOverlay);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is the plan; any other id returns false.
        boolean variableSet = true;
        // 2 is the variable id of the plan
        if (2 == variableId) {
            setPlan((OnboardingView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setPlan(@Nullable OnboardingView Plan) {
        // The plan is registered as local field 7, so its own change reports reach onChangePlan
        // and set 0x80, which every inner mask includes.
        updateRegistration(7, Plan);
        this.plan = Plan;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        // Listeners on this binding are told that variable 2 changed before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * The container is the root view from slot 0.
     */
    @NonNull
    private final ConstraintLayout container;
}
