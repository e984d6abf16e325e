/*
 * Binding base for a list footer layout with a title, a divider and three buttons. A
 * ProfessionSelection is the bound variable, set through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui3.ProfessionSelection;

public abstract class ListFooterBinding extends ViewDataBinding {


    @NonNull
    public final View divider;
    /**
     * The three buttons are nested SingleItemBinding objects rather than plain views, so each
     * keeps its own views, variables and pending bindings.
     */
    @NonNull
    public final SingleItemBinding primaryButton;
    @NonNull
    public final SingleItemBinding secondaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SingleItemBinding tertiaryButton;

    @Nullable
    protected ProfessionSelection viewModel;

    protected ListFooterBinding(@NonNull Object boundContext, @NonNull View root, int localIds
            , @NonNull View divider, @NonNull SingleItemBinding primaryButton, @NonNull SingleItemBinding secondaryButton, @NonNull TextView titleText
            , @NonNull SingleItemBinding tertiaryButton
    ) {
        super(boundContext, root, localIds);
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.tertiaryButton = tertiaryButton;
    }

    public abstract void setViewModel(ProfessionSelection viewModel);
}
