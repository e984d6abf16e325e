/*
 * Three display shapes a product item can report through getItemType.
 */
package app.obrorix;

public enum ImageShape {
  ROUND,
  SQUARE,
  IMAGE
}
