/*
 * Abstract binding for a section with a title text and a RecyclerView, driven by one
 * CarouselSection; ListBinding5 implements setItem by registering the item for change
 * notifications and scheduling a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.carousel.CarouselSection;

public abstract class TextListBinding extends androidx.databinding.ViewDataBinding {

    public final TextView emptyText;
    public final RecyclerView list;
    protected CarouselSection item;

    protected TextListBinding(Object bindingComponent, View root, int localFieldCount
        , TextView emptyText
        , RecyclerView list
        ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.list = list;
    }

    public abstract void setItem(CarouselSection item);

}
