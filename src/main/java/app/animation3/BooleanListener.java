/*
 * Callback that receives a single boolean through onValueChanged.
 */
package app.animation3;

public interface BooleanListener {
  void onValueChanged(boolean value);
}
