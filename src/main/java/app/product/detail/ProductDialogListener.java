/*
 * Adds Route-taking action and dismiss callbacks to the project details presenter view.
 */
package app.product.detail;

import app.projectdetails.ProjectDetailsPresenterView;
import net.soltezo.Route;

public interface ProductDialogListener extends ProjectDetailsPresenterView {
	void onAction(Route route);

	void onDismiss(Route route);
}
