/*
 * Provider that builds a new EmptyHeadersInterceptor on each get call, with no dependencies.
 */
package auth;

import app.provider.DependentProvider;

public final class EmptyHeadersInterceptorProvider extends DependentProvider<EmptyHeadersInterceptor> {
    @Override
    public EmptyHeadersInterceptor get() {
        return new EmptyHeadersInterceptor();
    }

}
