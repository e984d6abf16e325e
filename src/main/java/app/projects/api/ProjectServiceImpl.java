/*
 * Builds and sends authenticated HTTP requests for a user's projects, their sections and their
 * entries, and returns each result as a Promise. Every public method follows one route: it builds
 * the httpAuthenticated qualifier, looks up a scoped Interceptor, builds an ApiPath from an HTTP
 * verb and a URL template, then assembles a RequestTask from that path, the base URL resolved from
 * countryPath, six scoped collaborators and an optional response converter. When an Interceptor is
 * found, the RequestTask is wrapped in a DeferredOperation and assembled later; otherwise it is
 * assembled at once. No method writes either field, so one instance can serve calls in any order.
 */
package app.projects.api;

import app.cloud.CloudAddProductsConverter;
import app.cloud.CloudProject;
import app.cloud.CloudProjectConverter;
import app.cloud.CloudProjectList;
import app.cloud.CloudProjectListConverter;
import app.cloud.CloudProjectMetaData;
import app.cloud.CloudProjectMetaDataConverter;
import app.cloud.CloudProjectSection;
import app.cloud.CloudProjectSectionConverter;
import app.cloud.CloudProjectSectionMetadata;
import app.cloud.CloudProjectSectionMetadataConverter;
import app.cloud.ItemsHolder;
import app.cloud.ProjectUpdate;
import app.cloud.ProjectUpdateConverter;
import app.cloud.SectionUpdate;
import app.cloud.SectionUpdateConverter;

import app.operation.DeferredOperation;
import app.http.HttpClient;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.RequestTask;
import app.operation.SerialDelegate;
import app.operation.SharedInstance;
import app.operation.Task;

import app.di2.ServiceRegistry;

import annotation.AnnotationValues;
import annotation.HttpAuthenticated;

import app.http.HttpOperation;
import bridge.MessageBridge;

import errormapping.ErrorMapper;

import interceptor.Interceptor;


import app.path.ApiPath;
import app.http.UrlComponent;

import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.PromiseUtils;

/**
 * Client for the per-user project endpoints. Every method resolves its collaborators with the same
 * HttpAuthenticated("httpAuthenticated") qualifier, so the queue, serial delegate, HTTP client,
 * message bridge, request processor and error mapper for one request all come from that scope.
 * Each method has two branches that build the same request; keep them identical when editing, or
 * behaviour will depend on whether a Interceptor is registered.
 */
public final class ProjectServiceImpl implements SyncApi {
    /**
     * Every lookup goes through this registry: the scoped collaborators and the Interceptor on
     * each request, the converters on each call, and getConfiguration() for the base URL.
     */
    private final ServiceRegistry services;
    /**
     * Only the constructor assigns this field, so every request from one instance resolves its
     * base URL from the same key, including deferred tasks that read it later inside create().
     */
    private String countryPath;

    /**
     * countryPath is passed to getConfiguration().resolve(...) for every request this instance
     * makes.
     */
    public ProjectServiceImpl(ServiceRegistry services, String countryPath) {
        // Neither argument is checked. A null registry fails on the first method call, at the
        // Interceptor lookup, rather than here.
        this.services = services;
        this.countryPath = countryPath;
    }

    /**
     * Returns the registered CloudProjectSectionConverter, or a new one when the registry has
     * none. The fallback is not stored, so each call without a registration constructs a fresh
     * instance. createEntries uses it as its response parser. The seven getters below follow the
     * same lookup-then-construct pattern for their own converter types.
     */
    private CloudProjectSectionConverter getSectionDefaults() {
        CloudProjectSectionConverter defaults = services.resolveClass(CloudProjectSectionConverter.class);
        if (defaults == null) {
            defaults = new CloudProjectSectionConverter();
        }
        return defaults;
    }

    /**
     * Supplies the CloudProjectSectionMetadataConverter that fetchSectionStub uses to parse its
     * response into a CloudProjectSectionMetadata. A new instance is made whenever none is
     * registered.
     */
    private CloudProjectSectionMetadataConverter getEntryDefaults() {
        CloudProjectSectionMetadataConverter defaults = services.resolveClass(CloudProjectSectionMetadataConverter.class);
        if (defaults == null) {
            defaults = new CloudProjectSectionMetadataConverter();
        }
        return defaults;
    }

    /**
     * Supplies the CloudAddProductsConverter. Here it is used only on the request side:
     * createEntries calls its createBody to turn an ItemsHolder into the JSON body.
     */
    private CloudAddProductsConverter getEntryParams() {
        CloudAddProductsConverter entryParams = services.resolveClass(CloudAddProductsConverter.class);
        if (entryParams == null) {
            entryParams = new CloudAddProductsConverter();
        }
        return entryParams;
    }

    /**
     * Supplies the ProjectUpdateConverter that updateProject uses to build its PATCH body. Despite
     * the getter's name, it has no role in section requests.
     */
    private ProjectUpdateConverter getSectionParams() {
        ProjectUpdateConverter sectionParams = services.resolveClass(ProjectUpdateConverter.class);
        if (sectionParams == null) {
            sectionParams = new ProjectUpdateConverter();
        }
        return sectionParams;
    }

    /**
     * Supplies the SectionUpdateConverter that updateSection uses to build its PUT body from a
     * SectionUpdate.
     */
    private SectionUpdateConverter getSectionEntryParams() {
        SectionUpdateConverter sectionEntryParams = services.resolveClass(SectionUpdateConverter.class);
        if (sectionEntryParams == null) {
            sectionEntryParams = new SectionUpdateConverter();
        }
        return sectionEntryParams;
    }

    /**
     * Supplies the CloudProjectListConverter that fetchProjectListRaw uses to parse the project
     * list response.
     */
    private CloudProjectListConverter getProjectParams() {
        CloudProjectListConverter projectParams = services.resolveClass(CloudProjectListConverter.class);
        if (projectParams == null) {
            projectParams = new CloudProjectListConverter();
        }
        return projectParams;
    }

    /**
     * Supplies the CloudProjectConverter that fetchProject uses to parse a single project. It is a
     * response parser, not an update body builder.
     */
    private CloudProjectConverter getSectionUpdateParams() {
        CloudProjectConverter sectionUpdateParams = services.resolveClass(CloudProjectConverter.class);
        if (sectionUpdateParams == null) {
            sectionUpdateParams = new CloudProjectConverter();
        }
        return sectionUpdateParams;
    }

    /**
     * Supplies the CloudProjectMetaDataConverter that fetchProjectStubs uses to parse its response
     * into CloudProjectMetaData.
     */
    private CloudProjectMetaDataConverter getEntryUpdateParams() {
        CloudProjectMetaDataConverter entryUpdateParams = services.resolveClass(CloudProjectMetaDataConverter.class);
        if (entryUpdateParams == null) {
            entryUpdateParams = new CloudProjectMetaDataConverter();
        }
        return entryUpdateParams;
    }

    /**
     * POSTs to the user's projects collection with name in the {name} query slot and parses the
     * response with CloudProjectMetaDataConverter. A parser is set, so the task is returned
     * through fromGenericTask.
     */
    @Override
    public Promise<CloudProjectMetaData> fetchProjectStubs(final String name) {
        // This value is the scope key for every resolveClassWithScope call in the method. It is
        // rebuilt on each call rather than kept in a field. It is final because the anonymous
        // Provider below captures it, so both branches use the same instance.
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        // The presence of a scoped Interceptor decides between a deferred task and one built
        // immediately.
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        // Declared as a raw Task so it can hold either a DeferredOperation or a plain RequestTask;
        // the response type is carried by the builder's type argument.
        Task task;
        // With no Interceptor, the path, base URL and collaborators are all resolved right now,
        // during this call.
        if (promiseHandler != null) {
            // With a scoped handler the request task is only built when the deferred operation asks for it.
            task  = new DeferredOperation<CloudProjectMetaData>(new DeferredOperation.Provider<CloudProjectMetaData>() {
                // The Provider hook builds the whole request. Everything inside it, including the
                // path, the base URL, the converter and the six scoped lookups, runs when create()
                // is called, not when fetchProjectStubs is called.
                @Override
                public Task<CloudProjectMetaData> create() {
                    // Only {name} is bound here. For example, name "Kitchen" fills {name}, while
                    // {countryUrlPath} and {emailUrlPath} are not bound by any param call in this
                    // class and are left to build(services), which receives the registry.
                    ApiPath path = ApiPath.post("{countryUrlPath}/users/{emailUrlPath}/projects?name={name}").param("name", name, UrlComponent.PATH_SEGMENT).build(services);
                    // Each builder setter is paired with one type: url with the resolved base,
                    // scheme with OrderedQueue, headers with OperationSource, handler with
                    // SerialDelegate, method with HttpClient, cache with MessageBridge, and policy
                    // with ErrorMapper. The setter names do not describe the values, so keep these
                    // pairings when editing. Nothing checks the lookups, so any null a lookup
                    // returns is passed to the builder as it is.
                    return RequestTask.<CloudProjectMetaData>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getEntryUpdateParams()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            // The same path as in create(), built eagerly. An exception from build(services)
            // therefore propagates out of fetchProjectStubs itself instead of arising later inside
            // the deferred operation.
            ApiPath path = ApiPath.post("{countryUrlPath}/users/{emailUrlPath}/projects?name={name}").param("name", name, UrlComponent.PATH_SEGMENT).build(services);
            // Must stay identical to the chain in create(), including USE_PROTOCOL_CACHE_POLICY
            // and the CloudProjectMetaDataConverter parser, so the response type is the same
            // whether or not an Interceptor is registered.
            task =  RequestTask.<CloudProjectMetaData>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getEntryUpdateParams()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Methods whose response has a converter return through PromiseUtils.e. The ones with a null
        // converter return through PromiseUtils.c.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * PUTs a new quantity for one entry of a project. The response has no converter and is
     * returned as a SharedInstance through fromTask. For example, projectId "p1", entriesId "e7"
     * and quantity 3 fill projects/{projectId}/entries/{entriesId}?quantity={quantity} with p1, e7
     * and 3.
     */
    @Override
    public Promise<SharedInstance> updateEntry(final String projectId, final String entriesId, final int quantity) {
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        // The lookup runs once per call. Registering or removing an Interceptor affects the next
        // call, and tasks already built keep the branch they were created under.
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<SharedInstance>(new DeferredOperation.Provider<SharedInstance>() {
                @Override
                public Task<SharedInstance> create() {
                    // quantity is an int, so it cannot be null, but zero and negative values are
                    // not rejected here and reach the template unchanged. The three params fill
                    // the three placeholders named in the template, in any order.
                    ApiPath path = ApiPath.put("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/entries/{entriesId}?quantity={quantity}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("entriesId", entriesId, UrlComponent.PATH_SEGMENT).param("quantity", quantity, UrlComponent.PATH_SEGMENT).build(services);
                    // parser(null) means no converter runs on the response body. Every method that
                    // passes null here returns through fromTask, and every method with a converter
                    // returns through fromGenericTask.
                    return RequestTask.<SharedInstance>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            ApiPath path = ApiPath.put("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/entries/{entriesId}?quantity={quantity}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("entriesId", entriesId, UrlComponent.PATH_SEGMENT).param("quantity", quantity, UrlComponent.PATH_SEGMENT).build(services);
            // Same request as the deferred branch, assembled during updateEntry. The builder is
            // called without a type argument, and the result is stored in the raw task variable.
            task =  RequestTask.builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Null-converter calls return through PromiseUtils.c, unlike the typed fetches.
        return PromiseUtils.fromTask(task);
    }

    /**
     * POSTs a JSON body built from items to the entries of one section of a project, and parses
     * the response with CloudProjectSectionConverter into a CloudProjectSection.
     */
    @Override
    public Promise<CloudProjectSection> createEntries(final String projectId, final String sectionId, final ItemsHolder items) {
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<CloudProjectSection>(new DeferredOperation.Provider<CloudProjectSection>() {
                @Override
                public Task<CloudProjectSection> create() {
                    // In this branch createBody runs only when create() runs, so it sees items as
                    // they are at that time, not as they were when createEntries was called. The
                    // two boolean flags must match the eager branch.
                    ApiPath path = ApiPath.post("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/section/{sectionId}/entries").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("sectionId", sectionId, UrlComponent.PATH_SEGMENT).body(getEntryParams().createBody(items, "application/json", false, true)).build(services);
                    return RequestTask.<CloudProjectSection>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getSectionDefaults()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            // Here createBody runs during createEntries. Any exception it throws while converting
            // items therefore reaches the caller directly.
            ApiPath path = ApiPath.post("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/section/{sectionId}/entries").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("sectionId", sectionId, UrlComponent.PATH_SEGMENT).body(getEntryParams().createBody(items, "application/json", false, true)).build(services);
            task =  RequestTask.<CloudProjectSection>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getSectionDefaults()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // A parser is set, so the typed path fromGenericTask is used.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Sends a DELETE for the entry whose id fills {productId} under projects/{projectId}/entries.
     * Nothing is parsed, so the result is a SharedInstance returned through fromTask.
     */
    @Override
    public Promise<SharedInstance> deleteEntry(final String projectId, final String productId) {
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<SharedInstance>(new DeferredOperation.Provider<SharedInstance>() {
                @Override
                public Task<SharedInstance> create() {
                    // Neither id is checked for null or emptiness here. Whatever they hold goes to
                    // param as a PATH_SEGMENT value for its placeholder.
                    ApiPath path = ApiPath.delete("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/entries/{productId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("productId", productId, UrlComponent.PATH_SEGMENT).build(services);
                    return RequestTask.<SharedInstance>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            // Built at once when no Interceptor is registered. It must keep the same verb and both
            // params as create() above.
            ApiPath path = ApiPath.delete("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/entries/{productId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("productId", productId, UrlComponent.PATH_SEGMENT).build(services);
            task =  RequestTask.builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Null-converter calls return through PromiseUtils.c.
        return PromiseUtils.fromTask(task);
    }

    /**
     * GETs one project. lang is sent with query instead of a template placeholder, so the
     * template itself has no {lang}.
     */
    @Override
    public Promise<CloudProject> fetchProject(final String projectId, final String lang) {
        // Same qualifier construction as the other methods. Keep the value string
        // "httpAuthenticated" identical everywhere, or the lookups in this method would resolve
        // from a different scope.
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<CloudProject>(new DeferredOperation.Provider<CloudProject>() {
                @Override
                public Task<CloudProject> create() {
                    // Only projectId uses param. lang goes through query, so for projectId "p1"
                    // and lang "de" the path is projects/p1 with lang=de added as a query
                    // parameter, not substituted into the template.
                    ApiPath path = ApiPath.get("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).query("lang", lang).build(services);
                    // The parser is the CloudProjectConverter from getSectionUpdateParams, which
                    // gives the CloudProject result type.
                    return RequestTask.<CloudProject>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getSectionUpdateParams()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            ApiPath path = ApiPath.get("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).query("lang", lang).build(services);
            // Eager twin of the deferred chain. The parser and the cache policy must match, or
            // results would differ depending on whether an Interceptor is present.
            task =  RequestTask.<CloudProject>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getSectionUpdateParams()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Typed result, so fromGenericTask is used, matching the non-null parser.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * POSTs to the section collection of one project with name in the {name} query slot, and
     * parses the reply with CloudProjectSectionMetadataConverter.
     */
    @Override
    public Promise<CloudProjectSectionMetadata> fetchSectionStub(final String projectId, final String name) {
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<CloudProjectSectionMetadata>(new DeferredOperation.Provider<CloudProjectSectionMetadata>() {
                @Override
                public Task<CloudProjectSectionMetadata> create() {
                    // For example, projectId "p1" and name "Walls" fill {projectId} and {name} in
                    // projects/{projectId}/section?name={name}. The two user-level placeholders
                    // are left to build(services).
                    ApiPath path = ApiPath.post("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/section?name={name}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("name", name, UrlComponent.PATH_SEGMENT).build(services);
                    return RequestTask.<CloudProjectSectionMetadata>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getEntryDefaults()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            ApiPath path = ApiPath.post("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/section?name={name}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("name", name, UrlComponent.PATH_SEGMENT).build(services);
            // Same chain as the deferred branch. getEntryDefaults supplies the metadata converter
            // that gives CloudProjectSectionMetadata.
            task =  RequestTask.<CloudProjectSectionMetadata>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getEntryDefaults()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Parser present, so fromGenericTask is used.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * PUTs a JSON body built from sectionUpdate to one section of a project. No converter is used
     * for the response, so a SharedInstance is returned through fromTask.
     */
    @Override
    public Promise<SharedInstance> updateSection(final String projectId, final String sectionId, final SectionUpdate sectionUpdate) {
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<SharedInstance>(new DeferredOperation.Provider<SharedInstance>() {
                @Override
                public Task<SharedInstance> create() {
                    // The body comes from SectionUpdateConverter.createBody and is created only
                    // when create() runs. The content type and flags are the same as in the other
                    // body-building methods.
                    ApiPath path = ApiPath.put("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/section/{sectionId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("sectionId", sectionId, UrlComponent.PATH_SEGMENT).body(getSectionEntryParams().createBody(sectionUpdate, "application/json", false, true)).build(services);
                    return RequestTask.<SharedInstance>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            // Eager variant: sectionUpdate is converted now, so an exception from createBody
            // propagates out of updateSection.
            ApiPath path = ApiPath.put("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}/section/{sectionId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).param("sectionId", sectionId, UrlComponent.PATH_SEGMENT).body(getSectionEntryParams().createBody(sectionUpdate, "application/json", false, true)).build(services);
            task =  RequestTask.builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Matches parser(null) above, like the other methods that return SharedInstance.
        return PromiseUtils.fromTask(task);
    }

    /**
     * GETs the user's whole project list and parses it with CloudProjectListConverter. It takes no
     * arguments, so the only placeholders are the two user-level ones that build(services)
     * handles.
     */
    @Override
    public Promise<CloudProjectList> fetchProjectListRaw() {
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<CloudProjectList>(new DeferredOperation.Provider<CloudProjectList>() {
                @Override
                public Task<CloudProjectList> create() {
                    // No param, query or body calls are made, so this template is the whole
                    // request path before the registry fills in the user-level placeholders.
                    ApiPath path = ApiPath.get("{countryUrlPath}/users/{emailUrlPath}/projects").build(services);
                    return RequestTask.<CloudProjectList>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getProjectParams()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            // Eager copy of the same GET. Keep it in step with create() above.
            ApiPath path = ApiPath.get("{countryUrlPath}/users/{emailUrlPath}/projects").build(services);
            task =  RequestTask.<CloudProjectList>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(getProjectParams()).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Typed list result, returned through fromGenericTask.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Sends a DELETE for one project identified by projectId. The response is not parsed and comes
     * back as a SharedInstance through fromTask.
     */
    @Override
    public Promise<SharedInstance> deleteProject(final String projectId) {
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<SharedInstance>(new DeferredOperation.Provider<SharedInstance>() {
                @Override
                public Task<SharedInstance> create() {
                    // Only {projectId} is bound here. The same template with PATCH serves
                    // updateProject, so the HTTP verb alone separates the two requests.
                    ApiPath path = ApiPath.delete("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).build(services);
                    return RequestTask.<SharedInstance>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            // Built at once without an Interceptor, with the same verb, template and null parser
            // as the deferred branch.
            ApiPath path = ApiPath.delete("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).build(services);
            task =  RequestTask.builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        return PromiseUtils.fromTask(task);
    }

    /**
     * PATCHes one project with a JSON body converted from projectUpdate by the
     * ProjectUpdateConverter that getSectionParams returns. The response is unparsed and returned
     * as a SharedInstance.
     */
    @Override
    public Promise<SharedInstance> updateProject(final String projectId, final ProjectUpdate projectUpdate) {
        final AnnotationValues httpAuthenticated = AnnotationValues.builder(HttpAuthenticated.class)
            .put("value", "httpAuthenticated").build();
        final Interceptor promiseHandler = this.services.resolveClassWithScope(Interceptor.class, httpAuthenticated);
        Task task;
        if (promiseHandler != null) {
            task  = new DeferredOperation<SharedInstance>(new DeferredOperation.Provider<SharedInstance>() {
                @Override
                public Task<SharedInstance> create() {
                    // The body is created inside create(), so in the deferred branch projectUpdate
                    // is read when the task is built, not when updateProject is called.
                    ApiPath path = ApiPath.patch("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).body(getSectionParams().createBody(projectUpdate, "application/json", false, true)).build(services);
                    return RequestTask.<SharedInstance>builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, promiseHandler);
        }
        else {
            // Eager branch: projectUpdate is converted during this call, and any exception from
            // createBody reaches the caller directly.
            ApiPath path = ApiPath.patch("{countryUrlPath}/users/{emailUrlPath}/projects/{projectId}").param("projectId", projectId, UrlComponent.PATH_SEGMENT).body(getSectionParams().createBody(projectUpdate, "application/json", false, true)).build(services);
            task =  RequestTask.builder().url(services.getConfiguration().resolve(countryPath)).scheme(services.resolveClassWithScope(OrderedQueue.class, httpAuthenticated)).headers(services.resolveClassWithScope(OperationSource.class, httpAuthenticated)).handler(services.resolveClassWithScope(SerialDelegate.class, httpAuthenticated)).method(services.resolveClassWithScope(HttpClient.class, httpAuthenticated)).cache(services.resolveClassWithScope(MessageBridge.class, httpAuthenticated)).config(path).parser(null).policy(services.resolveClassWithScope(ErrorMapper.class, httpAuthenticated)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Null-converter calls return through PromiseUtils.c.
        return PromiseUtils.fromTask(task);
    }
}
