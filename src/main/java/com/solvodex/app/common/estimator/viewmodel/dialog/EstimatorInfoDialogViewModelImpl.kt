/*
 * Builds the estimator info dialog's content from its navigation data: a fixed top icon, an
 * optional remote image with a pinch hint, and optional text. Whether an image URL is present
 * decides the icon alignment, the image and the hint together. The init block then runs the hint's
 * timed show-and-hide on the given coroutine scope, so cancelling that scope stops it. Dialog
 * results are ignored.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import localization.Localizer
import icons.ButtonIcons
import app.localization.TranslationKey
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.image
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EstimatorInfoDialogViewModelImpl(
    private val navigationData: EstimatorInfoDialogNavigationData,
    coroutineScope: CoroutineScope,
    i18N: Localizer
) : VMDViewModelImpl(coroutineScope), EstimatorInfoDialogViewModel {
    override val topIcon: VMDImageViewModelImpl =
        image(VMDImageDescriptor.Local(ButtonIcons.estimatorInfoDialogTopIcon))

    /**
     * The icon is centred only when no image sits beside it; any image URL aligns it left.
     */
    override val topIconAlignment: EstimatorInfoDialogViewModel.Alignment =
        if (navigationData.imageUrl == null) EstimatorInfoDialogViewModel.Alignment.CENTER
        else EstimatorInfoDialogViewModel.Alignment.LEFT

    /**
     * Null when there is no image URL, and `placeholderGrey` is given as the remote descriptor's
     * placeholder.
     */
    override val image: VMDImageViewModelImpl? = navigationData.imageUrl?.let {
        image(VMDImageDescriptor.Remote(it, ButtonIcons.placeholderGrey))
    }

    /**
     * Created hidden so the hint stays out of view until the init timer reveals it.
     */
    override val imageText: VMDTextViewModelImpl? = if (navigationData.imageUrl != null) {
        text(i18N.translate(TranslationKey.ESTIMATOR_INFO_DIALOG_IMAGE_PINCH)) { isHidden = true }
    } else null

    override val text: VMDTextViewModelImpl? = navigationData.text?.let { text(it) }

    init {
        // `imageText` is a `val` set only when an image URL exists, so the launched block can use
        // it without a null check.
        if (imageText != null) {
            // Show the pinch hint after one second, then hide it again three seconds later
            coroutineScope.launch {
                delay(1000L)
                imageText.isHidden = false
                delay(3000L)
                imageText.isHidden = true
            }
        }
    }

    override fun onDialogResult(resultData: DialogResultData?) {}
}
