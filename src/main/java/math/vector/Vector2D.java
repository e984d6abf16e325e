/*
 * Mutable 2D vector with nullable Double coordinates. Vector2DBuilder sets fields on one instance
 * and returns that same instance from build. equals and hashCode treat null as an ordinary value,
 * so two vectors with both coordinates null are equal and both hash to 0.
 */
package math.vector;

public class Vector2D extends AbstractVector2D {

  /**
   * Package-visible, and null when unset.
   */
  Double x;
  Double y;

  public Vector2D(AbstractVector2D point) {
    copyFrom(point);
  }

  public Vector2D() {
  }

  public static Vector2DBuilder builder() {
    return new Vector2DBuilder();
  }

  /**
   * Requires exactly the same class, so a Vector2D never equals a subclass instance. Coordinates
   * are compared with Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    AbstractVector2D that = (AbstractVector2D) o;

    if (getX() != null ? !getX().equals(that.getX()) : that.getX() != null)
      return false;
    return getY() != null ? getY().equals(that.getY()) : that.getY() == null;
  }

  @Override
  public int hashCode() {
    // Uses the 31-multiplier pattern over x then y; a null coordinate contributes 0.
    int result = getX() != null ? getX().hashCode() : 0;
    result = 31 * result + (getY() != null ? getY().hashCode() : 0);
    return result;
  }

  /**
   * Copies the boxed references; a null point throws NullPointerException.
   */
  public void copyFrom(AbstractVector2D point) {
    this.x = point.getX();
    this.y = point.getY();
  }

  public void setX(Double x) {
    this.x = x;
  }

  @Override
  public Double getX() {
    return x;
  }

  public void setY(Double y) {
    this.y = y;
  }

  @Override
  public Double getY() {
    return y;
  }

  /**
   * Returns this same instance; the builder and the adapter hand out the object they filled.
   */
  public Vector2D self() {
    return this;
  }

  @Override
  public String toString() {
    return "Vector2D{" +
        "x=" + x +
        ", y=" + y +
        '}';
  }

  /**
   * Wraps one Vector2D from construction. build returns that instance, not a copy, so a setX after
   * build changes the vector that was already returned.
   */
  public static class Vector2DBuilder {

    private final Vector2D vector;

    public Vector2DBuilder() {
      vector = new Vector2D();
    }

    /**
     * Starts from point's coordinates through the copying constructor.
     */
    public Vector2DBuilder(AbstractVector2D point) {
      vector = new Vector2D(point);
    }

    public Vector2D build() {
      return vector.self();
    }

    public Vector2DBuilder setX(Double x) {
      vector.setX(x);
      return this;
    }

    public Vector2DBuilder setY(Double y) {
      vector.setY(y);
      return this;
    }

  }

}
