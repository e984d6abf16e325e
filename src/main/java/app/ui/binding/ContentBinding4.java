/*
 * Abstract data-binding holder for a six-view layout: a title, an icon and four text lines, filled
 * from one DealerInfo item plus a nullable hidden flag. Concrete subclasses receive the mapped
 * views through the constructor, keep the bound values in the protected fields and implement the
 * two setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.map.DealerInfo;

public abstract class ContentBinding4 extends androidx.databinding.ViewDataBinding {

    public final ImageView iconImage;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView titleText;
    protected DealerInfo item;
    protected Boolean hidden;

    /**
     * Parameters arrive in layout order, title first, which differs from the field order;
     * subclasses must pass them in exactly this sequence.
     */
    protected ContentBinding4(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , ImageView iconImage
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setItem(DealerInfo item);

    public abstract void setHidden(Boolean hidden);
}
