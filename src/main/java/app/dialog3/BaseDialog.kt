package app.dialog3

import android.app.Dialog
import android.content.Context
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

abstract class BaseDialog(
  context: Context,
  themeResId: Int
) : Dialog(
  context,
  themeResId
) {

  /**
   * window is null for a dialog without a window, and then no flags are set.
   */
  init {

    // Lay the window out edge to edge, also into the display cutout
    window?.apply {

      // Lets the window extend outside the screen bounds.
      setFlags(FLAG_LAYOUT_NO_LIMITS, FLAG_LAYOUT_NO_LIMITS)

      // Short-edges mode lets the layout reach into the cutout.
      DisplayCutoutHelper.setLayoutInDisplayCutoutMode(attributes, LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
    }

  }
}
