/*
 * Creates a RoomOptionsPresenter for the dependency injector, giving it the Localizer resolved
 * without qualifiers.
 */
package app.roomdetails;

import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class RoomOptionsPresenterProvider extends DependentProvider<RoomOptionsPresenter> {
    @Override
    public RoomOptionsPresenter get() {
        // A new presenter, with freshly built rows, is constructed on every call.
        return new RoomOptionsPresenter(injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()));
    }
}
