/*
 * Builds an AnimationPresenter by resolving its Localizer and OperationSource from the injector,
 * each with empty annotation values; every get call creates a new presenter.
 */
package animation;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.operation.OperationSource;
import app.provider.DependentProvider;
import platform.Localizer;

public final class AnimationPresenterProvider extends DependentProvider<AnimationPresenter> {

    @Override
    public AnimationPresenter get() {
        return new AnimationPresenter(
                injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(OperationSource.class), AnnotationValues.empty())
        );
    }
}
