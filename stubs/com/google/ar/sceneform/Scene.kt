// Stands in for Sceneform's scene graph (com.google.ar.sceneform:core): nodes with a parent, local
// and world placement and a renderable; the scene with its camera and update listeners; ArSceneView,
// whose AR frame is null since there is no camera session here.
package com.google.ar.sceneform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.ar.core.Frame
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

    /** The latest camera frame: none, as no AR session runs here. */
    val arFrame: Frame? get() = null
}
