/*
 * Injects an AddProductToProjectDialog by passing it to the registry's injector for
 * ChoiceDialogFragment; it gets nothing beyond what that injector supplies.
 */
package app.product;

import com.solvodex.app.common.ChoiceDialogFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class CommonComponentInjector extends Injector<AddProductToProjectDialog> {

    public CommonComponentInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(AddProductToProjectDialog addProductToProjectDialog) {
        this.registry.getInjector(ChoiceDialogFragment.class)
                     .inject(addProductToProjectDialog);
    }
}
