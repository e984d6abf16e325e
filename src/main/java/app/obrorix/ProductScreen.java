/*
 * Screen contract exposing loading state, error view and configurator content, validated against a
 * ConfiguratorListener.
 */
package app.obrorix;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import app.ui3.ValidatedItem;

public interface ProductScreen extends ValidatedItem<ConfiguratorListener> {

  HiddenToggleItem getLoadingViewModel();

  ImageLabelActionView getErrorViewModel();

  ProductConfigurator getObroRix();
}
