/*
 * Builds a ShareController from the TaskFactory, Localizer and EventSink that the injector
 * resolves, each without annotation values.
 */
package app.share;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;

public final class ShareControllerProvider extends DependentProvider<ShareController> {

    /** A new section for every screen that asks for one. */
    @Override
    public ShareController get() {
        // The dependencies are resolved in the order of the constructor's parameters. The injector
        // field is inherited from DependentProvider.
        return new ShareController(
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
