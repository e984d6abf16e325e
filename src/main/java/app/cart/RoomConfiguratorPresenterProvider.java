/*
 * Builds a new RoomConfiguratorPresenter on each get call. The FaqRepository, TaskFactory and
 * QuestionRankSource are resolved from the inherited injector by class key, with empty annotation
 * values.
 */
package app.cart;

import annotation.AnnotationValues;

import app.provider.DependentProvider;

import app.task.TaskFactory;

import app.faq.FaqRepository;

import app.di2.Injector;

public final class RoomConfiguratorPresenterProvider extends DependentProvider<RoomConfiguratorPresenter> {
    @Override
    public RoomConfiguratorPresenter get() {
        return new RoomConfiguratorPresenter(
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(QuestionRankSource.class), AnnotationValues.empty())
        );
    }
}
