/*
 * Injects a TextContainerActivity by handing it to the registry's BaseActivity injector, so it
 * gets the same dependencies as any base activity.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.TextContainerActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class TextContainerActivityInjector extends Injector<TextContainerActivity> {

    public TextContainerActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(TextContainerActivity textContainerActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(textContainerActivity);
    }
}
