/*
 * Shows a consent WebView in a full-screen fragment styled by the shared CmpUIConfig. The
 * CmpWebView comes in through createFragment and survives view recreation: onCreateView detaches
 * it from any earlier parent and wraps it in a new FrameLayout, and onDestroyView detaches it
 * again so it outlives the fragment's views. Enter and exit animations come from the configured
 * window animation style, and the default fragment animation is used when the style has none.
 */
package cmp.webview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import net.consentmanager.sdk.consentlayer.model.CmpUIConfig

class CmpFragment : Fragment() {
    private var webView: CmpWebView? = null

    /**
     * Both animation resources are looked up and one is picked by direction; an id of 0 means the
     * style defines none, so the superclass decides.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val context: Context? = getContext()
        if (context != null) {
            val config: CmpUIConfig = CmpUIConfig
            val enterResId: Int = this.resolveAttrResourceId(
                context,
                config.windowAnimations,
                android.R.attr.windowEnterAnimation
            )
            val exitResId: Int = this.resolveAttrResourceId(
                context,
                config.windowAnimations,
                android.R.attr.windowExitAnimation
            )
            val animResId: Int = if (enter) enterResId else exitResId
            if (animResId != 0) {
                return AnimationUtils.loadAnimation(context, animResId)
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A View can have only one parent, so the WebView is removed from the layout it was last
        // in before it is added here.
        val cmpWebView: CmpWebView? = webView
        if (cmpWebView != null) {
            val parent: ViewParent? = cmpWebView.getParent()
            if (parent != null) {
                val existingParent: ViewGroup = parent as ViewGroup
                existingParent.removeView(cmpWebView)
            }
        }

        val layout = FrameLayout(requireContext())
        // -1 is MATCH_PARENT for both width and height.
        layout.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // Only createFragment sets webView; a fragment built any other way shows an empty layout.
        if (cmpWebView != null) {
            layout.addView(cmpWebView)
        }

        val config: CmpUIConfig = CmpUIConfig
        val backgroundDrawable: Drawable? = config.backgroundDrawable
        if (backgroundDrawable != null) {
            layout.background = backgroundDrawable
        }

        layout.setFocusable(config.isFocusable)
        // A clickable layout consumes touches itself, so when outside touches are not allowed they
        // stop here and do not reach views underneath.
        layout.setClickable(!config.isOutsideTouchable)

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val cmpWebView: CmpWebView? = webView
        if (cmpWebView != null) {
            val parent = cmpWebView.getParent()
            if (parent is ViewGroup) {
                parent.removeView(cmpWebView)
            }
        }
    }

    /**
     * Returns the resource id of one attribute in a style resource, or 0 when the attribute is
     * missing; the TypedArray is recycled before returning, as its API requires.
     */
    fun resolveAttrResourceId(context: Context, styleResId: Int, attributeId: Int): Int {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(styleResId, intArrayOf(attributeId))
        val resourceId: Int =
            typedArray.getResourceId(0, 0)
        typedArray.recycle()
        return resourceId
    }

    companion object Factory {
        fun createFragment(cmpWebView: CmpWebView): CmpFragment {
            val fragment = CmpFragment()
            fragment.webView = cmpWebView
            return fragment
        }
    }
}
