package app.products;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;

public class NorlaRioListAdapter extends BodySerializer<NorlaRioList> {

  public static JsonObject toMap(NorlaRioList value) {
    return writeToMap(value,AppConfiguration.getJsonFactory().createObject());
  }
  
  /**
   * The map is checked before the value, so a null map fails even when the value is null. A null
   * value returns null rather than the map.
   */
  public static JsonObject writeToMap(NorlaRioList value, MutableJsonObject map) {
    ModelMapper.checkNotNull(map);
    if(value==null) {
      return null;
    }
    map.putArray("faqs",ProductFaqAdapter.toMapArray(value.getFaqs()));
    return map;
  }
  
  /**
   * A null map gives null. If fromArray yields null, ensureFaqs fills in the list afterwards.
   */
  public static NorlaRioList fromMap(JsonObject map) {
    if(map==null) {
      return null;
    }
    NorlaRioListImpl faqList = new NorlaRioListImpl();
    faqList.setFaqs(ProductFaqAdapter.fromArray(map.getArray("faqs")));
    faqList.ensureFaqs();
    return faqList;
  }
  
  @Override
  public String serialize(NorlaRioList body) {
    return NorlaRioListAdapter.toMap(body).toString();
  }
  
  @Override
  public NorlaRioList parse(JsonValue map) {
    return NorlaRioListAdapter.fromMap(map.asObject());
  }
  
}
