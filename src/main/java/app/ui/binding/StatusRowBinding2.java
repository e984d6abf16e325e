/*
 * Abstract base for a list row binding that exposes a root layout, two icons, four text labels and
 * a details row, with a ProjectListItem in the protected rowModel field. The constructor records
 * the view references it is given and passes the root view and local field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.projectlist.ProjectListItem;

public abstract class StatusRowBinding2 extends ViewDataBinding {

    /**
     * The root field comes from its own ConstraintLayout parameter, separate from the _root View
     * passed to ViewDataBinding.
     */
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final TextView primaryLabel;
    public final TextView valueLabel;
    public final TextView subtitleLabel;
    public final TextView hintLabel;
    public final LinearLayout detailsRow;
    /** Shadow for *rowModel*/
    protected ProjectListItem rowModel;

    protected StatusRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView icon
        , ImageView secondaryIcon
        , TextView primaryLabel
        , TextView valueLabel
        , TextView subtitleLabel
        , TextView hintLabel
        , LinearLayout detailsRow
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.primaryLabel = primaryLabel;
        this.valueLabel = valueLabel;
        this.subtitleLabel = subtitleLabel;
        this.hintLabel = hintLabel;
        this.detailsRow = detailsRow;
    }
}
