/*
 * Binding base for a dialog list layout with a title and a RecyclerView, bound to a
 * ChoiceDialogView. The static inflate methods build it from the recycler list layout resource
 * without a parent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.ChoiceDialogView;
import app.res.AppResourceIds;

public abstract class RecyclerBinding2 extends ViewDataBinding {


    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView titleText;

    @Nullable
    protected ChoiceDialogView viewModel;

    protected RecyclerBinding2(@NonNull Object boundContext, @NonNull View root, int localIds
            , @NonNull RecyclerView recyclerView, @NonNull TextView titleText
    ) {
        super(boundContext, root, localIds);
        this.recycler = recyclerView;
        this.titleText = titleText;
    }

    /**
     * This overload uses the app-wide default binding component from DataBindingUtil.
     */
    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object boundContext) {
        // There is no parent and attachToRoot is false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (RecyclerBinding2) ViewDataBinding.inflateInternal(inflater, AppResourceIds.recyclerListLayout, null, false, boundContext);
    }

    public abstract void setViewModel(ChoiceDialogView viewModel);
}
