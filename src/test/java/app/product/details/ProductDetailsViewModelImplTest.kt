/*
 * Builds the product details view model from a product name and a comma-separated image list. It
 * idles the main looper so the model's state is published. It then checks the frame URLs, the
 * title, and that the toolbar action closes only while a delegate is set.
 */
package app.product.details

import android.app.Application
import localization.LocalizedKey
import localization.Localizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** The 360 viewer's frames come from the route's comma-separated image list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailsViewModelImplTest {

    private val localizer = object : Localizer {
        // Returns the key's string form, so no translation table is needed.
        override fun translate(key: LocalizedKey, vararg args: Any?): String = key.toString()
    }

    @Test
    fun framesFollowTheImageListInOrderAndTheBackButtonClosesOnlyWhileADelegateIsSet() {
        val viewModel = ProductDetailsViewModelImpl(localizer, "Heated mat", "front.jpg,side.jpg,back.jpg")
        // Runs work the view model posted to the main thread before its state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Splitting on commas turns the three names into three frames, in the same order.
        assertEquals(listOf("front.jpg", "side.jpg", "back.jpg"), viewModel.imageItems.value.map { it.url })
        assertEquals("Heated mat", viewModel.productNameState.value)

        var closed = 0
        viewModel.setNavigationDelegate(object : Dismissable { override fun close() { closed++ } })
        // The first click reaches the delegate. After the delegate is cleared, the second click
        // has no effect, so the count stays at 1.
        viewModel.toolbarAction.onClick()
        viewModel.setNavigationDelegate(null)
        viewModel.toolbarAction.onClick()
        assertEquals(1, closed)
    }
}
