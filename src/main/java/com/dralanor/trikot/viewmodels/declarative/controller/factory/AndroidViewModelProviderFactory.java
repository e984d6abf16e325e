/*
 * Bridges Android's ViewModelProvider to the application's controller factory by reflection. Each
 * with method takes the factory from the Application and builds a ViewModelProvider scoped to the
 * activity or fragment. When that provider needs a new controller it calls create, which looks for
 * a public factory method taking one argument that fits the navigation data and returning the
 * requested class, then invokes it.
 */
package com.dralanor.trikot.viewmodels.declarative.controller.factory;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Creates a controller through the application's VMDViewModelControllerFactory: the factory method
 * that takes the navigation data's type and returns the requested controller class.
 */
public final class AndroidViewModelProviderFactory implements ViewModelProvider.Factory {
    private final VMDViewModelControllerFactory controllerFactory;
    private final Object navigationData;

    public AndroidViewModelProviderFactory(VMDViewModelControllerFactory controllerFactory, Object navigationData) {
        this.controllerFactory = controllerFactory;
        this.navigationData = navigationData;
    }

    /** A provider of the activity's controllers, made from the navigation data. */
    public static <A extends Activity & ViewModelStoreOwner> ViewModelProvider with(A activity, Object navigationData) {
        // The cast throws ClassCastException when the Application does not implement
        // ViewModelControllerFactoryProvidingApplication.
        ViewModelControllerFactoryProvidingApplication application =
                (ViewModelControllerFactoryProvidingApplication) activity.getApplication();
        return new ViewModelProvider(activity,
                new AndroidViewModelProviderFactory(application.getViewModelControllerFactory(), navigationData));
    }

    /** A provider of the fragment's controllers, made from the navigation data. */
    public static ViewModelProvider with(Fragment fragment, Object navigationData) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        ViewModelControllerFactoryProvidingApplication application =
                (ViewModelControllerFactoryProvidingApplication) fragment.requireActivity().getApplication();
        return new ViewModelProvider(fragment,
                new AndroidViewModelProviderFactory(application.getViewModelControllerFactory(), navigationData));
    }

    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass));
    }

    /**
     * The creation extras are ignored; only the class chooses the factory method.
     */
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }

    public <T extends ViewModel> T create(Class<T> modelClass) {
        // getMethods lists public methods in no fixed order, inherited ones included, so when two
        // methods match, which one runs is not fixed.
        for (Method method : controllerFactory.getClass().getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            // A method matches when its return type is the requested class or a subclass and it
            // takes one parameter. Example: a String navigation data matches make(String) but not
            // make(Integer); null navigation data matches any one-parameter method.
            if (modelClass.isAssignableFrom(method.getReturnType()) && parameters.length == 1
                    && (navigationData == null || parameters[0].isInstance(navigationData))) {
                try {
                    // An exception thrown by the factory method arrives wrapped in
                    // InvocationTargetException and is rethrown as a RuntimeException with it as
                    // cause.
                    return modelClass.cast(method.invoke(controllerFactory, navigationData));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException("Cannot create " + modelClass.getName(), e);
                }
            }
        }
        // No match gives an IllegalArgumentException naming the factory, the class and the
        // navigation data.
        throw new IllegalArgumentException(controllerFactory.getClass().getName() + " has no method making "
                + modelClass.getName() + " from " + navigationData);
    }
}
