/*
 * Builds a new RoomPreprocessorImpl on each get() by resolving the view factory, preferences, FAQ
 * repository, operation source and serial delegate from the injector with empty annotation values;
 * the constructor uses the view factory once to create the instance's own renderer.
 */
package app.roomconfig;

import app.faq.FaqRepository;

import app.preferences.Preferences;

import annotation.AnnotationValues;

import app.operation.OperationSource;
import app.operation.SerialDelegate;

import app.provider.DependentProvider;

import app.view2.ViewFactory;

import app.di2.Injector;

public final class RoomPreprocessorImplProvider extends DependentProvider<RoomPreprocessorImpl> {
    @Override
    public RoomPreprocessorImpl get() {
        return new RoomPreprocessorImpl(injector.resolve(Injector.keyOf(ViewFactory.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(OperationSource.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(SerialDelegate.class), AnnotationValues.empty()));
    }
}
