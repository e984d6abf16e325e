package app.path;

import app.di2.ServiceRegistry;
import app.http.HttpBody;
import app.http.HttpMethod;
import app.http.HttpRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the backend relative to its base URL: method, path and query from a template with
 * {placeholders}, query parameters and an optional body. The values given with withParam are
 * encoded as asked; the other placeholders ({countryUrlPath}, {emailUrlPath}) are filled from the
 * registry's configuration when the path is built.
 */
public final class ApiPath implements HttpRequest {

    private final HttpMethod method;
    private final String url;
    private final Map<String, Object> parameters;
    private final HttpBody body;

    private ApiPath(HttpMethod method, String url, Map<String, Object> parameters, HttpBody body) {
        this.method = method;
        this.url = url;
        this.parameters = parameters;
        this.body = body;
    }

    public static Builder template(String template) {
        return new Builder(HttpMethod.GET, template);
    }

    public static Builder get(String template) {
        return new Builder(HttpMethod.GET, template);
    }

    public static Builder post(String template) {
        return new Builder(HttpMethod.POST, template);
    }

    public static Builder put(String template) {
        return new Builder(HttpMethod.PUT, template);
    }

    public static Builder patch(String template) {
        return new Builder(HttpMethod.PATCH, template);
    }

    public static Builder delete(String template) {
        return new Builder(HttpMethod.DELETE, template);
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
    public HttpMethod getMethod() {
        return method;
    }

    @Override
    public Map<String, Object> getParameters() {
        return parameters;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return method + " " + url + (parameters.isEmpty() ? "" : " " + parameters);
    }

    public static final class Builder {
        private final HttpMethod method;
        private final String template;
        private final Map<String, Object> values = new HashMap<>();
        private final Map<String, Object> query = new LinkedHashMap<>();
        private HttpBody body;

        Builder(HttpMethod method, String template) {
            this.method = method;
            this.template = template;
        }

        /** Fills the {name} placeholder with the encoded value. */
        public Builder withParam(String name, Object value, PathEncoding encoding) {
            values.put(name, encoding.encode(value));
            return this;
        }

        /** Adds a query parameter; a null value is left out. */
        public Builder withQueryParam(String name, Object value) {
            if (value != null) query.put(name, value);
            return this;
        }

        public Builder withBody(HttpBody body) {
            this.body = body;
            return this;
        }

        public ApiPath build(ServiceRegistry registry) {
            String url = registry.getConfiguration().render(template, values);
            return new ApiPath(method, url, Collections.unmodifiableMap(new LinkedHashMap<>(query)), body);
        }
    }
}
