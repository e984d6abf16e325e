/*
 * Describes one HTTP request and runs it. RequestBuilder gathers the URL, target class, query
 * parameters, headers, method and converter. build copies them into a new GoRequest and supplies a
 * default listener and HTTP client when none was given. execute validates the request, tells the
 * listener it started, passes the request to the HttpClient, reports the response headers, and
 * lets the Converter turn the HttpResponse into a GoResponse of the target class. getEncodedUrl
 * and getBodyBytes both use encodeParams to turn parameter maps into form-encoded text.
 */
package request;

import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;
import app.convert.Converter;
import app.net.http.HttpClient;
import app.net.http.HttpResponse;
import app.net.http.HttpUrlConnectionClient;
import logging.DefaultRequestListener;
import validation.RequestValidator;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A definition about a http request to perform.
 */
public class GoRequest {
    private String url;

    /**
     * Target type handed to the Converter in execute to shape the response value.
     */
    private Class clazz;
    private Map<String, String> queryParams;
    private Map<String, String> bodyParams;   //for simple string params only
    private Map<String, String> headers;
    private HttpMethod method;
    /**
     * Raw body bytes; when set, getBodyBytes returns them and ignores bodyParams.
     */
    private byte[] body;
    private InputStream bodyInputStream;
    private String bodyContentType;
    private ContentEncoding contentEncoding = ContentEncoding.NONE;
    private String defaultResponseCharset;
    /**
     * Listener told about the start and the response headers in execute; build never leaves it
     * null.
     */
    private RequestListener logStrategy;
    private Converter transformer;
    /**
     * Client that performs the network call; build substitutes HttpUrlConnectionClient when none
     * was given.
     */
    private HttpClient goRequestExecutor;
    private long timeout;
    /**
     * Checked twice in execute; when true, execute returns null instead of a response.
     */
    private boolean aborted = false;
    private boolean deduceBodyLength = false;
    private CachePolicy cachePolicy;

    private boolean followRedirects = true;

    private GoRequest() {

    }

    /**
     * Joins the map as key=value pairs separated by '&', with each key and value URL-encoded as
     * UTF-8; for example {"a b": "1&2"} gives "a+b=1%262". Entry order follows the map's iteration
     * order, which a HashMap does not fix. A null or empty map gives an empty string.
     */
    private String encodeParams(Map<String, String> params) {
        if (params != null) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    encodedParams.append('&');
                }
                String stringParams = encodedParams.toString();
                // Each entry leaves one trailing '&'; the length check keeps an empty map from
                // reaching charAt(-1).
                if (stringParams.length() > 0 && stringParams.charAt(stringParams.length() - 1) == '&') {
                    stringParams = stringParams.substring(0, stringParams.length() - 1);//去末尾添加的'&'字符
                }
                return stringParams;
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: UTF-8", uee);
            }
        }
        return "";
    }

    /**
     * Creates the map lazily, and a second call with the same key replaces the earlier value. The
     * map may be the same instance the RequestBuilder held, because build passes it on without
     * copying.
     */
    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    /**
     * True only when a streamed body is present and the deduce flag was set; a byte body or body
     * params alone never make it true.
     */
    public boolean shouldDeduceBodyLength() {
        return getBodyInputStream() != null && deduceBodyLength;
    }

    /**
     * Performs the request
     *
     * <pre>
     * 1) Validates the request.
     * 2) Dispatches it to the executor.
     * </pre>
     */
    public <T> GoResponse<T> execute() throws GoRequestException, GoRequestServerException, InterruptedException {

        // If validate throws, the listener never receives onStart, because validation comes first.
        RequestValidator.validate(this);
        logStrategy.onStart(this);

        // The returned HttpResponse supplies the status, message and headers for the listener and
        // for the GoResponse built below.
        HttpResponse response = goRequestExecutor.execute(this);

        // An abort seen after the network call skips the listener and conversion and yields null,
        // so callers must handle a null result.
        if (isAborted()) {
            return null;
        }
        logStrategy.onHeaders(this, response.getStatusCode(), response.getMessage(), response.getHeaders());
        // The Converter builds the GoResponse for clazz; a second abort check follows because
        // conversion happens after the first one.
        GoResponse<T> returnValue = transformer.transform(response, clazz);
        if (isAborted()) {
            return null;
        }
        // Status and headers are written onto the response after conversion, so any values the
        // Converter set there are replaced.
        returnValue.setHeaderFields(response.getHeaders());
        returnValue.setStatusCode(response.getStatusCode());
        return returnValue;
    }

    public byte[] getBody() {
        return body;
    }

    public ContentEncoding getContentEncoding() {
        return contentEncoding;
    }

    public String getBodyContentType() {
        return bodyContentType;
    }

    public InputStream getBodyInputStream() {
        return bodyInputStream;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public Class getClazz() {
        return clazz;
    }

    /**
     * Raw body bytes take priority over body params. When neither is set, or the params map is
     * empty, an empty array is returned, never null. Params {"k": "v"} become the UTF-8 bytes of
     * "k=v".
     */
    public byte[] getBodyBytes() throws UnsupportedEncodingException {
        byte[] bytes = new byte[0];
        if (getBody() != null) {
            bytes = getBody();
        } else if (getBodyParams() != null && !getBodyParams().isEmpty()) {
            bytes = encodeParams(getBodyParams()).getBytes("UTF-8");
        }
        return bytes;
    }

    /**
     * Appends "?" plus the encoded query params to the URL; for example "/search" with {"q": "x
     * y"} gives "/search?q=x+y". With no params the URL is returned unchanged. A null URL makes
     * the StringBuilder constructor throw NullPointerException.
     */
    public String getEncodedUrl() {
        StringBuilder encodedUrl;
        encodedUrl = new StringBuilder(getUrl());

        if (getQueryParams() != null && !getQueryParams().isEmpty()) {
            encodedUrl.append("?");
            encodedUrl.append(encodeParams(getQueryParams()));
        }

        return encodedUrl.toString();
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestListener getLogStrategy() {
        return logStrategy;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public long getTimeout() {
        return timeout;
    }

    public Converter getTransformer() {
        return transformer;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Calls getEncodedUrl, so the null-URL case applies here too. The body bytes are decoded
        // with the platform default charset, and authStrategy is always printed as null.
        return "GoRequest{" +
                "encodedUrl='" + getEncodedUrl() + '\'' +
                ", url='" + url + '\'' +
                ", clazz=" + clazz +
                ", queryParams=" + queryParams +
                ", bodyParams=" + bodyParams +
                ", headers=" + headers +
                ", method=" + method +
                ", body=" + (body == null ? "" : new String(body)) +
                ", bodyInputStream=" + bodyInputStream +
                ", bodyContentType='" + bodyContentType + '\'' +
                ", defaultResponseCharset='" + defaultResponseCharset + '\'' +
                ", logStrategy=" + logStrategy +
                ", authStrategy=" + null +
                ", transformer=" + transformer +
                ", goRequestExecutor=" + goRequestExecutor +
                ", timeout=" + timeout +
                ", deduceBodyLength=" + deduceBodyLength +
                '}';
    }

    public boolean isAborted() {
        return aborted;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    /**
     * A builder to construct a request
     */
    public static class RequestBuilder {

        private String url;
        private Class clazz;
        private Map<String, String> queryParams;
        private Map<String, String> bodyParams;   //for simple string params only
        private Map<String, String> headers;
        /**
         * Requests default to GET, follow redirects, and use no content encoding. The builder
         * offers setters only for URL, class, method and converter, so body, timeout, cache policy
         * and the other fields keep their zero values when built.
         */
        private HttpMethod method = HttpMethod.GET;
        private byte[] body;
        private InputStream bodyInputStream;
        private String bodyContentType;
        private ContentEncoding contentEncoding = ContentEncoding.NONE;
        private String defaultResponseCharset;
        private RequestListener logStrategy;
        private Converter transformer;
        private HttpClient goRequestExecutor;
        private long timeout;
        private boolean deduceBodyLength;
        private CachePolicy cachePolicy;
        private boolean followRedirects = true;

        /**
         * Lazily creates the header map, and a repeated key overwrites the earlier value. The map
         * is handed to each built request by reference, so requests built from the same builder
         * share it.
         */
        public RequestBuilder addHeader(String key, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(key, value);
            return this;
        }

        /**
         * Same lazy, overwriting behaviour as addHeader; the values later pass through
         * encodeParams when getEncodedUrl builds the URL.
         */
        public RequestBuilder addQueryParam(String key, String value) {
            if (queryParams == null) {
                queryParams = new HashMap<>();
            }
            queryParams.put(key, value);
            return this;
        }

        /**
         * Creates a fresh GoRequest on every call and copies each field through its setter. The
         * listener and client fall back to DefaultRequestListener and HttpUrlConnectionClient when
         * unset, while a missing converter stays null.
         */
        public GoRequest build() {
            GoRequest request = new GoRequest();
            request.setUrl(url);
            request.setClazz(clazz);
            request.setQueryParams(queryParams);
            request.setBodyParams(bodyParams);
            request.setHeaders(headers);
            request.setMethod(method);
            request.setBody(body);
            request.setBodyInputStream(bodyInputStream);
            request.setBodyContentType(bodyContentType);
            request.setContentEncoding(contentEncoding);
            request.setDefaultResponseCharset(defaultResponseCharset);
            request.setLogStrategy(logStrategy == null ? new DefaultRequestListener() : logStrategy);

            request.setAuthStrategy(null);
            request.setTransformer(transformer);
            request.setExecutor(goRequestExecutor == null ? new HttpUrlConnectionClient() : goRequestExecutor);
            request.setTimeout(timeout);
            request.setDeduceBodyLength(deduceBodyLength);
            request.setCachePolicy(cachePolicy);
            request.setFollowRedirects(followRedirects);
            return request;
        }

        public RequestBuilder setClazz(Class clazz) {
            this.clazz = clazz;
            return this;
        }

        public RequestBuilder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public RequestBuilder setTransformer(Converter transformer) {
            this.transformer = transformer;
            return this;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * Stored on the request and exposed through getCachePolicy; requests from the builder carry
     * null here.
     */
    public enum CachePolicy {
        USE_PROTOCOL_CACHE_POLICY,
        RELOAD_IGNORING_CACHE_DATA
    }

    /**
     * Each constant carries its header value; NONE carries null, so getHeaderValue can return
     * null.
     */
    public enum ContentEncoding {
        NONE(null),
        GZIP("gzip"),
        DEFLATE("deflate");

        private String headerValue;

        ContentEncoding(String value) {
            this.headerValue = value;
        }

        public String getHeaderValue() {
            return headerValue;
        }
    }

    /**
     * The type of HTTP request
     */
    public enum HttpMethod {
        GET,
        POST,
        DELETE,
        PUT,
        HEAD,
        PATCH
    }

    public void setBodyInputStream(InputStream body) {
        this.bodyInputStream = body;
    }

    public void setBodyParams(Map<String, String> params) {
        this.bodyParams = params;
    }

    public void setAuthStrategy(AuthStrategy strategy) {
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setBodyContentType(String contentType) {
        this.bodyContentType = contentType;
    }

    public void setDeduceBodyLength(boolean deduceBodyLength) {
        this.deduceBodyLength = deduceBodyLength;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public void setContentEncoding(ContentEncoding contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public void setDefaultResponseCharset(String charset) {
        this.defaultResponseCharset = charset;
    }

    public void setExecutor(HttpClient executor) {
        this.goRequestExecutor = executor;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setLogStrategy(RequestListener logStrategy) {
        this.logStrategy = logStrategy;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setTransformer(Converter converter) {
        this.transformer = converter;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
