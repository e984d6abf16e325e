// Stands in for Sceneform's rendering (com.google.ar.sceneform:rendering): colours, materials,
// shapes and view renderables. Nothing is drawn; each object only keeps what it was made from, and
// the factories' futures are already complete.
package com.google.ar.sceneform.rendering

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.ar.sceneform.math.Vector3
import java.util.concurrent.CompletableFuture

class Color {
    @JvmField var r: Float
    @JvmField var g: Float
    @JvmField var b: Float
    @JvmField var a: Float

    constructor(r: Float, g: Float, b: Float, a: Float) {
        this.r = r; this.g = g; this.b = b; this.a = a
    }

    constructor(argb: Int) : this(
        ((argb shr 16) and 0xFF) / 255f, ((argb shr 8) and 0xFF) / 255f, (argb and 0xFF) / 255f, ((argb ushr 24) and 0xFF) / 255f
    )
}

class Material internal constructor(val color: Color, val transparent: Boolean)

object MaterialFactory {
    /**
     * The future is already complete and holds only the colour, whereas Sceneform's factory loads
     * a coloured material and completes its future later, so callbacks chained on it run at once
     * here.
     */
    @JvmStatic
    fun makeOpaqueWithColor(context: Context, color: Color): CompletableFuture<Material> =
        CompletableFuture.completedFuture(Material(color, false))

    @JvmStatic
    fun makeTransparentWithColor(context: Context, color: Color): CompletableFuture<Material> =
        CompletableFuture.completedFuture(Material(color, true))
}

open class Renderable {
    var isShadowCaster: Boolean = true
    var isShadowReceiver: Boolean = true
}

class ModelRenderable internal constructor(val shape: String, val size: Vector3, val center: Vector3, val material: Material) : Renderable()

object ShapeFactory {
    @JvmStatic
    fun makeSphere(radius: Float, center: Vector3, material: Material): ModelRenderable =
        ModelRenderable("sphere", Vector3(radius * 2, radius * 2, radius * 2), center, material)

    @JvmStatic
    fun makeCylinder(radius: Float, height: Float, center: Vector3, material: Material): ModelRenderable =
        ModelRenderable("cylinder", Vector3(radius * 2, height, radius * 2), center, material)
}

class ViewRenderable private constructor(val view: View) : Renderable() {
    enum class HorizontalAlignment { LEFT, CENTER, RIGHT }
    enum class VerticalAlignment { BOTTOM, CENTER, TOP }

    var horizontalAlignment: HorizontalAlignment = HorizontalAlignment.CENTER
    var verticalAlignment: VerticalAlignment = VerticalAlignment.BOTTOM

    class Builder internal constructor() {
        private var make: (() -> View)? = null

        /** The view is laid out in a frame of its own, as the renderable's texture holds it. */
        private fun framed(context: Context, view: View): View =
            view.also { if (it.parent == null) FrameLayout(context).addView(it) }

        fun setView(context: Context, view: View): Builder = apply { make = { framed(context, view) } }

        fun setView(context: Context, layoutResId: Int): Builder =
            apply { make = { framed(context, LayoutInflater.from(context).inflate(layoutResId, null, false)) } }

        fun build(): CompletableFuture<ViewRenderable> {
            val view = make ?: return CompletableFuture<ViewRenderable>().apply {
                completeExceptionally(IllegalStateException("no view set"))
            }
            return CompletableFuture.completedFuture(ViewRenderable(view()))
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
