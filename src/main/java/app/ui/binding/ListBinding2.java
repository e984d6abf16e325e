/*
 * Holds a list layout's RecyclerView and the nested LottieBinding used as its empty view, plus an
 * AnsweredQuestionModel field for subclasses; it declares no setter and binds nothing itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.question.AnsweredQuestionModel;

public abstract class ListBinding2 extends androidx.databinding.ViewDataBinding {


    public final RecyclerView list;
    public final LottieBinding emptyView;

    protected AnsweredQuestionModel model;

    protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                           RecyclerView list, LottieBinding emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.emptyView = emptyView;
    }

}
