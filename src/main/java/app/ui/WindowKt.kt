package app.ui

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

/** Update system status bar text color to either dark or light */
fun Window.updateStatusBar(light: Boolean) {
  // These flags replace the whole visibility set, so light status bar adds only
  // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and other bits such as the light navigation bar flag are
  // cleared.
  val flags =
      if (light)
          (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
      else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

  // Writes only when the flags differ.
  if (decorView.systemUiVisibility != flags) {
    decorView.systemUiVisibility = flags
  }
}

/** Switches the navigation bar between light (dark icons) and dark (light icons) appearance */
fun Window.setLightNavigationBar(isLight: Boolean) {
  // On API 30 and up, the mask limits the change to the light navigation bar bit.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    insetsController?.setSystemBarsAppearance(
        if (isLight) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
  } else {
    // Older releases toggle just this one bit and keep the other flags.
    if (isLight) {
      decorView.systemUiVisibility =
          decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else {
      decorView.systemUiVisibility =
          decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }
  }
}
