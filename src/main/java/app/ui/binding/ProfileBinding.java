/*
 * Binds a ProfileModel to a ConstraintLayout with five ImageViews and four TextViews, each fed by
 * one sub-model taken from the profile, and passes the profile's isHidden() to the root. The
 * profile sits in observer slot 8 and each sub-model in its own slot, so a change to any of them
 * sets one bit in dirtyFlags. executeBindings reads and clears the bits and re-fetches only the
 * sub-models whose own bit or the profile's bit is set. It then moves their observers and rebinds
 * only the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import clientinfo.ProfileModel;
import app.icon.IconModel;
import app.text2.TextItem;

public class ProfileBinding extends DetailBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    // Bits of the observed values that changed since the last executeBindings()
    private long dirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Ten views go into the array from mapBindings, and ten observer slots are reserved: nine
        // sub-models plus the profile itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from a fixed index of the view array, and the indices do not follow
        // field order: icon1 is index 1 but label1 is 7, icon5 is 4, and index 0 is the root
        // layout.
        super(bindingComponent, root, 10
                , (ImageView) bindings[1]
                , (TextView) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[9]
                , (ImageView) bindings[8]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
        );
        // Clears the tag each view carried in the layout, now that mapBindings has located it.
        this.icon1.setTag(null);

        this.label1.setTag(null);

        this.icon2.setTag(null);

        this.label2.setTag(null);

        this.icon3.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.label3.setTag(null);

        this.icon4.setTag(null);

        this.label4.setTag(null);

        this.icon5.setTag(null);

        setRootTag(root);
        // Sets dirtyFlags to bit 1024 alone, replacing the initial all-ones value, so the first
        // pass binds every view.
        this.invalidateAll();
    }

    /**
     * Each onChange method marks its own bit only for fieldId 0 and returns true; any other field
     * id returns false and leaves the flags alone. The header ButtonModel uses bit 64.
     */
    private boolean onChangeHeaderModel(ButtonModel headerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameModel(TextItem nameModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconModel(IconModel iconModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeModel(TextItem badgeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArrowModel(IconModel arrowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleModel(TextItem subtitleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarModel(IconModel avatarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummaryModel(TextItem summaryModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToggleModel(IconModel toggleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 256 is the profile itself. Every mask in executeBindings contains it, so a whole-profile
     * change re-fetches every sub-model and rebinds every view.
     */
    private boolean onChangeProfileModel(ProfileModel ProfileModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 256;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileModel profileModel = this.model;
        Boolean hidden;
        boolean hidden1 = false;
        TextItem nameModel = null;
        IconModel avatarModel = null;
        IconModel toggleModel = null;
        IconModel arrowModel = null;
        IconModel iconModel = null;
        ButtonModel headerModel = null;
        TextItem summaryModel = null;
        TextItem subtitleModel1 = null;
        TextItem badge = null;

        // Bit layout: 1 headline, 2 avatar, 4 toggle icon, 8 arrow icon, 16 icon, 32 summary, 64
        // header button, 128 name, 256 the profile, 512 badge, 1024 full invalidation. Every mask
        // includes 1024 and 256, so a new profile or invalidateAll rebinds all views.
        if ((dirtyFlags & 2047L) != 0) {

            // The profile may be null or isHidden() may yield null; safeUnbox turns either case
            // into false, so bindHidden receives false.
            if ((dirtyFlags & 1280L) != 0) {

                hidden = profileModel != null ? profileModel.isHidden() : null;
                hidden1 = androidx.databinding.ViewDataBinding.safeUnbox(hidden);
            }

            // Example: a headline change sets bit 1, and 1 & 1281 (1024 | 256 | 1) is non-zero. So
            // only the headline is re-read and re-registered here, and only label1 is rebound
            // below. The other slots keep their observers, and their locals stay null but are
            // never bound, because their masks miss.
            if ((dirtyFlags & 1281L) != 0) {

                if (profileModel != null) {
                    nameModel = profileModel.getHeadline();
                }
                this.updateRegistration(0, nameModel);
            }

            if ((dirtyFlags & 1282L) != 0) {

                if (profileModel != null) {
                    avatarModel = profileModel.getAvatar();
                }
                this.updateRegistration(1, avatarModel);
            }

            if ((dirtyFlags & 1284L) != 0) {

                if (profileModel != null) {
                    toggleModel = profileModel.getToggleIcon();
                }
                this.updateRegistration(2, toggleModel);
            }

            if ((dirtyFlags & 1288L) != 0) {

                if (profileModel != null) {
                    arrowModel = profileModel.getArrowIcon();
                }
                this.updateRegistration(3, arrowModel);
            }

            if ((dirtyFlags & 1296L) != 0) {

                if (profileModel != null) {
                    iconModel = profileModel.getIcon();
                }
                this.updateRegistration(4, iconModel);
            }

            if ((dirtyFlags & 1312L) != 0) {

                if (profileModel != null) {
                    summaryModel = profileModel.getSummary();
                }
                this.updateRegistration(5, summaryModel);
            }

            if ((dirtyFlags & 1344L) != 0) {

                if (profileModel != null) {
                    headerModel = profileModel.getHeaderButton();
                }
                this.updateRegistration(6, headerModel);
            }

            if ((dirtyFlags & 1408L) != 0) {

                if (profileModel != null) {
                    subtitleModel1 = profileModel.getName();
                }
                this.updateRegistration(7, subtitleModel1);
            }

            // The badge goes to slot 9, skipping slot 8, which setModel holds for the profile.
            if ((dirtyFlags & 1792L) != 0) {

                if (profileModel != null) {
                    badge = profileModel.getBadge();
                }
                this.updateRegistration(9, badge);
            }
        }
        // Each view is rebound under the same mask that fetched its sub-model, so no view is bound
        // with a sub-model that is null only because it was not re-read on this pass.
        if ((dirtyFlags & 1344L) != 0) {

            // icon1 shows the header ButtonModel through bindImageState; the other four icons use
            // bindImageModel.
            BindingDispatcher.bindImageState(this.icon1, headerModel);
        }
        if ((dirtyFlags & 1281L) != 0) {

            BindingDispatcher.bindTextModel(this.label1, nameModel);
        }
        if ((dirtyFlags & 1296L) != 0) {

            BindingDispatcher.bindImageModel(this.icon2, iconModel);
        }
        if ((dirtyFlags & 1792L) != 0) {

            BindingDispatcher.bindTextModel(this.label2, badge);
        }
        if ((dirtyFlags & 1288L) != 0) {

            BindingDispatcher.bindImageModel(this.icon3, arrowModel);
        }
        if ((dirtyFlags & 1280L) != 0) {

            ViewBindings.bindHidden(this.rootLayout, hidden1);
        }
        if ((dirtyFlags & 1408L) != 0) {

            BindingDispatcher.bindTextModel(this.label3, subtitleModel1);
        }
        if ((dirtyFlags & 1282L) != 0) {

            BindingDispatcher.bindImageModel(this.icon4, avatarModel);
        }
        if ((dirtyFlags & 1312L) != 0) {

            BindingDispatcher.bindTextModel(this.label4, summaryModel);
        }
        if ((dirtyFlags & 1284L) != 0) {

            BindingDispatcher.bindImageModel(this.icon5, toggleModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match those passed to updateRegistration: 0 to 7 are the
        // sub-models in fetch order, 8 is the profile and 9 is the badge.
        switch (localFieldId) {
            case 0:
                return onChangeNameModel((TextItem) object, fieldId);
            case 1:
                return onChangeAvatarModel((IconModel) object, fieldId);
            case 2:
                return onChangeToggleModel((IconModel) object, fieldId);
            case 3:
                return onChangeArrowModel((IconModel) object, fieldId);
            case 4:
                return onChangeIconModel((IconModel) object, fieldId);
            case 5:
                return onChangeSummaryModel((TextItem) object, fieldId);
            case 6:
                return onChangeHeaderModel((ButtonModel) object, fieldId);
            case 7:
                return onChangeSubtitleModel((TextItem) object, fieldId);
            case 8:
                return onChangeProfileModel((ProfileModel) object, fieldId);
            case 9:
                return onChangeBadgeModel((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id setModel announces through
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setModel((ProfileModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ProfileModel model) {
        // Registers the profile in slot 8 and marks bit 256, which alone is enough for the next
        // pass to re-read every sub-model.
        this.updateRegistration(8, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 256;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
