/*
 * Summary view model showing a localized title, an MSRP description and a price subtitle; bind
 * updates the subtitle from an estimate's total.
 */
package app.product.detail;

import app.estimate.Estimate;
import app.format.PriceFormatter;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.ui3.ComponentFactory;

public class ProductSummaryViewModel extends SummaryImpl implements ProductSummaryView {
  private final PriceFormatter formatter;

  public ProductSummaryViewModel(PriceFormatter formatter, Localizer localizer) {
    this.formatter = formatter;
    setIsHidden(Boolean.FALSE);
    // The subtitle starts as the formatted 0.0 until bind replaces its text with the formatted
    // total. initDefaults runs after these setters.
    setSubtitle(ComponentFactory.createHiddenText(formatter.format(0.0)));
    setDescription(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.MSRP)));
    setTitle(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_SUMMARY_TITLE)));
    initDefaults();
  }

  @Override
  public void bind(Estimate a_summary) {
    var total = a_summary.getTotal();

    // Only the subtitle text changes; title and description keep their constructor values.
    ComponentFactory.setTextValue(formatter.format(total), getSubtitle());
  }
}
