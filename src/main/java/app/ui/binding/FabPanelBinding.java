/*
 * Abstract base for a panel layout that exposes its views as public final fields: a card, two
 * floating action buttons, several text views, three image views and a ConstraintLayout. It holds
 * the MapScreenContract variable in mFabState. Subclasses implement setFabState, and getFabState
 * returns whatever mFabState currently holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.map.MapScreenContract;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabPanelBinding extends ViewDataBinding {

    public final TextView titleText;
    public final CardView card;
    public final FloatingActionButton dealerDetailsCloseButton;
    public final FloatingActionButton dealerDetailsNavigateButton;

    protected MapScreenContract mFabState;

    protected FabPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , CardView card
        , FloatingActionButton primaryFab
        , FloatingActionButton secondaryFab
        , TextView subtitleText
        , TextView footerText
        , ImageView icon
        , TextView badgeText
        , ConstraintLayout root
        , TextView captionText
        , ImageView statusIcon
        , TextView statusText
        , ImageView avatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.card = card;
        // The constructor parameters primaryFab and secondaryFab are stored under the field names
        // dealerDetailsCloseButton and dealerDetailsNavigateButton, so code reading the fields
        // must use those names.
        this.dealerDetailsCloseButton = primaryFab;
        this.dealerDetailsNavigateButton = secondaryFab;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.icon = icon;
        this.badgeText = badgeText;
        // The ConstraintLayout parameter named root is kept in the field overlay. The superclass
        // receives the separate _root view.
        this.overlay = root;
        this.captionText = captionText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.avatar = avatar;
    }

    public abstract void setFabState(MapScreenContract FabState);


    public final TextView subtitleText;
    public final TextView footerText;
    public final ImageView icon;
    public final TextView badgeText;
    public final ConstraintLayout overlay;
    public final TextView captionText;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final ImageView avatar;


    /**
     * Returns the stored MapScreenContract, which stays null until something assigns mFabState.
     */
    public MapScreenContract getFabState() {

        return mFabState;

    }
}
