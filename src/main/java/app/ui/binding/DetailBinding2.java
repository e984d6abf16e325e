/*
 * Declares the views of a layout with five icons and four labels, plus the ProfileModel they show.
 * A subclass such as ProfileBinding receives the views through its constructor and fills them from
 * its setModel and binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clientinfo.ProfileModel;

public abstract class DetailBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView icon1;
    public final TextView label1;
    public final ImageView icon2;
    public final TextView label2;
    public final ImageView icon3;
    public final TextView label3;
    public final ImageView icon4;
    public final TextView label4;
    public final ImageView icon5;

    protected ProfileModel model;

    /**
     * Stores the nine views exactly as passed. _localFieldCount is the number of observer slots
     * the subclass registers, which ProfileBinding sets to 10.
     */
    protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon1,
                             TextView label1, ImageView icon2, TextView label2, ImageView icon3, TextView label3,
                             ImageView icon4, TextView label4, ImageView icon5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon1 = icon1;
        this.label1 = label1;
        this.icon2 = icon2;
        this.label2 = label2;
        this.icon3 = icon3;
        this.label3 = label3;
        this.icon4 = icon4;
        this.label4 = label4;
        this.icon5 = icon5;
    }

    public abstract void setModel(ProfileModel model);

}
