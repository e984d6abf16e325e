package app.config;

import app.di2.ServiceRegistry;

/**
 * Renders its URL template (such as "{apiBaseUrl}/rest/v2/") with the registry's configuration on
 * each read, so a change of environment or locale is seen at once.
 */
public class ApiBaseUrlProvider implements ApiBaseUrl {
    private final ServiceRegistry registry;
    private final String template;

    public ApiBaseUrlProvider(ServiceRegistry registry, String template) {
        this.registry = registry;
        this.template = template;
    }

    @Override
    public String getUrl() {
        return registry.getConfiguration().resolve(template);
    }
}
