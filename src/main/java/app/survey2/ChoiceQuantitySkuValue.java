/*
 * Read-only view of a chosen SKU, its quantity and its selected item values.
 */
package app.survey2;

import java.util.List;

public abstract class ChoiceQuantitySkuValue {

  public abstract ChoiceSkuBase getChoiceSku();

  public abstract Integer getQuantity();

  public abstract List<ChoiceSkuItem> getChoiceValues();

}
