/*
 * Typed views of one config value: as a string, long, double, boolean or int.
 */
package app.config;

public interface ConfigValues {

  String getString();

  long getLong();

  double getDouble();

  boolean getBoolean();

  int getInt();

}
