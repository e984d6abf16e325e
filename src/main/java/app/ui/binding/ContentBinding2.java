/*
 * Abstract data-binding base for a layout whose one bound variable is a ProjectButtons model,
 * stored in the nullable viewModel field and set through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.projectlist.ProjectButtons;

public abstract class ContentBinding2 extends ViewDataBinding {


    @Nullable
    protected ProjectButtons viewModel;

    protected ContentBinding2(@NonNull Object boundContext, @NonNull View root, int localIds

    ) {
        super(boundContext, root, localIds);

    }



    public abstract void setViewModel(ProjectButtons viewModel);
}
