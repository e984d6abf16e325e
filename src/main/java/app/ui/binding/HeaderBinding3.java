/*
 * Abstract binding for a header that shows a title and an icon, nests a ContentBinding4 for its
 * body and is fed from one DealerScreen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dealer.DealerScreen;

public abstract class HeaderBinding3 extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final ImageView iconImage;
    /**
     * Nested body binding, which has its own setItem and setHidden, separate from setData here.
     */
    public final ContentBinding4 content;
    protected DealerScreen data;

    protected HeaderBinding3(Object bindingComponent, View root, int localFieldCount
        , ContentBinding4 content
        , TextView titleText
        , ImageView iconImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public abstract void setData(DealerScreen data);
}
