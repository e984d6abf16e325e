/*
 * A thickness entry: a string key paired with a string value.
 */
package app.survey2;

public interface ThicknessItem {
  
  String value();
  
  String getKey();
  
}
