// Stand-in for androidx.lifecycle.ViewModelProvider in its Android form (lifecycle-viewmodel): the
// desktop jar's class lacks the Class-based constructors, get(Class) and Factory.create(Class) the app
// calls. Keeps the desktop jar's KClass members (Companion.create, get(KClass)) for its own callers.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Hands out view models kept in a ViewModelStore by key. It builds a missing or wrongly typed one
 * with the factory and the provider's creation extras, adding VIEW_MODEL_KEY.
 */
public class ViewModelProvider {
    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    public static final CreationExtras.Key<String> VIEW_MODEL_KEY = new CreationExtras.Key<String>() {
    };
    public static final Companion Companion = new Companion();

    private final ViewModelStore store;
    private final Factory factory;
    private final CreationExtras extras;

    /**
     * Unlike the library, these owner constructors and Companion.create(owner, …) pass empty
     * extras rather than the owner's default creation extras. A factory that reads them, such as a
     * saved-state one, gets nothing from the owner.
     */
    public ViewModelProvider(ViewModelStoreOwner owner) {
        this(owner.getViewModelStore(), defaultFactory(owner));
    }

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        this(owner.getViewModelStore(), factory);
    }

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this(store, factory, CreationExtras.Empty.INSTANCE);
    }

    public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    private static Factory defaultFactory(ViewModelStoreOwner owner) {
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        }
        return NewInstanceFactory.INSTANCE;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get(DEFAULT_KEY + ":" + canonicalName, modelClass);
    }

    /** The view model stored under {@code key}, created by the factory the first time. */
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(String key, Class<T> modelClass) {
        ViewModel viewModel = store.get(key);
        // On a hit, the library also calls onRequery when the factory is an OnRequeryFactory; this
        // one returns the stored model without that call.
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        MutableCreationExtras creationExtras = new MutableCreationExtras(extras);
        creationExtras.set(VIEW_MODEL_KEY, key);
        T created = factory.create(JvmClassMappingKt.getKotlinClass(modelClass), creationExtras);
        store.put(key, created);
        return created;
    }

    public <T extends ViewModel> T get(KClass<T> modelClass) {
        return get(JvmClassMappingKt.getJavaClass(modelClass));
    }

    public <T extends ViewModel> T get(String key, KClass<T> modelClass) {
        return get(key, JvmClassMappingKt.getJavaClass(modelClass));
    }

    /** Builds view models; implement one of the create methods. */
    public interface Factory {
        default <T extends ViewModel> T create(Class<T> modelClass) {
            throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
        }

        default <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            return create(modelClass);
        }

        default <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
            return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
        }
    }

    /** Creates view models through their no-argument constructor. */
    public static class NewInstanceFactory implements Factory {
        static final NewInstanceFactory INSTANCE = new NewInstanceFactory();

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                return modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    public static ViewModelProvider create(ViewModelStoreOwner owner) {
        return Companion.create(owner, null, null);
    }

    public static ViewModelProvider create(ViewModelStoreOwner owner, Factory factory) {
        return Companion.create(owner, factory, null);
    }

    public static ViewModelProvider create(ViewModelStoreOwner owner, Factory factory, CreationExtras extras) {
        return Companion.create(owner, factory, extras);
    }

    public static ViewModelProvider create(ViewModelStore store, Factory factory) {
        return Companion.create(store, factory, null);
    }

    public static ViewModelProvider create(ViewModelStore store, Factory factory, CreationExtras extras) {
        return Companion.create(store, factory, extras);
    }

    /** The desktop jar's entry points (its own classes call these). */
    public static final class Companion {
        private Companion() {
        }

        public ViewModelProvider create(ViewModelStoreOwner owner, Factory factory, CreationExtras extras) {
            return new ViewModelProvider(owner.getViewModelStore(), factory == null ? defaultFactory(owner) : factory,
                    extras == null ? CreationExtras.Empty.INSTANCE : extras);
        }

        public ViewModelProvider create(ViewModelStore store, Factory factory, CreationExtras extras) {
            return new ViewModelProvider(store, factory == null ? NewInstanceFactory.INSTANCE : factory,
                    extras == null ? CreationExtras.Empty.INSTANCE : extras);
        }

        // The default-argument bridges that Kotlin code compiled against the desktop jar calls
        // (Compose's viewModel()): bit 2 leaves out the factory, bit 4 the extras.
        public static ViewModelProvider create$default(Companion companion, ViewModelStoreOwner owner, Factory factory,
                CreationExtras extras, int mask, Object unused) {
            return companion.create(owner, (mask & 2) != 0 ? null : factory, (mask & 4) != 0 ? null : extras);
        }

        public static ViewModelProvider create$default(Companion companion, ViewModelStore store, Factory factory,
                CreationExtras extras, int mask, Object unused) {
            return companion.create(store, (mask & 2) != 0 ? null : factory, (mask & 4) != 0 ? null : extras);
        }
    }
}
