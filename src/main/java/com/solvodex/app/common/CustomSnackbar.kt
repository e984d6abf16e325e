package com.solvodex.app.common

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.ui3.ResultStatus
import androidx.core.content.ContextCompat
import app.ui.dpToPx
import app.ui.dpToPxFloat
import app.ui.setCornerRadius

/**
 * Snackbar pinned to the top of the parent, showing a SnackbarView as its content.
 */
class CustomSnackbar(parent: ViewGroup, content: SnackbarView) : BaseTransientBottomBar<CustomSnackbar>(parent, content, content) {
  init {
    getView().setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
    getView().setPadding(0, 0, 0, 0)
    // Set Margin
    getView().layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
      topMargin = 100.dpToPx()
      when (this) {
        is FrameLayout.LayoutParams -> gravity = Gravity.TOP
        is CoordinatorLayout.LayoutParams -> gravity = Gravity.TOP
      }
    }

    setAnimationMode(ANIMATION_MODE_FADE)
  }

  companion object {
    /**
     * Walks up from the view. A CoordinatorLayout or the content FrameLayout wins at once.
     * Otherwise the outermost FrameLayout seen is returned, or null when there is none.
     */
    private fun findSuitableParent(view: View): ViewGroup? {
      var currentView: View? = view
      var fallback: ViewGroup? = null

      do {
        when (currentView) {
          is CoordinatorLayout -> {
            // We've found a CoordinatorLayout, use it
            return currentView
          }
          is FrameLayout -> {
            if (currentView.id == android.R.id.content) {
              // If we've found the content view, use it
              return currentView
            } else {
              // Else, we will keep the view as a fallback
              fallback = currentView
            }
          }
        }

        if (currentView != null) {
          // Else, we will loop and crawl up the view hierarchy and try again
          currentView = (currentView.parent as? View)
        }
      } while (currentView != null)

      // If we reach here then we didn't find a CoordinatorLayout or a content view space, return the fallback
      return fallback
    }

    /**
     * Throws IllegalArgumentException when the view has no suitable parent.
     */
    fun make(view: View, messageType: ResultStatus, title: String?, message: String?): CustomSnackbar {
      val parent = findSuitableParent(view)
        ?: throw IllegalArgumentException(
          "No suitable parent found from the given view. Please provide a valid view."
        )
      val context = view.context

      val generalSnackBar = SnackbarView(context)
      generalSnackBar.binding.apply {
        subtitleView.text = title
      }
      generalSnackBar.binding.titleView.setText(message)

      generalSnackBar.binding.rootLayout.run {
        setCornerRadius(4F.dpToPxFloat())
        elevation = 4F.dpToPxFloat()
      }
      return CustomSnackbar(parent, generalSnackBar)
    }
  }


}
