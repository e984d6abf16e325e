/*
 * Static binding adapters that each map one model value to one view property. Most of them resolve
 * ImageResource keys through ImageResolverHolder before setting a drawable. The later functions
 * expose the same bindings under other names by calling a counterpart, so changing a counterpart
 * changes every name for it. With no resolver, or a null or unmapped image, the image bindings
 * pass null and so clear that image or compound drawable.
 */
package app.binding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.dpToPx
import app.ui.setCornerRadius
import app.ui.setDrawableStartPacked
import app.view.setHidden
import app.property.ImageResource
import app.color.ColorValue
import app.action.TapAction

object ViewBindings {

    @JvmStatic
    fun bindBackgroundColor(view: View, color: ColorValue) {
        // color.color is used as an ARGB int. A background that is not a plain color is replaced
        // by one.
        view.setBackgroundColor(color.color)
    }

    @JvmStatic
    fun bindImageResource(view: ImageView, image: ImageResource?) {
        // Unlike BindingDispatcher.bindImageResource, a null image is not skipped. It resolves to
        // null and clears the drawable.
        val drawable = ImageResolverHolder.resolver?.getDrawable(view.context, image)
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    fun bindElevation(view: View, radiusPx: Float) {
        // Takes the radius already in pixels and sets it as the view's corner radius.
        view.setCornerRadius(radiusPx)
    }

    @JvmStatic
    fun bindElevationDp(view: View, radiusDp: Float) {
        // dpToPx converts first, so this form takes dp while bindElevation takes pixels.
        view.setCornerRadius(dpToPx(radiusDp))
    }

    @JvmStatic
    fun bindDrawableStart(textView: TextView, image: ImageResource?) {
        val drawable = ImageResolverHolder.resolver?.getDrawable(textView.context, image)
        // The drawable, null included, goes to setDrawableStartPacked unchanged.
        textView.setDrawableStartPacked(drawable)
    }

    // Places the drawable on the left side only.
    @JvmStatic
    fun bindDrawableAll(textView: TextView, image: ImageResource?) {
        val drawable = ImageResolverHolder.resolver?.getDrawable(textView.context, image)
        // Intrinsic bounds keep the drawable at its own size. The top, right and bottom slots are
        // cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    @JvmStatic
    fun bindDrawableEnd(textView: TextView, image: ImageResource?) {
        val drawable = ImageResolverHolder.resolver?.getDrawable(textView.context, image)
        // Only the right slot is set. Left, top and bottom become null, so a drawable set by
        // another of these calls is removed.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    @JvmStatic
    fun bindOnClick(view: View, action: TapAction?) {
        // A null action removes the listener and marks the view non-clickable. Setting a listener
        // makes the view clickable again.
        if (action != null) {
            view.setOnClickListener { invokeAction(action, it) }
        } else {
            view.setOnClickListener(null)
            view.isClickable = false
        }
    }

    private fun invokeAction(action: TapAction, anchor: View) {
        action.perform()
    }

    @JvmStatic
    fun bindDrawableTop(textView: TextView, image: ImageResource?) {
        val drawable = ImageResolverHolder.resolver?.getDrawable(textView.context, image)
        // Only the top slot is set. The other three are cleared, with intrinsic bounds as above.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    @JvmStatic
    fun bindHidden(view: View, hidden: Boolean) {
        // Hides without animation. ViewBindingAdapters.bindHiddenAnimated is the animated form.
        view.setHidden(hidden)
    }

    // The same bindings under the other names the bindings call.

    @JvmStatic
    fun bindTapAction(view: View, action: TapAction?) = bindOnClick(view, action)

    @JvmStatic
    fun onClick(view: View, action: TapAction?) = bindOnClick(view, action)

    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) = bindHidden(view, hidden)

    /**
     * The parameter is a hidden flag, so true hides the view, the same as setHidden.
     */
    @JvmStatic
    fun visibleOrGone(view: View, hidden: Boolean) = bindHidden(view, hidden)

    @JvmStatic
    fun setSourceImage(view: ImageView, image: ImageResource?) = bindImageResource(view, image)

    @JvmStatic
    fun setDrawableEnd(textView: TextView, image: ImageResource?) = bindDrawableEnd(textView, image)

    /**
     * Places the image at the start side through bindDrawableStart.
     */
    @JvmStatic
    fun bindIcon(textView: TextView, image: ImageResource?) = bindDrawableStart(textView, image)

    /**
     * Goes through bindDrawableAll, so the image lands in the left slot only.
     */
    @JvmStatic
    fun bindButtonStyle(textView: TextView, image: ImageResource?) = bindDrawableAll(textView, image)

    /**
     * Takes dp, converted by bindElevationDp before the corner radius is set.
     */
    @JvmStatic
    fun bindCornerRadius(view: View, radiusDp: Float) = bindElevationDp(view, radiusDp)
}
