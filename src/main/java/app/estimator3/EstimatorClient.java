/*
 * Turns estimator calls into request tasks and hands each back as a Promise through
 * PromiseUtils.fromGenericTask. Each of the seven public methods fills an ApiPath template from
 * its arguments. It then feeds a RequestTask builder with that path, a url value derived from
 * clientToken, collaborators looked up in the registry under one scope, and a parser from one of
 * three private helpers. calculate, calculateAll and calculateV3 use the "httpAuthenticated" scope
 * value, and the other four use "httpDefault". The only state is the registry and clientToken,
 * both set in the constructor and only read by the methods here.
 */
package app.estimator3;

import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import interceptor.Interceptor;
import app.di2.ServiceRegistry;
import app.http.HttpBody;
import app.http.HttpClient;
import app.http.HttpOperation;
import app.operation.DeferredOperation;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.RequestTask;
import app.operation.SerialDelegate;
import app.operation.Task;
import app.path.ApiPath;
import app.http.UrlComponent;
import app.survey2.Question;
import app.survey2.QuestionMapper;
import bridge.MessageBridge;
import checkout.CalculationResponse;
import checkout.CalculationResponseAdapter;
import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.PromiseUtils;
import errormapping.ErrorMapper;

import java.util.List;

/**
 * Builds one request task per call to the estimator endpoints. Every method follows the same
 * shape. It picks a scope and looks up a Interceptor under it. With an entry, building the task
 * waits until the DeferredOperation asks for it; without one, the task is built at once. The two
 * branches of each method must stay identical apart from that timing, or cached and uncached calls
 * will hit different URLs or use different collaborators.
 */
public final class EstimatorClient implements EstimatorService {
    /**
     * Registry behind every lookup in this class: the Interceptor that picks the branch, each
     * scoped collaborator, the three parser types and the configuration. It is also handed to
     * ApiPath.build, so every path build depends on it too.
     */
    private final ServiceRegistry services;
    /**
     * Passed to the configuration's resolve() on every task build, and the result goes to url() of
     * every task. It is not final, but nothing in this class assigns it after the constructor, so
     * every call sees the value given there.
     */
    private String clientToken;

    /**
     * Stores both arguments without checks. A null registry therefore fails with a
     * NullPointerException at the first method call, which dereferences services at once, not at
     * construction time.
     */
    public EstimatorClient(ServiceRegistry services, String clientToken) {
        this.services = services;
        this.clientToken = clientToken;
    }

    /**
     * Parser for the four methods that return a Question. It uses the registry's QuestionMapper
     * when one is registered, otherwise a new instance. The fallback is not kept in a field, so
     * each build without a registration creates another mapper.
     */
    private QuestionMapper resolveRetryPolicy() {
        QuestionMapper retryPolicy = services.resolveClass(QuestionMapper.class);
        return retryPolicy == null ? new QuestionMapper() : retryPolicy;
    }

    /**
     * Parser for calculate and calculateV3, which both return a single CalculationResponse. It
     * follows the same rule as the other helpers: the registry's instance if the lookup is
     * non-null, otherwise a new CalculationResponseAdapter for that one build.
     */
    private CalculationResponseAdapter resolveHeaders() {
        CalculationResponseAdapter headers = services.resolveClass(CalculationResponseAdapter.class);
        return headers == null ? new CalculationResponseAdapter() : headers;
    }

    /**
     * Parser for calculateAll, whose result is a List of CalculationResponse. It asks the registry
     * for the nested list adapter class, a separate lookup from the one in resolveHeaders. It
     * falls back to a new list adapter when that lookup returns null.
     */
    private CalculationResponseAdapter.CalculationResponseListAdapter resolveOptions() {
        CalculationResponseAdapter.CalculationResponseListAdapter options = services.resolveClass(CalculationResponseAdapter.CalculationResponseListAdapter.class);
        return options == null ? new CalculationResponseAdapter.CalculationResponseListAdapter() : options;
    }

    /**
     * Uses the same URL template, scope and body as calculate. The two differ only in the parser,
     * resolveOptions here and resolveHeaders there, and in the result type, so a path change made
     * to one leaves the other on the old path.
     */
    @Override
    public Promise<List<CalculationResponse>> calculateAll(final String estimatorId, final String estimatorToken, final String lang, final String projectListUid, final String sectionUid, final HttpBody body) {

        // A new scope object is built on each call. The same object keys the Interceptor lookup
        // and every collaborator lookup below, so changing "httpAuthenticated" here moves all of
        // them to the other scope together.
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpAuthenticated").build();
        // A null result selects the immediate branch. Any non-null Interceptor is handed to the
        // DeferredOperation constructor as its second argument and is not used anywhere else in
        // the method.
        Interceptor cacheEntry = services.resolveClassWithScope(Interceptor.class, scope);

        // Declared with the shared Task type so that either a DeferredOperation or a built
        // RequestTask can flow into the single fromGenericTask call at the end.
        Task<List<CalculationResponse>> task;
        if (cacheEntry != null) {

            // The anonymous Provider captures the parameters, body and scope. Java allows an
            // anonymous class to capture only final or effectively final locals, which the final
            // modifiers on the parameters satisfy.
            task = new DeferredOperation<List<CalculationResponse>>(new DeferredOperation.Provider<List<CalculationResponse>>() {
                @Override
                public Task<List<CalculationResponse>> create() {
                    // Everything inside create(), the path build and all registry lookups, runs
                    // only when create() is invoked, not when calculateAll returns. Those lookups
                    // therefore see the registry as it stands at that later moment.
                    ApiPath apiPath = ApiPath
                            .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/calculate?lang={lang}&projectListUid={projectListUid}&sectionUid={sectionUid}")
                            .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                            .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                            .param("lang", lang, UrlComponent.PATH_SEGMENT)
                            .param("projectListUid", projectListUid, UrlComponent.PATH_SEGMENT)
                            .param("sectionUid", sectionUid, UrlComponent.PATH_SEGMENT)
                            .body(body)
                            .build(services);

                    // Each collaborator except apiPath and the parser is resolved under the same
                    // scope. These results go to the builder without a null check, unlike the
                    // parser, which always has a fallback instance.
                    return RequestTask.<List<CalculationResponse>>builder()
                            .url(services.getConfiguration().resolve(clientToken))
                            .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                            .headers(services.resolveClassWithScope(OperationSource.class, scope))
                            .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                            .method(services.resolveClassWithScope(HttpClient.class, scope))
                            .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                            .config(apiPath)
                            .parser(resolveOptions())
                            .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // The path is built during the call itself, so the registry is read before the Promise
            // is returned. It uses the same template, params and body as create() above.
            ApiPath apiPath = ApiPath
                    .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/calculate?lang={lang}&projectListUid={projectListUid}&sectionUid={sectionUid}")
                    .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                    .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                    .param("lang", lang, UrlComponent.PATH_SEGMENT)
                    .param("projectListUid", projectListUid, UrlComponent.PATH_SEGMENT)
                    .param("sectionUid", sectionUid, UrlComponent.PATH_SEGMENT)
                    .body(body)
                    .build(services);

            // cachePolicy is USE_PROTOCOL_CACHE_POLICY here and in every other builder in this
            // class, so no method chooses a different caching mode per call.
            task = RequestTask.<List<CalculationResponse>>builder()
                    .url(services.getConfiguration().resolve(clientToken))
                    .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                    .headers(services.resolveClassWithScope(OperationSource.class, scope))
                    .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                    .method(services.resolveClassWithScope(HttpClient.class, scope))
                    .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                    .config(apiPath)
                    .parser(resolveOptions())
                    .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        // Both branches meet here, so the caller gets a Promise of the same type whichever branch
        // ran. The choice between deferred and immediate building cannot be seen at the call site.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * This is the only method whose path has no {estimatorToken} segment. For example, estimatorId
     * "e1" and lang "en" fill the template as {countryUrlPath}/estimators/e1/init?lang=en. None of
     * the param() calls binds {countryUrlPath}.
     */
    @Override
    public Promise<Question> init(final String estimatorId, final String lang) {

        // Uses "httpDefault" rather than "httpAuthenticated", so the Interceptor and every
        // collaborator below come from a different scope than in the three calculate methods. The
        // annotation type is still HttpAuthenticated.
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpDefault").build();
        Interceptor cacheEntry = services.resolveClassWithScope(Interceptor.class, scope);

        Task<Question> task;
        if (cacheEntry != null) {

            // As in calculateAll, estimatorId, lang and scope are captured and only read when
            // create() runs.
            task = new DeferredOperation<Question>(new DeferredOperation.Provider<Question>() {
                @Override
                public Task<Question> create() {
                    // No body() call is made here. Only calculateAll, calculate, calculateV3 and
                    // getStepWithOptions attach a body.
                    ApiPath apiPath = ApiPath
                            .of("{countryUrlPath}/estimators/{estimatorId}/init?lang={lang}")
                            .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                            .param("lang", lang, UrlComponent.PATH_SEGMENT)
                            .build(services);

                    // The parser comes from resolveRetryPolicy(), the QuestionMapper helper that
                    // all four Question-returning methods share.
                    return RequestTask.<Question>builder()
                            .url(services.getConfiguration().resolve(clientToken))
                            .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                            .headers(services.resolveClassWithScope(OperationSource.class, scope))
                            .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                            .method(services.resolveClassWithScope(HttpClient.class, scope))
                            .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                            .config(apiPath)
                            .parser(resolveRetryPolicy())
                            .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // The immediate branch builds the same two-parameter path as create() above, during
            // the call.
            ApiPath apiPath = ApiPath
                    .of("{countryUrlPath}/estimators/{estimatorId}/init?lang={lang}")
                    .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                    .param("lang", lang, UrlComponent.PATH_SEGMENT)
                    .build(services);

            // Matches the deferred builder step for step. Only the moment the lookups run differs.
            task = RequestTask.<Question>builder()
                    .url(services.getConfiguration().resolve(clientToken))
                    .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                    .headers(services.resolveClassWithScope(OperationSource.class, scope))
                    .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                    .method(services.resolveClassWithScope(HttpClient.class, scope))
                    .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                    .config(apiPath)
                    .parser(resolveRetryPolicy())
                    .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        // Hands the task, deferred or built, to fromGenericTask, the same way as every other
        // method here.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Uses the same path segments as getStepWithOptions but sends no body. The estimator id, token
     * and step id all fill path placeholders.
     */
    @Override
    public Promise<Question> getStep(final String estimatorId, final String estimatorToken, final String stepId, final String lang) {

        // Same "httpDefault" scope as init, so both read their collaborators from the same
        // registrations.
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpDefault").build();
        Interceptor cacheEntry = services.resolveClassWithScope(Interceptor.class, scope);

        Task<Question> task;
        // A non-null Interceptor delays the path and task build until create() runs.
        if (cacheEntry != null) {
            task = new DeferredOperation<Question>(new DeferredOperation.Provider<Question>() {
                @Override
                public Task<Question> create() {
                    // Uses of with query("lang", lang) instead of a {lang} placeholder with
                    // PATH_SEGMENT encoding, which the other methods use. The lang value therefore
                    // goes through query() here, not param().
                    ApiPath apiPath = ApiPath
                            .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/{stepId}")
                            .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                            .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                            .param("stepId", stepId, UrlComponent.PATH_SEGMENT)
                            .query("lang", lang)
                            .build(services);

                    // Builder chain identical to init apart from the path it receives, including
                    // the QuestionMapper parser.
                    return RequestTask.<Question>builder()
                            .url(services.getConfiguration().resolve(clientToken))
                            .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                            .headers(services.resolveClassWithScope(OperationSource.class, scope))
                            .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                            .method(services.resolveClassWithScope(HttpClient.class, scope))
                            .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                            .config(apiPath)
                            .parser(resolveRetryPolicy())
                            .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // Same of and query() form as the deferred branch. Switching only one branch to
            // the template form would change how lang is added in that branch alone.
            ApiPath apiPath = ApiPath
                    .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/{stepId}")
                    .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                    .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                    .param("stepId", stepId, UrlComponent.PATH_SEGMENT)
                    .query("lang", lang)
                    .build(services);

            // Must match the builder in create() above, since the same Question parser and scope
            // apply in both branches.
            task = RequestTask.<Question>builder()
                    .url(services.getConfiguration().resolve(clientToken))
                    .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                    .headers(services.resolveClassWithScope(OperationSource.class, scope))
                    .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                    .method(services.resolveClassWithScope(HttpClient.class, scope))
                    .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                    .config(apiPath)
                    .parser(resolveRetryPolicy())
                    .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        // Returns the Promise for the step read, whichever branch produced the task.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Targets the same step path as getStep, plus a body, and here lang is a {lang} template
     * placeholder. For example, estimatorId "e1", estimatorToken "t1", stepId "s2" and lang "en"
     * fill it as {countryUrlPath}/estimators/e1/tokens/t1/s2?lang=en.
     */
    @Override
    public Promise<Question> getStepWithOptions(final String estimatorId, final String estimatorToken, final String stepId, final String lang, final HttpBody body) {

        // Same "httpDefault" scope as getStep, even though this call carries a body.
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpDefault").build();
        Interceptor cacheEntry = services.resolveClassWithScope(Interceptor.class, scope);

        Task<Question> task;
        if (cacheEntry != null) {
            task = new DeferredOperation<Question>(new DeferredOperation.Provider<Question>() {
                @Override
                public Task<Question> create() {
                    // The body is attached to the ApiPath through body(), not to the RequestTask
                    // builder, so it travels inside the config value.
                    ApiPath apiPath = ApiPath
                            .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/{stepId}?lang={lang}")
                            .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                            .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                            .param("stepId", stepId, UrlComponent.PATH_SEGMENT)
                            .param("lang", lang, UrlComponent.PATH_SEGMENT)
                            .body(body)
                            .build(services);

                    // Parser is the QuestionMapper helper, so the response is read as a Question
                    // like the other step calls.
                    return RequestTask.<Question>builder()
                            .url(services.getConfiguration().resolve(clientToken))
                            .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                            .headers(services.resolveClassWithScope(OperationSource.class, scope))
                            .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                            .method(services.resolveClassWithScope(HttpClient.class, scope))
                            .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                            .config(apiPath)
                            .parser(resolveRetryPolicy())
                            .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // Same template, four params and body as the deferred branch, built before the method
            // returns.
            ApiPath apiPath = ApiPath
                    .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/{stepId}?lang={lang}")
                    .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                    .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                    .param("stepId", stepId, UrlComponent.PATH_SEGMENT)
                    .param("lang", lang, UrlComponent.PATH_SEGMENT)
                    .body(body)
                    .build(services);

            // Same builder chain as the deferred branch, with collaborators resolved under the
            // same scope.
            task = RequestTask.<Question>builder()
                    .url(services.getConfiguration().resolve(clientToken))
                    .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                    .headers(services.resolveClassWithScope(OperationSource.class, scope))
                    .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                    .method(services.resolveClassWithScope(HttpClient.class, scope))
                    .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                    .config(apiPath)
                    .parser(resolveRetryPolicy())
                    .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        // Returns the Promise for the step sent with a body.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Takes no body and no step id. For example, estimatorId "e1", estimatorToken "t1" and lang
     * "en" fill the template as {countryUrlPath}/estimators/e1/tokens/t1/continue?lang=en.
     */
    @Override
    public Promise<Question> continueEstimation(final String estimatorId, final String estimatorToken, final String lang) {

        // Uses the "httpDefault" scope like the other Question-returning calls.
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpDefault").build();
        Interceptor cacheEntry = services.resolveClassWithScope(Interceptor.class, scope);

        Task<Question> task;
        if (cacheEntry != null) {

            task = new DeferredOperation<Question>(new DeferredOperation.Provider<Question>() {
                @Override
                public Task<Question> create() {
                    // The fixed continue segment takes the place of the step id used by getStep.
                    ApiPath apiPath = ApiPath
                            .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/continue?lang={lang}")
                            .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                            .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                            .param("lang", lang, UrlComponent.PATH_SEGMENT)
                            .build(services);

                    return RequestTask.<Question>builder()
                            .url(services.getConfiguration().resolve(clientToken))
                            .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                            .headers(services.resolveClassWithScope(OperationSource.class, scope))
                            .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                            .method(services.resolveClassWithScope(HttpClient.class, scope))
                            .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                            .config(apiPath)
                            .parser(resolveRetryPolicy())
                            .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // Built at once with the same three params as create() above.
            ApiPath apiPath = ApiPath
                    .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/continue?lang={lang}")
                    .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                    .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                    .param("lang", lang, UrlComponent.PATH_SEGMENT)
                    .build(services);

            task = RequestTask.<Question>builder()
                    .url(services.getConfiguration().resolve(clientToken))
                    .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                    .headers(services.resolveClassWithScope(OperationSource.class, scope))
                    .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                    .method(services.resolveClassWithScope(HttpClient.class, scope))
                    .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                    .config(apiPath)
                    .parser(resolveRetryPolicy())
                    .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        // Returns the Promise for the continue request.
        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Differs from calculate only by the v3 segment in the path. Scope, params, body, parser and
     * result type are the same in both.
     */
    @Override
    public Promise<CalculationResponse> calculateV3(final String estimatorId, final String estimatorToken, final String lang, final String projectListUid, final String sectionUid, final HttpBody body) {

        // Uses the "httpAuthenticated" scope, the same as calculate and calculateAll.
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpAuthenticated").build();
        Interceptor cacheEntry = services.resolveClassWithScope(Interceptor.class, scope);

        Task<CalculationResponse> task;
        if (cacheEntry != null) {

            task = new DeferredOperation<CalculationResponse>(new DeferredOperation.Provider<CalculationResponse>() {
                @Override
                public Task<CalculationResponse> create() {
                    // For example, estimatorId "e1", estimatorToken "t1", lang "en",
                    // projectListUid "p1" and sectionUid "s1" give
                    // {countryUrlPath}/estimators/v3/e1/tokens/t1/calculate?lang=en&projectListUid=p1&sectionUid=s1.
                    ApiPath apiPath = ApiPath
                            .of("{countryUrlPath}/estimators/v3/{estimatorId}/tokens/{estimatorToken}/calculate?lang={lang}&projectListUid={projectListUid}&sectionUid={sectionUid}")
                            .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                            .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                            .param("lang", lang, UrlComponent.PATH_SEGMENT)
                            .param("projectListUid", projectListUid, UrlComponent.PATH_SEGMENT)
                            .param("sectionUid", sectionUid, UrlComponent.PATH_SEGMENT)
                            .body(body)
                            .build(services);

                    // Uses resolveHeaders(), the single-response adapter, matching the Promise of
                    // one CalculationResponse.
                    return RequestTask.<CalculationResponse>builder()
                            .url(services.getConfiguration().resolve(clientToken))
                            .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                            .headers(services.resolveClassWithScope(OperationSource.class, scope))
                            .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                            .method(services.resolveClassWithScope(HttpClient.class, scope))
                            .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                            .config(apiPath)
                            .parser(resolveHeaders())
                            .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // Same v3 template and five params as the deferred branch.
            ApiPath apiPath = ApiPath
                    .of("{countryUrlPath}/estimators/v3/{estimatorId}/tokens/{estimatorToken}/calculate?lang={lang}&projectListUid={projectListUid}&sectionUid={sectionUid}")
                    .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                    .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                    .param("lang", lang, UrlComponent.PATH_SEGMENT)
                    .param("projectListUid", projectListUid, UrlComponent.PATH_SEGMENT)
                    .param("sectionUid", sectionUid, UrlComponent.PATH_SEGMENT)
                    .body(body)
                    .build(services);

            // Same builder chain as in create() above.
            task = RequestTask.<CalculationResponse>builder()
                    .url(services.getConfiguration().resolve(clientToken))
                    .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                    .headers(services.resolveClassWithScope(OperationSource.class, scope))
                    .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                    .method(services.resolveClassWithScope(HttpClient.class, scope))
                    .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                    .config(apiPath)
                    .parser(resolveHeaders())
                    .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * For example, estimatorId "e1", estimatorToken "t1", lang "en", projectListUid "p1" and
     * sectionUid "s1" fill the template as
     * {countryUrlPath}/estimators/e1/tokens/t1/calculate?lang=en&projectListUid=p1&sectionUid=s1,
     * the same path calculateAll builds.
     */
    @Override
    public Promise<CalculationResponse> calculate(final String estimatorId, final String estimatorToken, final String lang, final String projectListUid, final String sectionUid, final HttpBody body) {

        // Same scope value as calculateAll and calculateV3, so all three calculate calls share one
        // Interceptor lookup result for a given registry state.
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpAuthenticated").build();
        Interceptor cacheEntry = services.resolveClassWithScope(Interceptor.class, scope);

        Task<CalculationResponse> task;
        if (cacheEntry != null) {
            task = new DeferredOperation<CalculationResponse>(new DeferredOperation.Provider<CalculationResponse>() {
                @Override
                public Task<CalculationResponse> create() {
                    // Builds the same path and body as calculateAll. Only the parser chosen below
                    // differs.
                    ApiPath apiPath = ApiPath
                            .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/calculate?lang={lang}&projectListUid={projectListUid}&sectionUid={sectionUid}")
                            .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                            .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                            .param("lang", lang, UrlComponent.PATH_SEGMENT)
                            .param("projectListUid", projectListUid, UrlComponent.PATH_SEGMENT)
                            .param("sectionUid", sectionUid, UrlComponent.PATH_SEGMENT)
                            .body(body)
                            .build(services);

                    // Parser is resolveHeaders(), so the response is read as one
                    // CalculationResponse rather than a list.
                    return RequestTask.<CalculationResponse>builder()
                            .url(services.getConfiguration().resolve(clientToken))
                            .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                            .headers(services.resolveClassWithScope(OperationSource.class, scope))
                            .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                            .method(services.resolveClassWithScope(HttpClient.class, scope))
                            .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                            .config(apiPath)
                            .parser(resolveHeaders())
                            .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // Built during the call, with the same template, params and body as create() above.
            ApiPath apiPath = ApiPath
                    .of("{countryUrlPath}/estimators/{estimatorId}/tokens/{estimatorToken}/calculate?lang={lang}&projectListUid={projectListUid}&sectionUid={sectionUid}")
                    .param("estimatorId", estimatorId, UrlComponent.PATH_SEGMENT)
                    .param("estimatorToken", estimatorToken, UrlComponent.PATH_SEGMENT)
                    .param("lang", lang, UrlComponent.PATH_SEGMENT)
                    .param("projectListUid", projectListUid, UrlComponent.PATH_SEGMENT)
                    .param("sectionUid", sectionUid, UrlComponent.PATH_SEGMENT)
                    .body(body)
                    .build(services);

            // Must stay identical to the deferred chain, including the single-response parser.
            task = RequestTask.<CalculationResponse>builder()
                    .url(services.getConfiguration().resolve(clientToken))
                    .scheme(services.resolveClassWithScope(OrderedQueue.class, scope))
                    .headers(services.resolveClassWithScope(OperationSource.class, scope))
                    .handler(services.resolveClassWithScope(SerialDelegate.class, scope))
                    .method(services.resolveClassWithScope(HttpClient.class, scope))
                    .cache(services.resolveClassWithScope(MessageBridge.class, scope))
                    .config(apiPath)
                    .parser(resolveHeaders())
                    .policy(services.resolveClassWithScope(ErrorMapper.class, scope))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        // Returns the Promise for the single calculation result.
        return PromiseUtils.fromGenericTask(task);
    }
}
