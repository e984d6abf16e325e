package app.product.details

import Cf.M_2
import app.flow.ext.toMutableState
import app.flow.ext.toStateFlow
import app.i18n.Localizer
import icons.ButtonIcons
import app.localization.TranslationKey
import app.ui.components.ImageItem
import app.ui.components.ToolbarAction
import l7.b_2

class ProductDetailsViewModelImpl(
    i18N: Localizer,
    private val productName: String,
    private val imageUrls: String
) : ProductDetailsViewModel(), Dg.a_2 {
    override val productNameState: M_2<String> = productName
        .toMutableState().toStateFlow(
            coroutineScope = b_2.a(this),
            ""
        )

    private var navigationDelegate: Dismissable? = null

    override fun setNavigationDelegate(navigationDelegate: Dismissable?) {
        this.navigationDelegate = navigationDelegate
    }

    /**
     * The delegate is read at click time, so one set later still gets close(); with none set, a
     * click does nothing.
     */
    override val toolbarAction = ToolbarAction(
        stateFlow = ButtonIcons.toolbarBack.toMutableState(),
        onClick = { navigationDelegate?.close() }
    )

    override val defaultView = ButtonIcons.view360
    override val viewLabel: String = i18N.b(TranslationKey.PRODUCT_DETAILS_360_VIEW)
    override val viewDescription = i18N.b(TranslationKey.PRODUCT_DETAILS_360_VIEW_DESCRIPTION)
    /**
     * Split on commas with no trimming, so a space after a comma stays in the next URL.
     */
    override val imageItems: M_2<List<ImageItem>> = imageUrls.split(",").map {
        ImageItem(it, null)
    }.toMutableState().toStateFlow(b_2.a(this), listOf())
}
