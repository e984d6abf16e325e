/*
 * Supplies a DefaultStepEventFactory built with the FaqRepository resolved from the injector under
 * empty annotation values.
 */
package app.welnetor;

import annotation.AnnotationValues;

import app.di2.Injector;
import app.provider.DependentProvider;
import app.faq.FaqRepository;

public final class QuestionFlowPresenterProvider extends DependentProvider<DefaultStepEventFactory> {

    @Override
    public DefaultStepEventFactory get() {
        return new DefaultStepEventFactory(this.injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()));
    }
}
