/*
 * Abstract holder for the profile header layout, with a divider, avatar and badge images, and name
 * and email texts. It also holds the SettingsItem that subclasses bind through setProfile. The
 * static methods inflate LayoutIds.profile_header with the given or default component and cast the
 * result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.settings2.SettingsItem;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;

    protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ImageView avatar
        , ImageView badge
        , TextView nameText
        , TextView emailText
        ) {
        // The base class is set up with the local field count before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.emailText = emailText;
    }
    public abstract void setProfile(@Nullable SettingsItem Profile);

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent; attachToParent decides whether the new root is
        // added to parent.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileHeaderBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
        // If the layout's binding is not a ProfileHeaderBinding, this cast throws
        // ClassCastException.
        return (ProfileHeaderBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.profile_header, parent, attachToParent, _bindingComponent);
    }
    @Nullable
    protected SettingsItem profile;
}
