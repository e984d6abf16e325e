/*
 * Maps a ProductFaqList to and from a JSON object whose single faqs key holds an array handled by
 * ProductFaqAdapter.
 */
package app.products;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;

public class ProductFaqListAdapter extends BodySerializer<ProductFaqList> {

  public static JsonObject toMap(ProductFaqList value) {
    return writeToMap(value,AppConfiguration.getJsonFactory().createObject());
  }
  
  public static JsonObject writeToMap(ProductFaqList value, MutableJsonObject map) {
    ModelMapper.checkNotNull(map);
    if(value==null) {
      return null;
    }
    map.putArray("faqs",ProductFaqAdapter.toMapArray(value.getFaqs()));
    return map;
  }
  
  public static ProductFaqList fromMap(JsonObject map) {
    if(map==null) {
      return null;
    }
    // When fromArray returns null, ensureFaqs replaces the list; otherwise fromArray's
    // unmodifiable list is kept.
    ProductFaqListImpl faqList = new ProductFaqListImpl();
    faqList.setFaqs(ProductFaqAdapter.fromArray(map.getArray("faqs")));
    faqList.ensureFaqs();
    return faqList;
  }
  
  @Override
  public String serialize(ProductFaqList body) {
    // body must not be null, because toMap returns null for it and toString would then run on
    // null.
    return ProductFaqListAdapter.toMap(body).toString();
  }
  
  @Override
  public ProductFaqList parse(JsonValue map) {
    return ProductFaqListAdapter.fromMap(map.asObject());
  }
  
}
