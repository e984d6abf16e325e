package app.path;

import app.di2.ServiceRegistry;
import app.http.HttpBody;
import app.http.HttpMethod;
import app.http.HttpRequest;
import app.http.UrlComponent;
import app.http.UrlEncoder;
import app.http.UrlQueryBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request path made from a template such as "{countryUrlPath}/users/{email}": named values fill
 * their placeholders (encoded for the given part of the URL), the placeholders left over come from
 * the registry's configuration when built, and query values are appended. The built path is the
 * request handed to a RequestTask.
 */
public final class ApiPath implements HttpRequest {
    private final String template;
    private final HttpMethod explicitMethod;
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> query = new LinkedHashMap<>();
    private HttpBody body;
    private String url;

    private ApiPath(String template, HttpMethod method) {
        this.template = template;
        this.explicitMethod = method;
    }

    /**
     * A path whose method follows from its content: POST when it carries a body, else GET.
     */
    public static ApiPath of(String template) {
        return new ApiPath(template, null);
    }

    public static ApiPath get(String template) {
        return new ApiPath(template, HttpMethod.GET);
    }

    public static ApiPath post(String template) {
        return new ApiPath(template, HttpMethod.POST);
    }

    public static ApiPath put(String template) {
        return new ApiPath(template, HttpMethod.PUT);
    }

    public static ApiPath patch(String template) {
        return new ApiPath(template, HttpMethod.PATCH);
    }

    public static ApiPath delete(String template) {
        return new ApiPath(template, HttpMethod.DELETE);
    }

    /**
     * Fills the placeholder {name} with the value, encoded for the given part of the URL.
     */
    public ApiPath param(String name, Object value, UrlComponent encoding) {
        values.put(name, value == null ? "" : UrlEncoder.encode(String.valueOf(value), encoding));
        return this;
    }

    /**
     * Appends name=value to the query; a null value is left out.
     */
    public ApiPath query(String name, Object value) {
        if (value != null) {
            query.put(name, value);
        }
        return this;
    }

    public ApiPath body(HttpBody body) {
        this.body = body;
        return this;
    }

    /**
     * Resolves the remaining placeholders from the registry's configuration.
     */
    public ApiPath build(ServiceRegistry registry) {
        String path = registry.getConfiguration().render(template, values);
        if (!query.isEmpty()) {
            path += (path.indexOf('?') >= 0 ? "&" : "?") + UrlQueryBuilder.toQueryString(query, false);
        }
        this.url = path;
        return this;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public HttpMethod getMethod() {
        if (explicitMethod != null) {
            return explicitMethod;
        }
        return body != null ? HttpMethod.POST : HttpMethod.GET;
    }

    @Override
    public HttpBody getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Object> getParameters() {
        return Collections.emptyMap();
    }
}
