/*
 * Binds a CarouselItem to a card made of a frame, a thumbnail image, a title text and a play
 * button image. The item and its play button, title and thumbnail are each observed under a local
 * field id, and a change sets that id's dirty bit. executeBindings takes and clears the bits,
 * refetches only parts whose masks overlap them and pushes the results into the views. Bit 16 from
 * invalidateAll is in every mask and also triggers a fixed elevation on the frame.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.ui.carousel.CarouselItem;
import app.binding2.BindingAdapters;
import app.text2.TextItem;
import app.ui3.IconItem;

public class VideoItemBinding extends VideoItemBindingBase {

    /**
     * No includes or id-only views, so all four views are found by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootFrame;

    private final ImageView imageView;

    private final TextView titleView;

    private final ImageView playButtonView;

    /**
     * Bits: 1 play button, 2 video, 4 title, 8 thumbnail, 16 full rebind; -1 holds until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object change, sets a bit; other property ids return false so
     * nothing rebinds. All four handlers follow this rule.
     */
    private boolean onChangeArticleItem(IconItem articleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(TextItem title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVideo(CarouselItem video, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(ButtonModel label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a bit set during the rebind for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconItem articleItem = null;
        TextItem title = null;
        ButtonModel label = null;
        CarouselItem video = this.mVideo;
        // 0x1f is the union of the three fetch masks.
        if ((dirtyFlags & 0x1f) != 0) {
            // 0x13 is bits 16, 2 and 1. For example, after setVideo alone dirtyFlags is 0x2, which
            // meets 0x13, 0x16 and 0x1a, so play button, title and thumbnail are all read again.
            if ((dirtyFlags & 0x13) != 0) {
                if (video != null) {
                    label = video.getPlayButton();
                }
                // With a null video this registers null, releasing the listener on the previous
                // play button.
                updateRegistration(0, label);
            }
            // 0x16 is bits 16, 4 and 2 (title).
            if ((dirtyFlags & 0x16) != 0) {
                if (video != null) {
                    title = video.getTitle();
                }
                updateRegistration(2, title);
            }
            // 0x1a is bits 16, 8 and 2 (thumbnail).
            if ((dirtyFlags & 0x1a) != 0) {
                if (video != null) {
                    articleItem = video.getThumbnailImageView();
                }
                updateRegistration(3, articleItem);
            }
        }
        // 0x10 is set only by invalidateAll, so the constant 4 dp elevation is applied on the
        // first pass and after each full invalidation; setVideo alone does not reapply it.
        if ((dirtyFlags & 0x10) != 0) {
            ViewBindings.bindElevationDp(this.rootFrame, 4.0f);
        }
        // View updates reuse the fetch masks so views only receive freshly read values.
        if ((dirtyFlags & 0x1a) != 0) {
            BindingAdapters.bindIcon(this.imageView, articleItem);
        }
        if ((dirtyFlags & 0x16) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, title);
        }
        if ((dirtyFlags & 0x13) != 0) {
            BindingDispatcher.bindImageState(this.playButtonView, label);
        }
    }

    /**
     * Registering under id 1 lets later changes of the item itself set bit 2; setVariable reaches
     * this setter for id 2.
     */
    public void setVideo(CarouselItem video) {
        updateRegistration(1, video);
        this.mVideo = video;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 16 alone selects every branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases match the ids passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((ButtonModel) object, fieldId);
            case 1 :
                return onChangeVideo((CarouselItem) object, fieldId);
            case 2 :
                return onChangeTitle((TextItem) object, fieldId);
            case 3 :
                return onChangeArticleItem((IconItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; others return false.
        if (2 == variableId) {
            setVideo((CarouselItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Slot order: 0 frame, 1 thumbnail, 2 title, 3 play button; the count of 4 covers local field
     * ids 0 to 3.
     */
    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.playButtonView = (ImageView) bindings[3];
        this.playButtonView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
