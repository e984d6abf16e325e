// Stands in for Sceneform's scene graph (com.google.ar.sceneform:core): nodes with a parent, local
// and world placement and a renderable; the scene with its camera and update listeners; ArSceneView,
// whose session sees one floor plane under a camera that looks straight down from where the scene's
// camera stands (moving the phone = moving scene.camera), and runs a frame every 33 ms while shown.
package com.google.ar.sceneform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Renderable

open class NodeParent {
    private val childList = mutableListOf<Node>()

    val children: List<Node> get() = childList.toList()

    open fun addChild(node: Node) {
        node.setParent(this)
    }

    open fun removeChild(node: Node) {
        if (node.parent === this) node.setParent(null)
    }

    internal fun attach(node: Node) {
        if (node !in childList) childList.add(node)
    }

    internal fun detach(node: Node) {
        childList.remove(node)
    }
}

open class Node : NodeParent() {
    var parent: NodeParent? = null
        private set
    var renderable: Renderable? = null
    var localPosition: Vector3 = Vector3()
    var localRotation: Quaternion = Quaternion()
    var localScale: Vector3 = Vector3(1f, 1f, 1f)

    /** World placement: this stand-in keeps nodes directly under the scene, so world equals local. */
    var worldPosition: Vector3
        get() = localPosition
        set(value) { localPosition = value }
    var worldRotation: Quaternion
        get() = localRotation
        set(value) { localRotation = value }

    fun setParent(newParent: NodeParent?) {
        parent?.detach(this)
        parent = newParent
        newParent?.attach(this)
    }
}

class Camera : Node()

class Scene internal constructor(val view: ArSceneView) : NodeParent() {
    fun interface OnUpdateListener {
        fun onUpdate(frameTime: FrameTime)
    }

    val camera = Camera()
    private val listeners = mutableListOf<OnUpdateListener>()

    fun addOnUpdateListener(listener: OnUpdateListener) {
        listeners.add(listener)
    }

    fun removeOnUpdateListener(listener: OnUpdateListener) {
        listeners.remove(listener)
    }

    /** Runs one frame: every update listener hears it. */
    fun dispatchUpdate(deltaSeconds: Float) {
        val time = FrameTime(deltaSeconds)
        listeners.toList().forEach { it.onUpdate(time) }
    }
}

class FrameTime(val deltaSeconds: Float)

class ArSceneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val scene = Scene(this)

    private val floor = Plane(TrackingState.TRACKING, Plane.Type.HORIZONTAL_UPWARD_FACING, Pose(0f, 0f, 0f), 20f, 20f)

    /** The latest camera frame: the floor, hit where the ray through the screen point meets it. */
    val arFrame: Frame?
        get() = Frame(listOf(floor)) { x, y ->
            val camera = scene.camera.worldPosition
            val hit = Pose(camera.x + (x - width / 2f) * METRES_PER_PIXEL, 0f, camera.z + (y - height / 2f) * METRES_PER_PIXEL)
            if (floor.isPoseInPolygon(hit)) listOf(HitResult(hit)) else emptyList()
        }

    private val frameLoop = object : Runnable {
        override fun run() {
            scene.dispatchUpdate(FRAME_MS / 1000f)
            postDelayed(this, FRAME_MS)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(frameLoop, FRAME_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(frameLoop)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MS = 33L
        /** A camera 1.5 m above the floor with a 60 degree view over 1000 pixels. */
        const val METRES_PER_PIXEL = 0.0017f
    }
}
