/*
 * Builds the product details state from a name and a comma-separated URL string given at
 * construction. The name and images are exposed as state flows in the view model's scope, and the
 * labels come from the localizer. The back action closes whichever Dismissable was set last and
 * does nothing while none is set.
 */
package app.product.details

import kotlinx.coroutines.flow.StateFlow as M_2
import app.flow.ext.toMutableState
import app.flow.ext.toStateFlow
import localization.Localizer
import icons.ButtonIcons
import app.platform.LocalizationKey as TranslationKey
import app.ui.components.ImageItem
import app.ui.components.ToolbarAction
import androidx.lifecycle.viewModelScope
import org.koin.core.component.KoinComponent

class ProductDetailsViewModelImpl(
    i18N: Localizer,
    private val productName: String,
    private val imageUrls: String
) : ProductDetailsViewModel(), KoinComponent {
    override val productNameState: M_2<String> = toMutableState(productName).toStateFlow(
            viewModelScope,
            ""
        )

    private var navigationDelegate: Dismissable? = null

    override fun setNavigationDelegate(navigationDelegate: Dismissable?) {
        this.navigationDelegate = navigationDelegate
    }

    override val toolbarAction = ToolbarAction(
        stateFlow = toMutableState(ButtonIcons.toolbarBack),
        onClick = { navigationDelegate?.close() }
    )

    override val defaultView = ButtonIcons.view360
    override val viewLabel: String = i18N.translate(TranslationKey.PRODUCT_DETAILS_360_VIEW)
    override val viewDescription = i18N.translate(TranslationKey.PRODUCT_DETAILS_360_VIEW_DESCRIPTION)
    /**
     * Each comma-separated piece becomes one item with a null second value, so "a.jpg,b.jpg" gives
     * two items and a string with no comma gives one.
     */
    override val imageItems: M_2<List<ImageItem>> = toMutableState(imageUrls.split(",").map {
        ImageItem(it, null)
    }).toStateFlow(viewModelScope, listOf())
}
