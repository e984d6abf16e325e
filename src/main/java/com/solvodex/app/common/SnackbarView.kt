/*
 * Content view for CustomSnackbar: it inflates TitleBinding3 into this FrameLayout and pads it.
 * Both ContentViewCallback methods are empty, so the content has no animation of its own, apart
 * from the bar's fade.
 */
package com.solvodex.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TitleBinding3
import com.google.android.material.snackbar.ContentViewCallback
import app.ui.dpToPx

class SnackbarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {
  var binding: TitleBinding3

  init {
    binding = TitleBinding3.inflate(LayoutInflater.from(context), this, true)
    // Without clipping, the elevation shadow that CustomSnackbar adds to rootLayout can draw into
    // this padding.
    clipToPadding = false
    clipChildren = false
    setPadding(16.dpToPx(), 6.dpToPx(), 16.dpToPx(), 16.dpToPx())
  }

  override fun animateContentOut(animationMode: Int, animationDuration: Int) {

  }

  override fun animateContentIn(animationMode: Int, animationDuration: Int) {

  }

}
