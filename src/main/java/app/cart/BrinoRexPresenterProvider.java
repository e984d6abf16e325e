package app.cart;

import annotation.AnnotationValues;

import app.provider.DependentProvider;

import app.task.TaskFactory;

import app.faq.FaqRepository;

import inject.Injector;

/**
 * Builds a new presenter on each call, resolving its three dependencies from the injector with no
 * qualifying annotations.
 */
public final class BrinoRexPresenterProvider extends DependentProvider<BrinoRexPresenter> {
    @Override
    public BrinoRexPresenter get() {
        return new BrinoRexPresenter(
                injector.getInstance(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyOf(QuestionRankSource.class), AnnotationValues.empty())
        );
    }
}
