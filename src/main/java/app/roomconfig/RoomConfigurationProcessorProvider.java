/*
 * Builds a new RoomConfigurationProcessor on each get() call by resolving its FAQ repository, cart
 * service and rank source from the injector with empty annotation values.
 */
package app.roomconfig;

import app.faq.FaqRepository;

import annotation.AnnotationValues;

import app.cart.CartService;
import app.cart.QuestionRankSource;

import app.provider.DependentProvider;

import app.di2.Injector;

public final class RoomConfigurationProcessorProvider extends DependentProvider<RoomConfigurationProcessor> {
    @Override
    public RoomConfigurationProcessor get() {
        return new RoomConfigurationProcessor(injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(CartService.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(QuestionRankSource.class), AnnotationValues.empty()));
    }
}
