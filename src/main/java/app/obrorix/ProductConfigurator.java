/*
 * Bindable configurator content: one summary plus its sections, and it can be hidden.
 */
package app.obrorix;

import app.binding.model.Hidable;

import java.util.List;

public interface ProductConfigurator extends Hidable {

  ProductSummary getSummary();

  List<Section> getSections();
}
