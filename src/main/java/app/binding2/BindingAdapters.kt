/*
 * Static methods, each marked @JvmStatic so the bindings can call them as plain static methods on
 * BindingAdapters. Most pass their arguments unchanged to ViewBindings, ViewBindingAdapters,
 * BindingDispatcher or FloorPlanBindingAdapters, so several names lead to the same binding. Kotlin
 * picks between overloads by the view's declared type. The methods with their own bodies that take
 * a nullable model return at once on null, so the view keeps whatever it last showed, and most of
 * them apply the hidden flag before anything else.
 */
package app.binding2

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.action.TapAction
import app.button.ButtonModel
import app.color.ColorValue
import app.form.HiddenToggleItem
import app.form.RangeFieldContract
import app.form.TextImageView
import app.productdetails3.View360ViewModel
import app.view2.PlanView
import com.solvodex.app.plan.FloorPlanViewV2
import app.progress.ProgressModel
import app.property.ImageResource
import app.property.ViewModelHolder
import app.text2.TextItem
import app.textfield.EditTextStateModel
import app.toggle.Toggle
import app.ui3.IconItem
import app.ext.loadRemoteImage
import app.view.setHidden
import com.rd.PageIndicatorView

/**
 * The bindings' general adapter: ViewBindings' bindings under the names the bindings call, plus
 * buttons, icon items, text images, toggles and the page indicator.
 */
object BindingAdapters {
    @JvmStatic
    fun bindHidden(view: View, hidden: Boolean) = ViewBindings.bindHidden(view, hidden)

    /**
     * A second name for bindHidden; both forward to ViewBindings.bindHidden, so layouts using
     * either get the same result.
     */
    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) = ViewBindings.bindHidden(view, hidden)

    @JvmStatic
    fun bindEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    /**
     * A null action is handed on to ViewBindings.bindOnClick as it is.
     */
    @JvmStatic
    fun bindOnClick(view: View, action: TapAction?) = ViewBindings.bindOnClick(view, action)

    /**
     * Takes pixels; the next two methods take density-independent pixels and share
     * ViewBindings.bindElevationDp.
     */
    @JvmStatic
    fun bindElevation(view: View, radiusPx: Float) = ViewBindings.bindElevation(view, radiusPx)

    @JvmStatic
    fun bindElevationDp(view: View, radiusDp: Float) = ViewBindings.bindElevationDp(view, radiusDp)

    @JvmStatic
    fun setElevationDp(view: View, radiusDp: Float) = ViewBindings.bindElevationDp(view, radiusDp)

    @JvmStatic
    fun setBackgroundColor(view: View, color: ColorValue) = ViewBindings.bindBackgroundColor(view, color)

    @JvmStatic
    fun tintViewColor(textView: TextView, @ColorInt color: Int) = ViewBindingAdapters.tintCompoundDrawables(textView, color)

    @JvmStatic
    fun setColorResId(view: View, dp: Int) = ViewBindingAdapters.bindColorResource(view, dp)

    /**
     * A null list is handed on unchanged to ViewBindingAdapters.submitRecyclerItems.
     */
    @JvmStatic
    fun setItemList(view: RecyclerView, items: List<ViewModelHolder>?) = ViewBindingAdapters.submitRecyclerItems(view, items)

    @JvmStatic
    fun bindImageResource(view: ImageView, image: ImageResource?) = ViewBindings.bindImageResource(view, image)

    /** The button's icon on a floating button. */
    @JvmStatic
    fun bindButtonStyle(view: ImageView, image: ImageResource?) = ViewBindings.bindImageResource(view, image)

    /**
     * On a text view the same image goes to ViewBindings.bindDrawableAll instead; which overload
     * runs depends on the view's declared type.
     */
    @JvmStatic
    fun bindButtonStyle(textView: TextView, image: ImageResource?) = ViewBindings.bindDrawableAll(textView, image)

    @JvmStatic
    fun bindDrawableAll(textView: TextView, image: ImageResource?) = ViewBindings.bindDrawableAll(textView, image)

    @JvmStatic
    fun bindDrawableEnd(textView: TextView, image: ImageResource?) = ViewBindings.bindDrawableEnd(textView, image)

    /**
     * Image views get the image state and text views the text state; a plain View falls to the
     * overload with its own body below.
     */
    @JvmStatic
    fun bindButton(view: ImageView, button: ButtonModel?) = BindingDispatcher.bindImageState(view, button)

    @JvmStatic
    fun bindButton(view: TextView, button: ButtonModel?) = BindingDispatcher.bindTextState(view, button)

    /** A button model on a plain container: hidden, enabled and selected state, and its tap. */
    @JvmStatic
    fun bindButton(view: View, button: ButtonModel?) {
        // A null button leaves hidden, enabled, selected and the old click listener as they were.
        if (button == null) return
        view.setHidden(button.isHidden)
        view.isEnabled = button.isEnabled
        // isSelected may be null; comparing it with true turns null into not selected.
        view.isSelected = button.isSelected == true
        // The lambda reads button.action when the tap happens, not when binding, so a null action
        // then makes the tap do nothing; each rebind replaces the listener.
        view.setOnClickListener { button.action?.perform() }
    }

    @JvmStatic
    fun bindButtonModel(view: ImageView, button: ButtonModel?) = BindingDispatcher.bindImageState(view, button)

    @JvmStatic
    fun bindButtonModel(view: TextView, button: ButtonModel?) = BindingDispatcher.bindTextState(view, button)

    @JvmStatic
    fun bindTitle(view: TextView, button: ButtonModel?) = BindingDispatcher.bindTextState(view, button)

    /** The button's image as the label's start drawable. */
    @JvmStatic
    fun applyButtonStyle(view: TextView, button: ButtonModel?) {
        if (button == null) return
        // Only the start drawable is bound; title, flags and tap stay as they were.
        ViewBindings.bindDrawableStart(view, button.imageResource)
    }

    @JvmStatic
    fun bindEditTextStateModel(view: EditText, viewModel: EditTextStateModel?) =
        BindingDispatcher.bindEditTextStateModel(view, viewModel)

    /**
     * bindText, bindTextItem and bindSecondaryText are three names for the same
     * BindingDispatcher.bindTextModel call.
     */
    @JvmStatic
    fun bindText(view: TextView, item: TextItem?) = BindingDispatcher.bindTextModel(view, item)

    @JvmStatic
    fun bindTextItem(view: TextView, item: TextItem?) = BindingDispatcher.bindTextModel(view, item)

    @JvmStatic
    fun bindSecondaryText(view: TextView, item: TextItem?) = BindingDispatcher.bindTextModel(view, item)

    /** Hidden state and the icon's drawable. */
    @JvmStatic
    fun bindImage(view: ImageView, item: IconItem?) {
        if (item == null) return
        // Visibility first, then the icon through the same image binding that bindImageResource
        // uses.
        view.setHidden(item.isHidden)
        ViewBindings.bindImageResource(view, item.icon)
    }

    /** Hidden state and the image loaded from the item's address, its icon as placeholder. */
    @JvmStatic
    fun bindRemoteImage(view: ImageView, item: IconItem?) {
        if (item == null) return
        view.setHidden(item.isHidden)
        // The whole item, not just its icon, is handed to loadRemoteImage.
        view.loadRemoteImage(item)
    }

    @JvmStatic
    fun bindIcon(view: ImageView, item: IconItem?) = bindImage(view, item)

    /**
     * Handled in FloorPlanBindingAdapters, where a controller that is not a CanvasLayer leaves the
     * plan view unchanged.
     */
    @JvmStatic
    fun bindDrawingController(view: FloorPlanViewV2, controller: PlanView?) =
        FloorPlanBindingAdapters.bindDrawingController(view, controller)

    /** The 360 view's preview image: an icon item like the others. */
    @JvmStatic
    fun bindView360Model(view: ImageView, item: View360ViewModel?) = bindImage(view, item)

    /** Hidden state and the progress, a percentage. */
    @JvmStatic
    fun bindProgress(view: ProgressBar, model: ProgressModel?) {
        if (model == null) return
        view.setHidden(model.isHidden)
        // A null progress leaves the bar where it was; toInt() converts the value to the bar's Int
        // progress.
        model.progress?.let { view.progress = it.toInt() }
    }

    @JvmStatic
    fun bindIconItem(view: ImageView, item: IconItem?) = bindImage(view, item)

    /** Hidden state, text, text colour and the image as start drawable. */
    @JvmStatic
    fun bindTextImage(view: TextView, item: TextImageView?) {
        if (item == null) return
        view.setHidden(item.isHidden)
        view.text = item.text
        // A null colour keeps the view's current text colour.
        item.textColor?.let { view.setTextColor(it.color) }
        ViewBindings.bindDrawableStart(view, item.imageResource)
    }

    @JvmStatic
    fun bindItemModel(view: View, item: HiddenToggleItem?) {
        if (item == null) return
        view.setHidden(item.isHidden)
    }

    @JvmStatic
    fun bindToggle(view: CompoundButton, toggle: Toggle?) {
        if (toggle == null) return
        // This overload takes a Toggle and the next one a ButtonModel; the argument's declared
        // type picks between them.
        BindingDispatcher.bindSwitchModel(view, toggle)
    }

    /** A button model on a switch: its text, flags and tap as for a text button, selected = checked. */
    @JvmStatic
    fun bindToggle(view: CompoundButton, toggle: ButtonModel?) {
        if (toggle == null) return
        BindingDispatcher.bindTextState(view, toggle)
        // Checked follows the button's selected flag; a null flag leaves the switch unchecked.
        view.isChecked = toggle.isSelected == true
    }

    /** One dot per page (max), the current page (value) selected. */
    @JvmStatic
    fun bindPageIndicator(view: PageIndicatorView, pages: RangeFieldContract?) {
        if (pages == null) return
        view.setHidden(pages.isHidden)
        // A null max shows no dots and a null value selects position 0; for example max 4 with
        // value null gives four dots with position 0 selected.
        view.count = pages.max ?: 0
        view.selection = pages.value ?: 0
    }

    @JvmStatic
    fun bindPageControl(view: PageIndicatorView, pages: RangeFieldContract?) = bindPageIndicator(view, pages)

    /** Scrolls the page list to the current page. */
    @JvmStatic
    fun bindPageListControl(view: RecyclerView, pages: RangeFieldContract?) {
        // Returns without scrolling when either the range or its value is null.
        val page = pages?.value ?: return
        view.scrollToPosition(page)
    }
}
