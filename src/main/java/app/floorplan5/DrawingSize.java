/*
 * Holds a nullable width and height as Double values behind DrawingSizeData, with a copy
 * constructor, setters and a builder whose build returns the held instance unchanged. No unit,
 * range or sign is enforced, so null, negative or NaN sizes are stored as given.
 */
package app.floorplan5;

public class DrawingSize implements DrawingSizeData {

  Double width;
  Double height;

  public DrawingSize(DrawingSizeData source) {
    this();
    copyFrom(source);
  }
  
  public static DrawingSizeBuilder builder() {
    return new DrawingSizeBuilder();
  }
  
  @Override
  public Double getWidth() {
    return width;
  }
  
  @Override
  public Double getHeight() {
    return height;
  }

  public DrawingSize build() {
    return this;
  }

  public void copyFrom(DrawingSizeData source) {
    this.width = source.getWidth();
    this.height = source.getHeight();
  }

  public void setHeight(Double height) {
      this.height = height;
  }

  public void setWidth(Double width) {
      this.width = width;
  }

  /**
   * Double.equals treats NaN as equal to NaN but 0.0 as unequal to -0.0, unlike ==, and a null
   * dimension matches only null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DrawingSizeData that = (DrawingSizeData) o;

    if (getWidth() != null ? !getWidth().equals(that.getWidth()) : that.getWidth() != null) return false;
    if (getHeight() != null ? !getHeight().equals(that.getHeight()) : that.getHeight() != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // width's hash times 31 plus height's hash, with each null dimension counting as 0.
    int result = getWidth() != null ? getWidth().hashCode() : 0;
    result = 31 * result + (getHeight() != null ? getHeight().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "JavaDrawingSize{" +
            "width=" + width +
            ", height=" + height +
            '}';
  }

  DrawingSize() {
  }

  /**
   * Sets fields on one held instance, and build hands back that same instance.
   */
  public static class DrawingSizeBuilder {
    private final DrawingSize target;
    public DrawingSizeBuilder() {
      target = new DrawingSize();
    }
    public DrawingSize build() {
      return target.build();
    }
    public DrawingSizeBuilder withHeight(Double height) {
      target.setHeight(height);
      return this;
    }
    public DrawingSizeBuilder withWidth(Double width) {
      target.setWidth(width);
      return this;
    }
    public DrawingSizeBuilder(DrawingSizeData source) {
      target = new DrawingSize(source);
    }
  }

}
