/*
 * Mutable holder of a FAQ list. The adapter sets the list and then calls ensureFaqs, while the
 * copy constructor deep-copies each entry into a ProductFaqImpl. Equality and hashing delegate to
 * the list.
 */
package app.products;

import app.attribute.ListAttributeReader;
import util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductFaqListImpl implements ProductFaqList {

  
  /**
   * A null list stays null and null entries stay null; every other entry becomes a new
   * ProductFaqImpl, so later edits to the source FAQs don't reach this copy.
   */
  private List<ProductFaq> copyFaqs(List<ProductFaq> list) {
    if(list==null) {
      return null;
    }
    List<ProductFaq> l = new ArrayList<>();
    for(final ProductFaq i: list) {
      l.add(i==null?null:new ProductFaqImpl(i));
    }
    return l;
  }
  
  public ProductFaqListImpl(ProductFaqList value) {
    this();
    copyFrom(value);
  }
  
  public void copyFrom(ProductFaqList value) {
    faqs=copyFaqs(value.getFaqs());
  }
  
  @Override
  public List<ProductFaq> getFaqs() {
    return faqs;
  }
  
  public void setFaqs(List<ProductFaq> faqs) {
    this.faqs=faqs;
  }
  
  // Fills in the FAQ list when none is set.
  public ProductFaqListImpl ensureFaqs() {
    // Only a null list is replaced, so a list set by setFaqs or fromArray is kept; the replacement
    // is whatever ListAttributeReader reads as List.class from a map built by MapBuilder.
    if(getFaqs()==null) {
      Map map = MapBuilder.create().build();
      setFaqs(new ListAttributeReader().readValue(List.class, map));
    };
    return this;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if(obj==null||getClass()!=obj.getClass()) {
      return false;
    }
    ProductFaqList productFaqList = (ProductFaqList) obj;
    if(getFaqs()!=null?!getFaqs().equals(productFaqList.getFaqs()):productFaqList.getFaqs()!=null) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    return getFaqs()!=null?getFaqs().hashCode():0;
  }
  
  @Override
  public String toString() {
    String faqs = String.valueOf(this.faqs);
    return "NorlaRioList{"+"faqs="+faqs+"}";
  }
  public ProductFaqListImpl() {
  }
  List<ProductFaq> faqs;
}
