/*
 * Base type for 2D vectors that also act as Point2 values. The static factories and withPosition
 * all produce Vector2D instances through its builder. getName formats the point as a coordinate
 * pair.
 */
package math.vector;

import app.floorplan4.Point2;

import java.io.Serializable;

public abstract class AbstractVector2D implements Serializable, Point2 {

  /**
   * The primitive arguments are boxed into the Double fields, so a vector from this factory never
   * has null coordinates.
   */
  public static AbstractVector2D of(double x, double y) {
    return Vector2D.builder()
        .setX(x)
        .setY(y)
        .build();
  }

  /**
   * Copies the boxed values as they are, so null coordinates stay null.
   */
  public static AbstractVector2D copyOf(Point2 point) {
    return Vector2D.builder()
        .setX(point.getX())
        .setY(point.getY())
        .build();
  }

  /**
   * Unboxes into of(double, double), so a null x or y throws NullPointerException.
   */
  @Override
  public Point2 withPosition(Double x, Double y) {
    return of(x, y);
  }

  /**
   * For example, x 1.5 and y -2.0 give "(1.5, -2.0)"; null coordinates print as "null".
   */
  @Override
  public String getName() {
    return "(" + getX() + ", " + getY() + ")";
  }

}
