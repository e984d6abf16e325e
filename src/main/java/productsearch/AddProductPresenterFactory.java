/*
 * Builds a new AddProductPresenter on every get call. It resolves the localizer, view model
 * factory, FaqRepository, analytics tracker and task factory from the injector without
 * annotations, in the order the constructor takes them.
 */
package productsearch;

import app.analytics.AnalyticsTracker;
import app.faq.FaqRepository;
import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import viewmodel2.ViewModelFactory;

public final class AddProductPresenterFactory extends DependentProvider<AddProductPresenter> {
    @Override
    public AddProductPresenter get() {
        return new AddProductPresenter(this.injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()), this.injector.resolve(BindingKey.of(ViewModelFactory.class), AnnotationValues.empty()), this.injector.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty()), this.injector.resolve(BindingKey.of(AnalyticsTracker.class), AnnotationValues.empty()), this.injector.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty()));
    }
}
