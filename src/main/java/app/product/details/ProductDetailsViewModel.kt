/*
 * Abstract state for a product details screen: observable name and image lists, fixed labels, a
 * toolbar action and a settable close target.
 */
package app.product.details

import kotlinx.coroutines.flow.StateFlow as M_2
import icons.ButtonIcons
import app.ui.components.ImageItem
import app.ui.components.ToolbarAction
import app.viewmodel2.JobViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class ProductDetailsViewModel : JobViewModel() {
    abstract val viewDescription: String
    abstract val imageItems: M_2<List<ImageItem>>
    abstract val productNameState: M_2<String>
    abstract val defaultView: ButtonIcons?
    abstract val viewLabel: String
    abstract val toolbarAction: ToolbarAction<ButtonIcons>
    abstract fun setNavigationDelegate(navigationDelegate: Dismissable?)

    companion object {
        // Packs the arguments by position, so an implementation must take productName before
        // imageUrls.
        fun parameters(
            productName: String,
            imageUrls: String
        ): ParametersHolder = parametersOf(productName, imageUrls)
    }
}
