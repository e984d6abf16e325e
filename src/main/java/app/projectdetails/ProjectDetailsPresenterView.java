/*
 * Declares the display calls for a saved project, share options, the product dialog and the
 * estimator dialog, on top of LifecycleListener.
 */
package app.projectdetails;

import app.listeners.LifecycleListener;

import java.util.List;

import net.soltezo.Route;

public interface ProjectDetailsPresenterView extends LifecycleListener {
  void showProjectSaved(String result);

  void showShareOptions(String planPath, String prefixTitle, List<String> postfixPath);

  void showProductDialog(Route params);

  void showEstimatorDialog(Route params);
}
