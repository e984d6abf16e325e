/*
 * Mutable implementation of ChoiceQuantitySkuValue, filled through setters, through the nested
 * builder, or by copying another value. Copying is deep for the SKU and for each list item, while
 * setters keep the references they are given. Equality and hashing cover the same three fields,
 * read through the getters, so they stay consistent with each other.
 */
package app.survey2;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuantitySkuValueModel extends ChoiceQuantitySkuValue {
  
  /**
   * The builder wraps one model instance and build returns that same instance, so calling builder
   * methods after build still changes the object already returned.
   */
  public static class ChoiceQuantitySkuValueBuilder {
    
    private final ChoiceQuantitySkuValueModel model;
    
    public ChoiceQuantitySkuValueBuilder() {
      this.model = new ChoiceQuantitySkuValueModel();
    }
    
    public ChoiceQuantitySkuValueModel build() {
      return model.build();
    }
    
    public ChoiceQuantitySkuValueBuilder choiceSku(final ChoiceSkuBase value) {
      model.setChoiceSku(value);
      return this;
    }
    
    public ChoiceQuantitySkuValueBuilder choiceValues(final List<ChoiceSkuItem> value) {
      model.setChoiceValues(value);
      return this;
    }
    
    public ChoiceQuantitySkuValueBuilder quantity(final Integer value) {
      model.setQuantity(value);
      return this;
    }
    
    public ChoiceQuantitySkuValueBuilder(final ChoiceQuantitySkuValue source) {
      this.model = new ChoiceQuantitySkuValueModel(source);
    }
    
  }
  
  public static ChoiceQuantitySkuValueBuilder builder() {
    return new ChoiceQuantitySkuValueBuilder();
  }
  
  ChoiceSkuBase choiceSku;
  
  Integer quantity;

  List<ChoiceSkuItem> choiceValues;
  
  /**
   * Each non-null item is rebuilt as a ChoiceSkuSelectionItemValue, so copies hold that concrete
   * type whatever the source held; null items stay null and a null list stays null.
   */
  private List<ChoiceSkuItem> copyChoiceValues(final List<ChoiceSkuItem> list) {
    if (list == null) return null;
    final List<ChoiceSkuItem> result = new ArrayList<ChoiceSkuItem>();
    for (final ChoiceSkuItem item : list) {
      result.add(item == null ? null : new ChoiceSkuSelectionItemValue(item));
    }
    return result;
  }

  public ChoiceQuantitySkuValueModel() {
    super();
  }
  
  /**
   * The source must not be null, since copyFrom reads its getters directly.
   */
  public ChoiceQuantitySkuValueModel(final ChoiceQuantitySkuValue model) {
    this();
    copyFrom(model);
  }
  
  @Override
  public ChoiceSkuBase getChoiceSku() {
    return choiceSku;
  }
  
  @Override
  public List<ChoiceSkuItem> getChoiceValues() {
    return choiceValues;
  }
  
  @Override
  public Integer getQuantity() {
    return quantity;
  }
  
  public ChoiceQuantitySkuValueModel build() {
    return this;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class comparison means a subclass instance never equals a ChoiceQuantitySkuValueModel,
    // even with identical fields.
    if (o == null || getClass() != o.getClass()) return false;
    final ChoiceQuantitySkuValue that = (ChoiceQuantitySkuValue)o;
    if (getChoiceSku() != null ? !getChoiceSku().equals(that.getChoiceSku()) : that.getChoiceSku() != null) return false;
    if (getQuantity() != null ? !getQuantity().equals(that.getQuantity()) : that.getQuantity() != null) return false;
    if (getChoiceValues() != null ? !getChoiceValues().equals(that.getChoiceValues()) : that.getChoiceValues() != null) return false;
    return true;
  }
  
  public void copyFrom(final ChoiceQuantitySkuValue model) {
    // The SKU is copied into a new ChoiceSku and the list through copyChoiceValues; the quantity
    // is shared as is, which is harmless for an immutable Integer.
    choiceSku = model.getChoiceSku() == null ? null : new ChoiceSku(model.getChoiceSku());
    quantity = model.getQuantity();
    choiceValues = copyChoiceValues(model.getChoiceValues());
  }
  
  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier combination; for example a null SKU, quantity 2 and null values
    // give 31 * (31 * 0 + 2) + 0 = 62.
    int result = getChoiceSku() != null ? getChoiceSku().hashCode() : 0;
    result = 31 * result + (getQuantity() != null ? getQuantity().hashCode() : 0);
    result = 31 * result + (getChoiceValues() != null ? getChoiceValues().hashCode() : 0);
    return result;
  }
  
  public void setChoiceSku(final ChoiceSkuBase value) {
    this.choiceSku = value;
  }
  
  /**
   * The list is stored by reference, not copied, so later changes to the caller's list show
   * through this model.
   */
  public void setChoiceValues(final List<ChoiceSkuItem> value) {
    this.choiceValues = value;
  }
  
  public void setQuantity(final Integer value) {
    this.quantity = value;
  }
  
  @Override
  public String toString() {
    final String choiceSku = String.valueOf(this.choiceSku);
    final Integer quantity = this.quantity;
    final String choiceValues = String.valueOf(this.choiceValues);
    return "ChoiceQuantitySkuValue{choiceSku=" + choiceSku +
           ", quantity=" + quantity +
           ", choiceValues=" + choiceValues +
           "}";
  }
  
}
