package com.dralanor.trikot.viewmodels.declarative

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import androidx.compose.material.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import android.view.MotionEvent
import android.os.SystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeViewVMDTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun tearDown() {
        scope.cancel()
    }

    private fun show(view: ComposeView): ComposeView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        frame(view)
        return view
    }

    /** One frame of the screen: lets the main looper run, lays out and draws the view. */
    private fun frame(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 480, 800)
        view.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
        view.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
    }

    private fun texts(view: View): List<String> {
        val provider = view.accessibilityNodeProvider
        val root = provider.createAccessibilityNodeInfo(View.NO_ID)!!
        return (0 until root.childCount).mapNotNull { provider.createAccessibilityNodeInfo(childId(root, it))?.text?.toString() }
    }

    private fun childId(info: android.view.accessibility.AccessibilityNodeInfo, index: Int): Int =
        (info.getChildId(index) ushr 32).toInt()

    @Test
    fun textChangeShowsInComposeView() {
        val parent = VMDViewModelImpl(scope)
        val label = parent.text("Kitchen")
        val view = show(ComposeView(Robolectric.buildActivity(Activity::class.java).get()).apply {
            setContent { VMDText(viewModel = label) }
        })
        assertEquals(listOf("Kitchen"), texts(view))

        label.text = "Bathroom"
        frame(view)
        assertEquals(listOf("Bathroom"), texts(view))
    }

    @Test
    fun tapRunsButtonAction() {
        var taps = 0
        val parent = VMDViewModelImpl(scope)
        val button = parent.buttonWithText("Add", action = { taps++ })
        val view = show(ComposeView(Robolectric.buildActivity(Activity::class.java).get()).apply {
            setContent { VMDButton(viewModel = button) { Text(it.text) } }
        })
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        frame(view)
        assertEquals(1, taps)

        button.isEnabled = false
        frame(view)
        view.dispatchTouchEvent(MotionEvent.obtain(now + 500, now + 500, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now + 500, now + 550, MotionEvent.ACTION_UP, 10f, 10f, 0))
        frame(view)
        assertEquals(1, taps)
    }
}
