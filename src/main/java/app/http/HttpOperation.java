/*
 * Runs one HTTP request as an asynchronous task and publishes its parsed result. start hands the
 * operation to the scheduler. execute then builds the URL, asks the MessageBridge cache for
 * headers, creates an HttpCall for the subclass's method under a lock shared with cancel, and
 * sends it. A success reply first goes to the cache, which may make the whole sequence run again;
 * otherwise it is parsed or mapped to an error, while a failure reply is processed on the task
 * queue. Cancellation is checked between steps, and subclasses supply the path, parameters, body
 * and parseBody.
 */
package app.http;

import app.events3.CancelUtil;
import app.operation.AbstractTask;
import app.operation.HttpResponseConversionError;
import app.operation.OperationResult;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.ParseError;
import app.operation.PrioritizedRunnable;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.util.Urls;
import util.Preconditions;

import bridge.MessageBridge;
import com.dralanor.scratch.core.SCRATCHObjectMappingException;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseConvertionRuntimeException;
import com.dralanor.scratch.core.json.SCRATCHJsonParserException;
import errormapping.ErrorMapper;
import errormapping.ExceptionErrorMapper;
import json.JsonValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpOperation<T> extends AbstractTask<T> {
    protected boolean cacheable;
    protected final MessageBridge cache;
    protected HttpCall call;
    /**
     * Used only by start, which submits the whole operation to it.
     */
    private final OrderedQueue scheduler;
    protected CachePolicy cachePolicy;
    protected HttpClient client;
    protected String baseUrl;
    protected int timeoutMs;
    protected final boolean keepAlive;
    /**
     * Set only for success-coded responses in processResponse, so cancel can cancel this wrapper
     * along with the call.
     */
    protected CancellableOperation response;
    protected ErrorMapper errorMapper = new ExceptionErrorMapper();
    private StatusClassifier statusClassifier = new DefaultStatusClassifier();
    /**
     * A copy of the headers from the last lookup; it is passed to the client and to tryCache, and
     * shown by toString.
     */
    private Map<String, String> headers;

    /**
     * Lets a success-path HttpResult go through parseBody, which takes an HttpResponse; getMessage
     * is not carried over.
     */
    private static class ResponseAdapter implements HttpResponse {
        private final HttpResult delegate;

        private ResponseAdapter(HttpResult httpResult) {
            this.delegate = httpResult;
        }

        @Override
        public JsonValue getBody() {
            return this.delegate.getBody();
        }

        @Override
        public String getText() {
            return this.delegate.getText();
        }

        @Override
        public int getStatusCode() {
            return this.delegate.getStatusCode();
        }
    }

    public interface HeadersCallback {
        void onHeaders(Map<String, String> map);
    }

    public enum CachePolicy {
        USE_PROTOCOL_CACHE_POLICY,
        RELOAD_IGNORING_CACHE_DATA
    }

    /**
     * Hook run after fetchResponse has sent the call, provided the operation was not cancelled by
     * then.
     */
    protected void onFinish() {
    }

    protected abstract OperationResult<T> parseBody(HttpResponse httpResponse);

    protected abstract String buildPath();

    public HttpOperation(String baseUrl, OrderedQueue scheduler, OperationSource source, SerialDelegate serialDelegate,
                         HttpClient client, MessageBridge cache, int timeoutMs, CachePolicy cachePolicy, boolean keepAlive) {
        super(source, serialDelegate);
        this.scheduler = scheduler;
        this.client = client;
        this.baseUrl = baseUrl;
        this.cache = cache;
        this.timeoutMs = timeoutMs;
        this.cachePolicy = cachePolicy;
        this.keepAlive = keepAlive;
    }

    protected Map<String, Object> buildParameters() {
        return new HashMap();
    }

    protected HttpBody buildBody() {
        return null;
    }

    /**
     * A relative path gets the base URL prefixed through Urls.prefix; any other path is used
     * unchanged.
     */
    private String buildUrl() {
        String buildPath = buildPath();
        return UrlPaths.isRelative(buildPath) ? Urls.prefix(this.baseUrl) + buildPath : buildPath;
    }

    protected HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    /**
     * The mapper is checked with Preconditions.requireNonNull before it replaces the default
     * ExceptionErrorMapper.
     */
    public void setErrorMapper(ErrorMapper errorMapper) {
        Preconditions.requireNonNull(errorMapper);
        this.errorMapper = errorMapper;
    }

    /**
     * Replaces the default classifier, which counts 200 to 299 as success.
     */
    public void setStatusClassifier(StatusClassifier statusClassifier) {
        this.statusClassifier = statusClassifier;
    }

    private boolean isSuccessCode(int i) {
        return this.statusClassifier.classify(i) == OperationResult.ResultStatus.SUCCESS;
    }

    /**
     * Handles replies that arrived through onFailure. A success code wraps the response in
     * CancellableOperation, keeps it for cancel and parses it; any other code, such as 404,
     * becomes a ScratchError carrying that status and the response text. JSON parse failures
     * become a ParseError, and mapping failures a HttpResponseConversionError whose message names
     * the request URL, method and status.
     */
    protected OperationResult<T> processResponse(HttpResponse httpResponse) {
        boolean isSuccessCode = isSuccessCode(httpResponse.getStatusCode());
        try {
            if (isSuccessCode) {
                this.response = new CancellableOperation(httpResponse);
                return parseBody(this.response);
            }
            return createErrorResult(httpResponse.getStatusCode(), httpResponse);
        } catch (SCRATCHJsonParserException e) {
            return parseErrorResult(e);
        } catch (SCRATCHObjectMappingException e2) {
            return convertErrorResult(new SCRATCHHttpResponseConvertionRuntimeException(buildErrorMessage(httpResponse), e2));
        }
    }

    protected OperationResult<T> createErrorResult(int i, HttpResponse httpResponse) {
        OperationResult<T> createResult = createResult();
        createResult.setError(new ScratchError(i, httpResponse.getText()));
        return createResult;
    }

    protected OperationResult<T> parseErrorResult(SCRATCHJsonParserException sCRATCHJsonParserException) {
        OperationResult<T> createResult = createResult();
        createResult.setError(new ParseError(sCRATCHJsonParserException));
        return createResult;
    }

    protected OperationResult<T> convertErrorResult(SCRATCHHttpResponseConvertionRuntimeException sCRATCHHttpResponseConvertionRuntimeException) {
        OperationResult<T> createResult = createResult();
        createResult.setError(new HttpResponseConversionError(sCRATCHHttpResponseConvertionRuntimeException));
        return createResult;
    }

    /**
     * Reads this.call, so it depends on the call built by prepareRequest.
     */
    private String buildErrorMessage(HttpResponse httpResponse) {
        return "Error while converting http response.\nHttpRequestUrl: " + this.call.getUrl() + "\nHttpRequestMethod: " + this.call.getMethodName() + "\nResponseStatusCode: " + httpResponse.getStatusCode();
    }

    /**
     * The bridge receives the URL, status, raw text and request headers; true makes fetchResponse
     * run execute again.
     */
    protected boolean tryCache(String str, HttpResult httpResult, Map<String, String> map) {
        return this.cache.handleMessage(str, httpResult.getStatusCode(), httpResult.getText(), map);
    }

    /**
     * Synchronized on the operation, which is the same lock prepareRequest holds while building
     * the call, so call is seen either unset or fully assigned.
     */
    @Override
    public synchronized void cancel() {
        if (this.call != null) {
            this.call.cancel();
        }
        CancelUtil.cancelSafely(this.response);
        super.cancel();
    }

    /**
     * Returns at once when already cancelled; prepareRequest runs the step below only after the
     * headers arrive and the call has been built.
     */
    @Override
    protected void execute() {
        if (!finishIfCancelled()) {
            prepareRequest(new Runnable() {
                @Override
                public void run() {
                    // Cancellation is checked again before sending and before onFinish, because
                    // the headers arrive asynchronously and the operation can be cancelled
                    // meanwhile.
                    if (!HttpOperation.shouldAbort(HttpOperation.this)) {
                        HttpOperation.this.fetchResponse();
                        if (!HttpOperation.shouldAbort(HttpOperation.this)) {
                            HttpOperation.this.onFinish();
                        }
                    }
                }
            });
        }
    }

    /**
     * True when cancelled; the cancel result is published only if the inherited running flag is
     * false.
     */
    private boolean finishIfCancelled() {
        boolean isCancelled = this.cancelled.get();
        if (isCancelled && !this.running.get()) {
            publishResult(resultOnCancel());
        }
        return isCancelled;
    }

    /**
     * Without a cache the callback fires at once on the calling thread with an empty map; with
     * one, the bridge's reply is posted to the task queue at this operation's priority.
     */
    protected void lookupHeaders(String str, final HeadersCallback headersCallback) {
        if (this.cache != null) {
            this.cache.sendMessage(str, buildParameters(), new MessageBridge.ResponseCallback() {
                @Override
                public void onResponse(final Map<String, String> map) {
                    HttpOperation.this.queue.submit2(new PrioritizedRunnable() {
                        @Override
                        public Priority getPriority() {
                            return HttpOperation.this.priority;
                        }

                        @Override
                        public void run() {
                            headersCallback.onHeaders(map);
                        }
                    });
                }
            });
        } else {
            headersCallback.onHeaders(Collections.emptyMap());
        }
    }

    /**
     * The headers are copied and the call is built under the operation's lock; the runnable is
     * skipped entirely if the operation was cancelled while the headers were looked up.
     */
    protected void prepareRequest(final Runnable runnable) {
        final String buildUrl = buildUrl();
        final HttpOperation<T> operation = this;
        lookupHeaders(buildUrl, new HeadersCallback() {
            @Override
            public void onHeaders(Map<String, String> map) {
                if (!HttpOperation.shouldAbort(HttpOperation.this)) {
                    synchronized (operation) {
                        HttpOperation.setHeaders(HttpOperation.this, new HashMap<>(map));
                        // Only GET also gets keepAlive; HEAD gets neither a body nor the cacheable
                        // flag; POST, PUT, PATCH and DELETE get buildBody.
                        switch (HttpOperation.this.getMethod()) {
                            case GET:
                                HttpOperation.this.call = HttpOperation.this.client.get(buildUrl, HttpOperation.this.buildParameters(), HttpOperation.headersOf(HttpOperation.this), HttpOperation.this.timeoutMs, HttpOperation.this.cachePolicy, HttpOperation.this.cacheable, HttpOperation.this.keepAlive);
                                break;
                            case POST:
                                HttpOperation.this.call = HttpOperation.this.client.post(buildUrl, HttpOperation.this.buildParameters(), HttpOperation.headersOf(HttpOperation.this), HttpOperation.this.buildBody(), HttpOperation.this.timeoutMs, HttpOperation.this.cachePolicy, HttpOperation.this.cacheable);
                                break;
                            case PUT:
                                HttpOperation.this.call = HttpOperation.this.client.put(buildUrl, HttpOperation.this.buildParameters(), HttpOperation.headersOf(HttpOperation.this), HttpOperation.this.buildBody(), HttpOperation.this.timeoutMs, HttpOperation.this.cachePolicy, HttpOperation.this.cacheable);
                                break;
                            case PATCH:
                                HttpOperation.this.call = HttpOperation.this.client.patch(buildUrl, HttpOperation.this.buildParameters(), HttpOperation.headersOf(HttpOperation.this), HttpOperation.this.buildBody(), HttpOperation.this.timeoutMs, HttpOperation.this.cachePolicy, HttpOperation.this.cacheable);
                                break;
                            case DELETE:
                                HttpOperation.this.call = HttpOperation.this.client.delete(buildUrl, HttpOperation.this.buildParameters(), HttpOperation.headersOf(HttpOperation.this), HttpOperation.this.buildBody(), HttpOperation.this.timeoutMs, HttpOperation.this.cachePolicy, HttpOperation.this.cacheable);
                                break;
                            case HEAD:
                                HttpOperation.this.call = HttpOperation.this.client.head(buildUrl, HttpOperation.this.buildParameters(), HttpOperation.headersOf(HttpOperation.this), HttpOperation.this.timeoutMs, HttpOperation.this.cachePolicy);
                                break;
                            default:
                                break;
                        }
                    }
                    runnable.run();
                }
            }
        });
    }

    /**
     * Only queues the operation on the scheduler.
     */
    @Override
    public synchronized void start() {
        this.scheduler.submit2(this);
    }

    /**
     * Processing is posted to the task queue; if the operation is cancelled by the time it runs,
     * the cancel result is published instead of the processed one.
     */
    protected void dispatchResponse(final HttpResponse response) {
        this.queue.submit2(new PrioritizedRunnable() {
            @Override
            public Priority getPriority() {
                return HttpOperation.this.priority;
            }

            @Override
            public void run() {
                HttpOperation.this.publishResult(HttpOperation.this.isCancelled() ? HttpOperation.this.resultOnCancel() : HttpOperation.this.processResponse(response));
            }
        });
    }

    /**
     * Requires call to have been set by prepareRequest.
     */
    protected void fetchResponse() {
        this.call.send(new HttpCallback() {
            @Override
            public void onSuccess(final HttpResult httpResult) {
                // A true answer from the cache restarts from execute, with a fresh header lookup
                // and a new call.
                if (HttpOperation.this.tryCache(HttpOperation.this.call.getUrl(), httpResult, HttpOperation.headersOf(HttpOperation.this))) {
                    HttpOperation.this.execute();
                } else {
                    HttpOperation.this.handleResponse(httpResult);
                }
            }

            @Override
            public void onFailure(final HttpResponse response) {
                HttpOperation.this.dispatchResponse(response);
            }
        });
    }

    /**
     * Success codes are parsed directly, without the CancellableOperation wrapper; other codes
     * skip parsing and go to failAll with the error mapper's result.
     */
    protected void handleResponse(HttpResult httpResult) {
        if (isSuccessCode(httpResult.getStatusCode())) {
            publishResult(parseResponse(httpResult));
        } else {
            failAll(this.errorMapper.map(httpResult));
        }
    }

    /**
     * Same exception mapping as processResponse, applied to the adapter.
     */
    private OperationResult<T> parseResponse(HttpResult httpResult) {
        HttpResponse responseAdapter = new ResponseAdapter(httpResult);
        try {
            return parseBody(responseAdapter);
        } catch (SCRATCHJsonParserException e) {
            return parseErrorResult(e);
        } catch (SCRATCHObjectMappingException e2) {
            return convertErrorResult(new SCRATCHHttpResponseConvertionRuntimeException(buildErrorMessage(responseAdapter), e2));
        }
    }

    @Override
    public String toString() {
        return "SCRATCHAbstractHttpOperation{method=" + getMethod() + ", url='" + buildUrl() + "', parameters='" + buildParameters() + "', headers='" + this.headers + "'}";
    }

    static Map headersOf(HttpOperation httpOperation) {
        return httpOperation.headers;
    }

    static void setHeaders(HttpOperation httpOperation, Map map) {
        httpOperation.headers = map;
    }

    /**
     * Besides answering, it may publish the cancel result through finishIfCancelled.
     */
    static boolean shouldAbort(HttpOperation httpOperation) {
        return httpOperation.finishIfCancelled();
    }
}
