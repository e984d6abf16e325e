/*
 * Maps BindingKeys to ordered lists of bindings, resolves a key to the first binding that every
 * filter accepts, and falls back to child registries in the order they were added. The constructor
 * runs the subclass's configure, then registers three default bindings and notifies attach
 * listeners, so configure runs before the subclass's own field initializers. Injectors registered
 * per exact class fill an object's fields through injectMembers. Binding a key again appends to
 * its list, so the earlier binding keeps winning unless a filter rejects it.
 */
package app.di2;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.provider.LazyProvider;
import app.template.MapTemplate;
import app.template.TemplateEngine;
import time.DateFormatterFactory;
import configuration.AppConfiguration;
import json.JsonResolver;
import json.MutableJsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ServiceRegistry {

    private List<ServiceRegistry> children = new ArrayList<ServiceRegistry>();
    private List<AttachListener> attachListeners = new ArrayList<AttachListener>();
    @SuppressWarnings("rawtypes")
    private Map<BindingKey, List<Binding>> bindings = new HashMap<BindingKey, List<Binding>>();
    private List<BindingFilter> filters = new ArrayList<BindingFilter>();
    /**
     * Keyed by exact runtime class, as looked up in getInjector.
     */
    private Map<Class, Injector> injectors = new HashMap<Class, Injector>();

    protected ServiceRegistry() {
        configure();
        // initialize comes after configure, so the default bindings are appended after anything
        // configure bound for the same keys and lose to those bindings in findBinding.
        initialize();
    }

    protected abstract void configure();

    private void notifyAttachListeners() {
        for (AttachListener listener : attachListeners) {
            listener.onAttach(this);
        }
    }

    private void initialize() {
        registerDefaultBindings();
        notifyAttachListeners();
    }

    @SuppressWarnings("unchecked")
    private <T> void addBindings(List<? extends BindingKey> keys, Provider<? extends T> provider, AnnotationValues options) {
        for (BindingKey key : keys) {
            List<Binding> list = bindings.get(key);
            if (list == null) {
                list = new ArrayList<Binding>();
                bindings.put(key, list);
            }
            // One Binding is created per key, and all of them share the same provider object.
            list.add(new Binding<T>(provider, options));
        }
    }

    private void registerDefaultBindings() {
        // The first two defaults are instances fetched from AppConfiguration once, here; the
        // JsonResolver provider calls AppConfiguration.getLoggerService on every resolve.
        bindInstance(MutableJsonNode.class, AppConfiguration.getJsonFactory());
        bindInstance(DateFormatterFactory.class, AppConfiguration.getDateFormatterFactory());
        bind(JsonResolver.class, new Provider<JsonResolver>() {
            @Override
            public JsonResolver get() {
                return AppConfiguration.getLoggerService();
            }
        });
    }

    /**
     * bind, bindOptional and bindWithScope only fill in defaults and pass through bindClass,
     * bindKey and bindAll, so every class binding goes through the AttachableProvider step.
     */
    public <T> void bind(Class<T> cls, Provider<? extends T> provider) {
        bindOptional(cls, provider, false);
    }

    public <T> void bindOptional(Class<T> cls, Provider<? extends T> provider, boolean optional) {
        bindWithScope(cls, provider, optional, AnnotationValues.empty());
    }

    public <T> void bindWithScope(Class<T> cls, Provider<? extends T> provider, boolean optional, AnnotationValues options) {
        bindClass(cls, provider, optional, options);
    }

    /**
     * Instance bindings call addBindings directly, skipping bindAll, so no AttachableProvider
     * attach and no optional flag apply; the instance is stored wrapped in a LazyProvider.
     */
    public <T> void bindKeyInstance(BindingKey<T> key, T instance, AnnotationValues options) {
        addBindings(Collections.singletonList(key), new LazyProvider<T>(instance), options);
    }

    public <T> void bindInstance(Class<T> cls, T instance) {
        bindInstanceWithScope(cls, instance, AnnotationValues.empty());
    }

    public <T> void bindInstanceWithScope(Class<T> cls, T instance, AnnotationValues options) {
        bindKeyInstance(BindingKey.of(cls), instance, options);
    }

    /**
     * Returns null rather than throwing when no binding here or in any child passes the filters;
     * otherwise it calls the provider's get on each resolve.
     */
    public <T> T resolve(BindingKey<T> key, AnnotationValues options) {
        Provider<T> binding = findBinding(key, options);
        return binding == null ? null : binding.get();
    }

    public <T> T resolveClass(Class<T> cls) {
        return resolveClassWithScope(cls, AnnotationValues.empty());
    }

    public <T> T resolveClassWithScope(Class<T> cls, AnnotationValues options) {
        return resolve(BindingKey.of(cls), options);
    }

    @SuppressWarnings("unchecked")
    public <T> Injector<T> getInjector(Class<T> key) {
        return injectors.get(key);
    }

    public TemplateEngine getConfiguration() {
        // When no TemplateEngine binding is found, a MapTemplate over an empty map is returned
        // instead of null.
        Provider<TemplateEngine> binding = findClassBinding(TemplateEngine.class);
        if (binding != null) {
            return binding.get();
        }
        return new MapTemplate(Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    public <T> Provider<T> findBinding(BindingKey<T> key, AnnotationValues options) {
        if (bindings.containsKey(key)) {
            // Bindings under the key are tried in the order they were added, and the labelled
            // continue moves to the next binding as soon as one filter refuses. Example: bindings
            // A then B with one filter rejecting only A returns B's provider; with no filters, A
            // always wins.
            outer: for (Binding<?> binding : bindings.get(key)) {
                for (BindingFilter filter : filters) {
                    if (!filter.accepts(this, binding, options)) {
                        continue outer;
                    }
                }
                return (Provider<T>) ((Binding<T>) binding).getProvider();
            }
        }

        // Children are searched only after every binding of this registry for the key is absent or
        // rejected, and each child applies its own filters and then its own children, depth first.
        for (ServiceRegistry registry : children) {
            Provider<T> result = registry.findBinding(key, options);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public <T> Provider<T> findClassBinding(Class<T> key) {
        return findClassBindingWithScope(key, AnnotationValues.empty());
    }

    public <T> Provider<T> findClassBindingWithScope(Class<T> key, AnnotationValues options) {
        return findBinding(BindingKey.of(key), options);
    }

    @SuppressWarnings("unchecked")
    public <T> void injectMembers(T obj) {
        // A null obj, or a class with no registered injector, ends in a NullPointerException,
        // since neither is checked before use.
        Injector<T> injector = (Injector<T>) getInjector(obj.getClass());
        injector.inject(obj);
    }

    protected void addChild(ServiceRegistry registry) {
        children.add(registry);
    }

    protected <T> void registerInjector(Class<T> cls, Injector<T> injector) {
        injectors.put(cls, injector);
    }

    protected <T> void bindKey(BindingKey<T> key, Provider<? extends T> provider, boolean optional, AnnotationValues options) {
        bindAll(Collections.singletonList(key), provider, optional, options);
    }

    protected <T> void bindClass(Class<T> cls, Provider<? extends T> provider, boolean optional, AnnotationValues options) {
        bindKey(BindingKey.of(cls), provider, optional, options);
    }

    protected <T> void bindAll(List<? extends BindingKey> keys, Provider<? extends T> provider, boolean optional, AnnotationValues options) {
        // The provider is attached once per bindAll call, even when it is bound under several
        // keys.
        if (provider instanceof AttachableProvider) {
            ((AttachableProvider<T>) provider).attach(this);
        }
        // With optional set, the provider is wrapped in a LazyProvider before storing; otherwise
        // it is stored as given.
        addBindings(keys, optional ? new LazyProvider<T>((Provider<T>) provider) : provider, options);
    }

    protected void addFilter(BindingFilter filter) {
        filters.add(filter);
    }
}
