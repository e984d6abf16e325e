/*
 * Mutable ThicknessItem used by ThicknessConverter and by StepModel when copying steps.
 * fillDefaults replaces a null key or value through EmptyStringAttributeReader, and validate then
 * throws SCRATCHModelNullFieldException if either field is still null. Equality and hashing use
 * both fields.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import app.attribute.EmptyStringAttributeReader;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThicknessItemModel implements ThicknessItem {
  
  String key;
  
  String value;
  
  /**
   * Package-private, so code in other packages creates instances by copying an existing
   * ThicknessItem.
   */
  ThicknessItemModel() {
    super();
  }
  

  public ThicknessItemModel(final ThicknessItem model) {
    this();
    copyFrom(model);
  }
  

  
  /**
   * Only null fields are replaced; values already set, including empty ones, are kept.
   */
  public ThicknessItemModel fillDefaults() {
    if (getKey() == null) {
      final Map<String, Object> map = MapBuilder.<String, Object>create()
        .build();
      setKey(new EmptyStringAttributeReader().readValue(String.class, map));
    }

    if (value() == null) {
      final Map<String, Object> map = MapBuilder.<String, Object>create()
        .build();
      setValue(new EmptyStringAttributeReader().readValue(String.class, map));
    }

    return this;
  }
  
  /**
   * Both strings are shared with the source, which must not be null.
   */
  public void copyFrom(final ThicknessItem model) {
    key = model.getKey();
    value = model.value();
  }
  
  public void setKey(final String value) {
    this.key = value;
  }
  
  public void setValue(final String value) {
    this.value = value;
  }
  
  public ThicknessItem validate() {
    final List<String> nullFields = new ArrayList<String>();
    if (getKey() == null) nullFields.add("key");
    if (value() == null) nullFields.add("value");
    if (!nullFields.isEmpty()) throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
    return this;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class comparison, so only another ThicknessItemModel can be equal.
    if (o == null || getClass() != o.getClass()) return false;
    final ThicknessItem that = (ThicknessItem)o;
    if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) return false;
    if (value() != null ? !value().equals(that.value()) : that.value() != null) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // For example, a null key with value "a" hashes to 0 * 31 + "a".hashCode() = 97.
    return (getKey() != null ? getKey().hashCode() : 0) * 31 + (value() != null ? value().hashCode() : 0);
  }
  
  @Override
  public String toString() {
    return "ThicknessItem{key=" + key + ", value=" + value + "}";
  }
  
  @Override
  public String value() {
    return value;
  }
  
  @Override
  public String getKey() {
    return key;
  }
  

}
