/*
 * Holds a recycler view and an included header binding for a question section, plus a protected
 * slot for the question model. The constructor only stores these references, and the class
 * declares no setter of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.question.QuestionChoiceModel;

public abstract class QuestionSectionBinding extends ViewDataBinding  {

    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final TwoLabelImageBinding section;
    // variables
    protected QuestionChoiceModel mQuestionViewModel;

    protected QuestionSectionBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , TwoLabelImageBinding section
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.section = section;
    }
}
