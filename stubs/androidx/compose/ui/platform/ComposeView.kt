// Stands in for androidx.compose.ui.platform.ComposeView (Android-only): the composed content is
// rendered by the desktop Compose ImageComposeScene into a bitmap that this view draws, and the
// view's touches are passed on to the scene as pointer events. Its accessibility node provider
// shows the scene's semantics nodes (texts, clicks, text fields) as virtual views, as Android's
// ComposeView does.
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.layout.Layout
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers

open class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var content: (@Composable () -> Unit)? = null
    private var parentCompositionContext: CompositionContext? = null
    private var scene: ImageComposeScene? = null
    private var sceneWidth = 0
    private var sceneHeight = 0
    private var writeObserver: ObserverHandle? = null
    private var redrawPosted = false
    private var frameTimeNanos = 0L
    private var contentSize = IntSize.Zero
    private val redraw = Runnable {
        redrawPosted = false
        invalidate()
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        scene?.setContent { Provided(content) }
        requestLayout()
        invalidate()
    }

    fun setParentCompositionContext(parent: CompositionContext?) {
        // The parent is only stored, and the scene composes on its own. Android's ComposeView
        // instead makes its composition a child of this context, so that it sees the parent's
        // composition locals.
        parentCompositionContext = parent
    }

    fun disposeComposition() {
        scene?.close()
        scene = null
        sceneWidth = 0
        sceneHeight = 0
    }

    @Composable
    private fun Provided(content: @Composable () -> Unit) {
        val lifecycleOwner = context as? LifecycleOwner
        CompositionLocalProvider(
            LocalContext provides context,
            LocalConfiguration provides context.resources.configuration
        ) {
            Measured {
                if (lifecycleOwner != null) {
                    CompositionLocalProvider(LocalLifecycleOwner provides lifecycleOwner, content = content)
                } else {
                    content()
                }
            }
        }
    }

    /** The content measured as Android measures a ComposeView's: up to the view's size, from zero. */
    @Composable
    private fun Measured(content: @Composable () -> Unit) = Layout(content) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        contentSize = IntSize(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0)
        layout(constraints.maxWidth, constraints.maxHeight) { placeables.forEach { it.place(0, 0) } }
    }

    /** The scene, made again only when the view outgrows the image it renders. */
    private fun sceneOf(width: Int, height: Int): ImageComposeScene {
        val current = scene
        if (current != null && width <= sceneWidth && height <= sceneHeight) {
            current.constraints = Constraints(maxWidth = width, maxHeight = height)
            return current
        }
        current?.close()
        sceneWidth = maxOf(width, sceneWidth)
        sceneHeight = maxOf(height, sceneHeight)
        val density = Density(resources.displayMetrics.density, resources.configuration.fontScale)
        return ImageComposeScene(sceneWidth, sceneHeight, density, Dispatchers.Unconfined) {
            content?.let { Provided(it) }
        }.also {
            it.constraints = Constraints(maxWidth = width, maxHeight = height)
            scene = it
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unspecified width or height is capped at the display's size here. Android's
        // ComposeView gives the content unbounded room in that direction.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).takeIf { MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED }
            ?: resources.displayMetrics.widthPixels
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec).takeIf { MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED }
            ?: resources.displayMetrics.heightPixels
        if (content == null || maxWidth <= 0 || maxHeight <= 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
            return
        }
        val scene = sceneOf(maxWidth, maxHeight)
        Snapshot.sendApplyNotifications()
        frameTimeNanos = maxOf(frameTimeNanos + FRAME_NANOS, System.nanoTime())
        scene.render(frameTimeNanos).close()
        val size = contentSize
        setMeasuredDimension(
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) maxWidth else size.width.coerceAtMost(maxWidth),
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) maxHeight else size.height.coerceAtMost(maxHeight)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (content == null || width <= 0 || height <= 0) return
        val scene = sceneOf(width, height)
        Snapshot.sendApplyNotifications()
        // A drawing is a still of the screen: running animations are played on, one 16 ms frame
        // after another (at most 2 s of them), so the still shows where they come to rest.
        frameTimeNanos = maxOf(frameTimeNanos + FRAME_NANOS, System.nanoTime())
        var image = scene.render(frameTimeNanos)
        var frames = 1
        while (scene.hasInvalidations() && frames < MAX_FRAMES) {
            image.close()
            frameTimeNanos += FRAME_NANOS
            image = scene.render(frameTimeNanos)
            frames++
        }
        canvas.drawBitmap(image.toAndroidBitmap(), 0f, 0f, null)
        image.close()
        if (scene.hasInvalidations()) postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val scene = scene ?: return false
        // Only the first pointer's position is passed on, and a second finger's down or up returns
        // false. Android's ComposeView passes on every pointer of a multi-touch gesture.
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            else -> return false
        }
        scene.sendPointerEvent(type, Offset(event.x, event.y))
        invalidate()
        return true
    }

    /** A mouse wheel (or a screen reader's scroll) turns the scrollable under the pointer, as on Android. */
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        val scene = scene ?: return false
        if (event.actionMasked != MotionEvent.ACTION_SCROLL) return false
        val delta = Offset(-event.getAxisValue(MotionEvent.AXIS_HSCROLL), -event.getAxisValue(MotionEvent.AXIS_VSCROLL))
        scene.sendPointerEvent(PointerEventType.Scroll, Offset(event.x, event.y), scrollDelta = delta)
        invalidate()
        return true
    }

    /** The scene's semantics nodes that show a text or take a click, in drawing order. */
    private fun semanticsNodes(): List<SemanticsNode> {
        // Changes not drawn yet are composed first, so the nodes tell what the next frame shows.
        scene?.let {
            Snapshot.sendApplyNotifications()
            if (it.hasInvalidations()) {
                frameTimeNanos = maxOf(frameTimeNanos + FRAME_NANOS, System.nanoTime())
                it.render(frameTimeNanos).close()
            }
        }
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            val config = node.config
            if (config.getOrNull(SemanticsProperties.Text) != null ||
                config.getOrNull(SemanticsProperties.EditableText) != null ||
                config.getOrNull(SemanticsProperties.ContentDescription) != null ||
                config.getOrNull(SemanticsActions.OnClick) != null ||
                config.getOrNull(SemanticsActions.SetText) != null
            ) nodes += node
            node.children.forEach(::visit)
        }
        scene?.semanticsOwners?.forEach { visit(it.rootSemanticsNode) }
        return nodes
    }

    private fun SemanticsNode.text(): String? =
        config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")

    private val nodeProvider = object : AccessibilityNodeProvider() {
        override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? {
            val nodes = semanticsNodes()
            if (virtualViewId == View.NO_ID) {
                val info = AccessibilityNodeInfo(this@ComposeView)
                onInitializeAccessibilityNodeInfo(info)
                nodes.forEach { info.addChild(this@ComposeView, it.id) }
                return info
            }
            val node = nodes.firstOrNull { it.id == virtualViewId } ?: return null
            val info = AccessibilityNodeInfo(this@ComposeView, virtualViewId)
            info.setParent(this@ComposeView)
            info.packageName = context.packageName
            // Every node is reported as either an EditText or a plain View. Android's ComposeView
            // reports a class taken from the node's role, such as a button's.
            info.className = if (node.config.getOrNull(SemanticsProperties.EditableText) != null) "android.widget.EditText" else "android.view.View"
            info.text = node.text()
            val bounds = node.boundsInRoot
            val rect = Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
            info.setBoundsInParent(rect)
            val location = IntArray(2).also { getLocationOnScreen(it) }
            rect.offset(location[0], location[1])
            info.setBoundsInScreen(rect)
            info.isVisibleToUser = true
            info.isEnabled = node.config.getOrNull(SemanticsProperties.Disabled) == null
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) {
                info.isClickable = true
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            }
            if (node.config.getOrNull(SemanticsActions.SetText) != null) {
                info.isEditable = true
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_TEXT)
            }
            return info
        }

        override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
            val node = semanticsNodes().firstOrNull { it.id == virtualViewId } ?: return false
            val done = when (action) {
                AccessibilityNodeInfo.ACTION_CLICK ->
                    node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
                AccessibilityNodeInfo.ACTION_SET_TEXT -> {
                    val text = arguments?.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE) ?: ""
                    node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text.toString())) ?: false
                }
                else -> false
            }
            invalidate()
            return done
        }
    }

    override fun getAccessibilityNodeProvider(): AccessibilityNodeProvider? = if (scene != null) nodeProvider else null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A state change read by the content asks for a new frame.
        writeObserver = Snapshot.registerGlobalWriteObserver {
            if (!redrawPosted) {
                redrawPosted = true
                post(redraw)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        writeObserver?.dispose()
        writeObserver = null
        // The composition is disposed on every detach. By default, Android's ComposeView keeps it
        // while the view sits in a pooling container and disposes it only once the view is
        // released from there.
        disposeComposition()
    }

    private companion object {
        const val FRAME_NANOS = 16_000_000L
        const val MAX_FRAMES = 125
    }
}
