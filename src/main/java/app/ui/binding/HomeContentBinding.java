/*
 * Abstract data-binding base for a screen built from eleven nested section bindings plus a
 * NestedScrollView and a ToolbarView. Each is kept as a public final field, so callers can reach
 * into any section's own fields. A ProjectDetailsScreen enters through the abstract setData, and
 * getData returns the protected data field.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.solvodex.app.common.ToolbarView;

import app.projectdetails.ProjectDetailsScreen;

public abstract class HomeContentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The arguments after localFieldCount are stored exactly as given, with no null checks. The
     * section arguments are binding objects rather than views, so each one manages its own views
     * and variables.
     */
    protected HomeContentBinding(final Object bindingDeclarationHeldObject, final View rootObject, final int localFieldCount, ScreenBinding sectionOne, LabeledTextFieldBinding sectionTwo, ActionTextBinding sectionThree, TripleButtonItemBinding sectionFour, RoomPhotosBinding sectionFive, RecyclerPageBinding sectionSix, ProductsSectionBinding sectionSeven, DualPanelBinding sectionEight, InfoRowBinding sectionNine, NestedScrollView scrollView, LottieFooterBinding sectionTen, ItemBinding6 sectionEleven, ToolbarView toolbar) {
        super(bindingDeclarationHeldObject, rootObject, localFieldCount);
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.sectionEight = sectionEight;
        this.sectionNine = sectionNine;
        this.scrollView = scrollView;
        this.sectionTen = sectionTen;
        this.sectionEleven = sectionEleven;
        this.toolbar = toolbar;
    }

    // Fields
    public final ScreenBinding sectionOne;
    public final LabeledTextFieldBinding sectionTwo;
    public final ActionTextBinding sectionThree;
    public final TripleButtonItemBinding sectionFour;
    public final RoomPhotosBinding sectionFive;
    public final RecyclerPageBinding sectionSix;
    public final ProductsSectionBinding sectionSeven;
    public final DualPanelBinding sectionEight;
    public final InfoRowBinding sectionNine;
    public final NestedScrollView scrollView;
    public final LottieFooterBinding sectionTen;
    public final ItemBinding6 sectionEleven;
    public final ToolbarView toolbar;

    public abstract void setData(ProjectDetailsScreen data);

    // Members
    protected ProjectDetailsScreen data;

    /**
     * Returns the protected data field, which is null until it is assigned.
     */
    public ProjectDetailsScreen getData() {
        return data;
    }
}
