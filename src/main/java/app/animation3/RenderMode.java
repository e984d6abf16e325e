package app.animation3;

public enum RenderMode {
  AUTOMATIC,
  HARDWARE,
  SOFTWARE;

  /**
   * Returns whether to use the software renderer for the given SDK level, mask or matte use and layer count.
   */
  public boolean shouldUseSoftwareRendering(
      int sdkInt, boolean hasMaskOrMatte, int numLayers) {
    switch (this) {
      case SOFTWARE:
        return true;
      case HARDWARE:
        return false;
      case AUTOMATIC:
      default:
        // Masks and mattes force software below SDK 28, and more than 4 layers always does.
        // Otherwise SDK 25 and below use software. For example, SDK 27 with a mask gives software;
        // SDK 30 with 3 layers gives hardware.
        if (sdkInt < 28 && hasMaskOrMatte) {
          return true;
        }
        if (numLayers > 4) {
          return true;
        }
        return sdkInt <= 25;
    }
  }
}
