/*
 * Runs the app's Compose components inside a ComposeView in a Robolectric activity and checks what
 * they expose through the accessibility node provider, as a screen reader would read it. show
 * attaches a view and draws a first frame. frame idles the main looper, then measures, lays out
 * and draws at 480 by 800. texts and click read from and act on the provider's virtual children.
 * Each test drives view-model state through flows or setters, lets the change reach the
 * composition by idling the looper or running a frame, then compares the texts shown. Every view
 * model shares one coroutine scope on the main dispatcher, cancelled after each test.
 */
package app.compose.components

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.shared.viewmodel.DefaultVMDToolbarViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDLabeledSingleLineTextFieldViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDLoadingButtonViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDMeasurementUnitTextFieldViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDToggleViewModelImpl
import kotlinx.coroutines.flow.flowOf
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app's Compose components, shown inside the Android views through ComposeView. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeComponentsTest {
    /**
     * SupervisorJob keeps one failing child from cancelling the others. Dispatchers.Main posts to
     * the Android main looper, which the tests advance by idling it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun tearDown() {
        // Cancels every coroutine launched in the shared scope, so none outlives the test.
        scope.cancel()
    }

    /**
     * Sets up a fresh activity and makes the ComposeView its full-size content, then runs one
     * frame so the composition and its accessibility tree exist before the first assertion. The
     * activity the callers pass to the ComposeView constructor is a different one that is never
     * set up.
     */
    private fun show(view: ComposeView): ComposeView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        frame(view)
        return view
    }

    /** One frame of the screen: the main looper runs, then the view is laid out and drawn. */
    private fun frame(view: View) {
        // Idling first lets posted recomposition and coroutine work run, so the frame drawn below
        // reflects the latest state.
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        // Exact 480 by 800 specs give every test the same bounds, so coordinates such as the (20,
        // 20) tap fall in a known space.
        view.layout(0, 0, 480, 800)
        // Drawing into an offscreen ARGB_8888 bitmap runs the real draw pass; NATIVE graphics mode
        // gives Robolectric a working Canvas for it.
        view.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
    }

    /** The texts the screen shows, as accessibility services read them. */
    private fun texts(view: View): List<String> {
        // The root node stands for the host view, and its children are the nodes Compose exposes.
        // mapNotNull drops children whose text is null, while an empty field still yields "", as
        // the field tests expect.
        val provider = view.accessibilityNodeProvider!!
        val root = provider.createAccessibilityNodeInfo(View.NO_ID)!!
        return (0 until root.childCount).mapNotNull {
            provider.createAccessibilityNodeInfo(virtualId(root, it))?.text?.toString()
        }
    }

    /**
     * getChildId returns a long with the virtual view id in its upper 32 bits. Shifting by 32 and
     * truncating gives the id the provider accepts.
     */
    private fun virtualId(info: AccessibilityNodeInfo, index: Int): Int = (info.getChildId(index) ushr 32).toInt()

    private fun tap(view: View, x: Float, y: Float) {
        // Both events share one down time, and the up comes 50 ms later. The frame afterwards lets
        // any state change from the click render.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        frame(view)
    }

    @Test
    fun toolbarShowsTitleChanges() {
        // title is a text property owned by a plain view model. Setting its text later must reach
        // the toolbar without any rebinding.
        val screen = VMDViewModelImpl(scope)
        val title = screen.text("Estimators")
        val toolbar = DefaultVMDToolbarViewModelImpl(titleInitialValue = title, coroutineScope = scope)
        val view = show(ComposeView(Robolectric.buildActivity(Activity::class.java).get()).apply {
            setContent { ToolbarView(toolbar) }
        })
        assertEquals(listOf("Estimators"), texts(view))

        // Only the looper needs idling here; the accessibility tree is read without a new draw.
        title.text = "Shower"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Shower"), texts(view))

        // bindTitle switches the toolbar's title source to a flow, and the frame renders that
        // flow's current value.
        val first = MutableStateFlow(screen.text("Bathroom"))
        toolbar.bindTitle(first)
        frame(view)
        assertEquals(listOf("Bathroom"), texts(view))

        // A new binding replaces the old one: the first flow no longer reaches the title.
        toolbar.bindTitle(MutableStateFlow(screen.text("Kitchen")))
        first.value = screen.text("Garage")
        frame(view)
        assertEquals(listOf("Kitchen"), texts(view))
    }

    @Test
    fun loadingButtonRunsActionOnTapOnlyWhileEnabled() {
        var taps = 0
        val enabled = MutableStateFlow(true)
        val loading = MutableStateFlow(false)
        // enabled and loading are flows the test flips, and the lambda counts how many times the
        // button's action ran.
        val button = VMDLoadingButtonViewModelImpl(scope, loading, enabled, VMDTextContent("Send"), { taps++ })
        val view = show(ComposeView(Robolectric.buildActivity(Activity::class.java).get()).apply {
            setContent { VMDLoadingButtonViewText(loadingButtonViewModel = button) }
        })
        assertEquals(listOf("Send"), texts(view))

        // While enabled, the tap must run the action exactly once.
        tap(view, 20f, 20f)
        assertEquals(1, taps)

        // The frame lets the composed button pick up the disabled state before the second tap. A
        // count still at 1 shows that tap was ignored.
        enabled.value = false
        frame(view)
        tap(view, 20f, 20f)
        assertEquals(1, taps)

        // While loading, the expected tree has no text nodes, so the Send label is no longer
        // exposed.
        loading.value = true
        frame(view)
        assertEquals(emptyList<String>(), texts(view))
    }

    @Test
    fun typingIntoLabeledFieldReachesItsViewModel() {
        // The label is the first text node. The field starts empty and appears as an empty string,
        // not as a missing node.
        val field = VMDLabeledSingleLineTextFieldViewModelImpl("Project name", "Name", coroutineScope = scope)
        val view = show(ComposeView(Robolectric.buildActivity(Activity::class.java).get()).apply {
            setContent { VMDLabeledSingleLineTextFieldView(androidx.compose.ui.Modifier, field) }
        })
        assertEquals(listOf("Project name", ""), texts(view))

        val provider = view.accessibilityNodeProvider!!
        val root = provider.createAccessibilityNodeInfo(View.NO_ID)!!
        // The field's virtual id is found by its isEditable flag rather than by its position among
        // the children.
        val fieldId = (0 until root.childCount).map { virtualId(root, it) }
            .first { provider.createAccessibilityNodeInfo(it)!!.isEditable }
        // ACTION_SET_TEXT puts the text in through the accessibility path, as a screen reader's
        // input would.
        provider.performAction(fieldId, AccessibilityNodeInfo.ACTION_SET_TEXT, Bundle().apply {
            putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, "Kitchen")
        })
        frame(view)
        // The text must reach the view model's textField and also come back into the rendered
        // node.
        assertEquals("Kitchen", field.textField.text)
        assertEquals(listOf("Project name", "Kitchen"), texts(view))
    }

    @Test
    fun toggleViewSelectsTheTappedButtonUntilTheSourceChanges() {
        // source is the outside selection flow. The toggle's selection follows it whenever it
        // emits a new value.
        val source = MutableStateFlow(VMDToggleViewModelImpl.ToggleOption.FIRST)
        val toggle = VMDToggleViewModelImpl("Units", flowOf("Feet"), flowOf("Metre"), source, coroutineScope = scope)
        val view = show(ComposeView(Robolectric.buildActivity(Activity::class.java).get()).apply {
            setContent { ToggleView(toggleViewModel = toggle) }
        })
        // The title comes first, then the two button labels, with button1 selected to match source
        // = FIRST.
        assertEquals(listOf("Units", "Feet", "Metre"), texts(view))
        assertEquals(listOf(true, false), listOf(toggle.button1.isSelected, toggle.button2.isSelected))

        // The click changes the selection locally even though source still holds FIRST.
        click(view, "Metre")
        assertEquals(listOf(false, true), listOf(toggle.button1.isSelected, toggle.button2.isSelected))

        // MutableStateFlow skips a value equal to the current one. Setting FIRST again directly
        // would emit nothing and leave the Metre choice in place, so the test goes through SECOND
        // first and idles between.
        source.value = VMDToggleViewModelImpl.ToggleOption.SECOND
        shadowOf(Looper.getMainLooper()).idle()
        source.value = VMDToggleViewModelImpl.ToggleOption.FIRST
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), listOf(toggle.button1.isSelected, toggle.button2.isSelected))
    }

    @Test
    fun hiddenMeasurementFieldShowsNothing() {
        // The unit label is set before composition, so the first frame already shows the empty
        // value and "ft".
        val field = VMDMeasurementUnitTextFieldViewModelImpl(scope)
        field.unitLabel.text = "ft"
        val hidden = MutableStateFlow(false)
        // The hidden flow is bound before show. Flipping it later must remove both nodes, the
        // value text and the unit.
        field.bindHidden(hidden)
        val view = show(ComposeView(Robolectric.buildActivity(Activity::class.java).get()).apply {
            setContent { VMDMeasurementUnitTextFieldView(androidx.compose.ui.Modifier, field) }
        })
        assertEquals(listOf("", "ft"), texts(view))

        hidden.value = true
        frame(view)
        assertEquals(emptyList<String>(), texts(view))
    }

    @Test
    fun remoteImageShowsLoadingAgainWhileANewUrlLoads() {
        // A real 4 by 4 PNG on disk, reached through a file URI, gives the image loader something
        // it can load to completion.
        val png = java.io.File.createTempFile("image", ".png").apply { deleteOnExit() }
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png)
        // A server that takes the connection and never answers: the second image stays loading.
        java.net.ServerSocket(0).use { silent ->
            val image = mutableStateOf(VMDImageDescriptor.Remote(png.toURI().toString()))
            val view = show(ComposeView(Robolectric.buildActivity(Activity::class.java).get()).apply {
                setContent { VMDImage(image.value, placeholder = { _, state -> BasicText(state.name) }) }
            })
            // Waits up to 250 times 20 ms, about five seconds, for the placeholder's state text to
            // disappear, stopping as soon as no text node is left.
            for (i in 0 until 250) {
                if (texts(view).isEmpty()) break
                Thread.sleep(20)
                frame(view)
            }
            assertEquals(emptyList<String>(), texts(view))

            // Pointing the image at the silent server must bring the placeholder back. The two
            // frames let the change recompose and the new state reach the tree.
            image.value = VMDImageDescriptor.Remote("http://127.0.0.1:${silent.localPort}/next.png")
            frame(view)
            frame(view)
            assertEquals(listOf("LOADING"), texts(view))
        }
    }

    /** What a screen reader does on a double tap: clicks the node that shows [text]. */
    private fun click(view: View, text: String) {
        // Sends ACTION_CLICK straight to the first virtual child whose text equals the given one.
        // first throws if no node matches.
        val provider = view.accessibilityNodeProvider
        val root = provider.createAccessibilityNodeInfo(View.NO_ID)!!
        val id = (0 until root.childCount).map { virtualId(root, it) }
            .first { provider.createAccessibilityNodeInfo(it)?.text?.toString() == text }
        provider.performAction(id, AccessibilityNodeInfo.ACTION_CLICK, null)
        frame(view)
    }
}
