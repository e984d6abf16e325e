package app.binding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.button.ButtonModel
import app.obrorix.ProductItem
import app.view2.PlanView
import com.solvodex.app.plan.FloorPlanViewV2
import floorplan.drawing.CanvasLayer
import brarorex.ChoiceItem
import app.text2.TextItem
import app.ui3.IconItem

/** The floor-plan screens' names for the general bindings. */
object FloorPlanBindingAdapters {
    @JvmStatic
    fun bindActionButton(view: TextView, button: ButtonModel?) = BindingDispatcher.bindTextState(view, button)

    @JvmStatic
    fun bindHidden(view: View, hidden: Boolean) = ViewBindings.bindHidden(view, hidden)

    @JvmStatic
    fun bindIcon(view: ImageView, item: IconItem?) = BindingAdapters.bindImage(view, item)

    @JvmStatic
    fun bindIconItem(view: ImageView, item: IconItem?) = BindingAdapters.bindImage(view, item)

    @JvmStatic
    fun bindImage(view: ImageView, item: IconItem?) = BindingAdapters.bindImage(view, item)

    /** Hands the plan's drawing layer to the plan view; a plan without one leaves the view as it is. */
    @JvmStatic
    fun bindDrawingController(view: FloorPlanViewV2, controller: PlanView?) {
        (controller as? CanvasLayer)?.let { view.setRendererDrawingController(it) }
    }

    /** The product's title. */
    @JvmStatic
    fun bindProduct(view: TextView, item: ProductItem?) = BindingDispatcher.bindTextModel(view, item?.title)

    /** A tap on the view runs the choice's tap action. */
    @JvmStatic
    fun bindTapAction(view: View, item: ChoiceItem?) = ViewBindings.bindOnClick(view, item?.tapAction)

    @JvmStatic
    fun bindLabel(view: TextView, item: TextItem?) = BindingDispatcher.bindTextModel(view, item)

    @JvmStatic
    fun bindTint(view: ImageView, @ColorInt color: Int) = view.setColorFilter(color)
}
