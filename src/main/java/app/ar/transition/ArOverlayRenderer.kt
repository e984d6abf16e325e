/*
 * Draws AR measurement overlays with Sceneform (a cursor, sphere markers, cylinder lines and text
 * labels) and reports where the screen centre hits tracked horizontal planes to the
 * MeasurementInput. The constructor inflates the cursor view, and only once it is built does it
 * register a per-frame scene listener; that listener refreshes planes at most once a second,
 * points labels toward the camera and hit-tests the screen centre. Markers, lines and labels are
 * kept in nodesById under caller-chosen ids, so later update, move and remove calls find them.
 * Materials are cached per LineStyle, so line updates redraw only styles already drawn once.
 */
package app.ar.transition

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import app.ext.lookAt
import app.ext.setAxisRotation
import app.ext.toPoint3D
import app.ext.toVector3
import app.res.LayoutIds
import app.galrilix.LineStyle
import app.galrilix.MeasurementInput
import app.galrilix.MeasurementRenderer
import app.galrilix.Point3D
import app.ui.dpToPx
import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ShapeFactory
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.ux.ArFragment
import java.util.concurrent.TimeUnit

@SuppressLint("NewApi")
class ArOverlayRenderer(
    private val context: Context,
    private val arUIController: MeasurementInput,
    private val screenCenter: Point,
    private val arFragment: ArFragment
) : MeasurementRenderer {

    /**
     * Keyed by LineStyle, so styles that compare equal share one material; filled by cacheMaterial
     * and read by createNodeWithMaterial and updateLine.
     */
    private val materialCache = mutableMapOf<LineStyle, Material>()
    private val cursorNode = Node()
    /**
     * Last hit pose inside a tracked plane; stays null until the first such hit.
     */
    private var hitPose: Pose? = null
    private val nodesById = mutableMapOf<String, Node>()
    /**
     * Makes ensureCursorShown attach the cursor once per session; clearAll resets it.
     */
    private var anchorShown: Boolean = false

    /**
     * Set at construction, so the first plane scan waits more than one interval (over 1000 ms)
     * after the renderer is created.
     */
    private var lastPlaneScanMs: Long = System.currentTimeMillis()
    private val updateIntervalMs = TimeUnit.SECONDS.toMillis(1)
    private val cursorSizePx = 73.dpToPx()

    init {
        loadCursorRenderable {
            // The update listener starts only after the cursor renderable exists, so no hit tests
            // or cursor reports happen before then.
            registerUpdateListener(arFragment.arSceneView)
        }
    }

    private fun attachToScene(node: Node) {
        node.setParent(arFragment.arSceneView.scene)
    }

    private fun registerUpdateListener(arSceneView: ArSceneView) {
        // Holds the plane set between frames; each update returns the value to store back here, so
        // this captured variable carries the state.
        var planes: Collection<Plane>? = null
        arSceneView.scene.addOnUpdateListener { planes = onSceneUpdate(arSceneView, planes) }
    }

    private fun onSceneUpdate(
        arSceneView: ArSceneView,
        planes: Collection<Plane>?
    ): Collection<Plane>? {
        var result = planes
        arSceneView.arFrame?.let { frame ->
            // Planes are refreshed at most once per interval; the last non-empty set is kept
            if (shouldScanPlanes()) {
                // Only planes that changed in this frame are returned; an empty result keeps the
                // previous set, so the cursor still tracks planes that did not change.
                val upward = getHorizontalPlanes(frame)
                if (upward.isNotEmpty()) {
                    result = upward
                }
            }
            updateLabelOrientation(arSceneView)
            hitTestPlanes(result, screenCenter, frame)
        }
        return result
    }

    @SuppressLint("InflateParams")
    private fun loadCursorRenderable(cursorCreated: () -> Unit) {
        val view = LayoutInflater.from(context).inflate(LayoutIds.measure_cursor, null, false)

        ViewRenderable.builder()
            .setView(context, view)
            .build()
            .thenAccept { viewRenderable ->
                view.layoutParams.width = cursorSizePx
                view.layoutParams.height = cursorSizePx
                view.requestLayout()
                viewRenderable.isShadowReceiver = false
                viewRenderable.isShadowCaster = false
                viewRenderable.horizontalAlignment =
                    ViewRenderable.HorizontalAlignment.CENTER
                viewRenderable.verticalAlignment =
                    ViewRenderable.VerticalAlignment.CENTER
                cursorNode.renderable = viewRenderable
                // Runs before cursorCreated, so the cursor is rotated before any update can move
                // it.
                cursorNode.setAxisRotation(90f, true)
                cursorCreated()
            }
    }

    @SuppressLint("InflateParams")
    private fun createLabelNode(point: Point3D, text: String): Node {
        val labelNode = Node()
        ViewRenderable.builder()
            .setView(context, LayoutIds.measure_label)
            .build()
            .thenAccept { viewRenderable ->
                (viewRenderable.view as TextView).apply {
                    this.text = text
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    letterSpacing = -0.05f
                }
                viewRenderable.isShadowReceiver = false
                viewRenderable.isShadowCaster = false
                labelNode.renderable = viewRenderable
                labelNode.localPosition = point.toVector3()
            }
        return labelNode
    }

    private fun createLineNode(
        from: Point3D,
        to: Point3D,
        nodeAttributes: LineStyle,
        nodeCreated: (Node) -> Unit
    ) {
        createNodeWithMaterial(nodeAttributes) { node, material ->
            buildCylinder(node, material, from, to)
            nodeCreated(node)
        }
    }

    private fun createMaterial(nodeAttributes: LineStyle, materialCreated: (Material) -> Unit) {
        if (nodeAttributes.dashed) {
            // Masking with 0xFFFFFF drops alpha before formatting; e.g. 0xFF3366CC becomes
            // "#3366CC", parsed as r=51, g=102, b=204, giving Color(0.2, 0.4, 0.8, 0.1), a faint
            // transparent version of the style colour.
            val rawColor = String.format("#%06X", nodeAttributes.color.color and 0xFFFFFF)
            val r = rawColor.substring(1, 3).toInt(16).toFloat()
            val g = rawColor.substring(3, 5).toInt(16).toFloat()
            val b = rawColor.substring(5, 7).toInt(16).toFloat()

            MaterialFactory.makeTransparentWithColor(context, Color(r / 255f, g / 255f, b / 255f, 0.1f))
                .thenAccept { materialCreated(it) }
        } else {
            // Non-dashed styles keep the full ARGB int and use an opaque material.
            MaterialFactory.makeOpaqueWithColor(context, Color(nodeAttributes.color.color))
                .thenAccept { materialCreated(it) }
        }
    }

    private fun createSphereNode(
        point: Point3D,
        nodeAttributes: LineStyle,
        nodeCreated: (Node) -> Unit
    ) {
        createNodeWithMaterial(nodeAttributes) { node, material ->
            val radiusMeters = 0.0045000003f

            val sphere = ShapeFactory.makeSphere(radiusMeters, Vector3.zero(), material)
            node.renderable = sphere
            sphere.isShadowCaster = false
            sphere.isShadowReceiver = false
            node.localPosition = point.toVector3()
            nodeCreated(node)
        }
    }

    /**
     * On a cache hit the callback runs synchronously; on a miss it runs after the material is
     * built. Two misses for one style each build a material, and the last one stored stays cached.
     */
    private fun createNodeWithMaterial(
        nodeAttributes: LineStyle,
        callback: (Node, Material) -> Unit
    ): Node {
        val node = Node()
        materialCache[nodeAttributes]?.let { cachedMaterial ->
            callback(node, cachedMaterial)
        } ?: createMaterial(nodeAttributes) { material ->
            cacheMaterial(node, nodeAttributes, material, callback)
        }
        return node
    }

    private fun getLabelNodes(): List<Node> {
        return nodesById.values.filter {
            val renderable = it.renderable
            renderable is ViewRenderable && renderable.view is TextView
        }
    }

    /**
     * Passes the camera's local position to lookAt for each built label on every frame.
     */
    private fun updateLabelOrientation(arSceneView: ArSceneView) {
        getLabelNodes().forEach { labelNode ->
            val cameraPosition = arSceneView.scene.camera.localPosition
            labelNode.lookAt(cameraPosition)
        }
    }

    private fun getHorizontalPlanes(frame: Frame): List<Plane> {
        // Keeps only tracked, upward-facing horizontal planes, so walls, ceilings and paused or
        // stopped planes never take hits.
        return frame.getUpdatedTrackables(Plane::class.java)
            .filter {
                it.trackingState == TrackingState.TRACKING &&
                        it.type == Plane.Type.HORIZONTAL_UPWARD_FACING
            }
    }

    private fun midpoint(vector1: Vector3, vector2: Vector3): Vector3 {
        return Vector3.add(vector1, vector2).scaled(.5f)
    }

    private fun setCursorPosition(point: Vector3) {
        cursorNode.localPosition = point
    }

    private fun cacheMaterial(
        node: Node,
        nodeAttributes: LineStyle,
        material: Material,
        callback: (Node, Material) -> Unit
    ) {
        materialCache[nodeAttributes] = material
        callback(node, material)
    }

    private fun removeFromScene(node: Node) {
        arFragment.arSceneView.scene.removeChild(node)
    }

    /**
     * Does nothing if the style has no cached material yet, i.e. before a line or marker with that
     * style has finished building.
     */
    private fun updateLine(
        node: Node,
        fromPoint: Point3D,
        toPoint: Point3D,
        nodeAttributes: LineStyle
    ) {
        materialCache[nodeAttributes]?.let { cachedMaterial ->
            buildCylinder(node, cachedMaterial, fromPoint, toPoint)
        }
    }

    private fun buildCylinder(
        node: Node,
        material: Material,
        from: Point3D,
        to: Point3D,
    ) {
        val radiusMeters = .004f

        // Vector from to to from; e.g. from (0,0,0) to (0,0,1) gives (0,0,-1) with length 1, so a
        // 1 m cylinder is centred at (0,0,0.5).
        val difference = Vector3.subtract(from.toVector3(), to.toVector3())
        val lengthMeters = difference.length()

        // A new cylinder is built on every call and replaces the node's renderable rather than
        // scaling the old one.
        val cylinder = ShapeFactory.makeCylinder(
            radiusMeters,
            lengthMeters,
            Vector3.zero(),
            material
        ).apply {
            isShadowCaster = false
            isShadowReceiver = false
        }
        node.renderable = cylinder
        node.localPosition = midpoint(from.toVector3(), to.toVector3())
        // Sceneform cylinders run along the Y axis, so after lookRotation aims forward along the
        // segment, a 90° turn about X lays the cylinder along it.
        node.worldRotation = Quaternion.multiply(
            Quaternion.lookRotation(difference, Vector3.up()),
            Quaternion.axisAngle(Vector3.right(), 90f)
        )
    }

    private fun shouldScanPlanes(): Boolean {
        val nowMs = System.currentTimeMillis()
        // Strictly greater than one second, and the timestamp updates only when a scan is allowed,
        // so scans run at most about once per second.
        if (nowMs - lastPlaneScanMs > updateIntervalMs) {
            lastPlaneScanMs = nowMs
            return true
        }
        return false
    }

    private fun ensureCursorShown() {
        if (!anchorShown) {
            commitHide()
            anchorShown = true
        }
    }

    private fun hitTestPlanes(
        planes: Collection<Plane>?,
        screenCenter: Point,
        frame: Frame
    ) {
        // For every plane the screen centre is hit-tested, and each hit whose pose lies inside
        // that plane's polygon updates hitPose and reports the cursor, so one frame can report
        // several times.
        planes?.forEach { plane ->
            val hitResults = frame.hitTest(screenCenter.x.toFloat(), screenCenter.y.toFloat())
            for (hit in hitResults) {
                if (plane.isPoseInPolygon(hit.hitPose)) {
                    hitPose = hit.hitPose
                    ensureCursorShown()
                    notifyHit(hit)
                }
            }
        }
    }

    private fun notifyHit(hit: HitResult) {
        arUIController.onCursorMoved(hit.hitPose.toPoint3D())
    }

    companion object;

    /**
     * The node is registered and attached right away, while its text and position fill in
     * asynchronously through createLabelNode.
     */
    override fun addLabel(id: String, point: Point3D, text: String) {
        val labelNode = createLabelNode(point, text)
        nodesById[id] = labelNode
        attachToScene(labelNode)
    }

    override fun removeLabel(id: String) {
        // Unknown ids are ignored.
        nodesById[id]?.let { node ->
            nodesById.remove(id)
            removeFromScene(node)
        }
    }

    override fun updateLabel(id: String, text: String) {
        nodesById[id]?.let { node ->
            val renderable = node.renderable as? ViewRenderable
            val view = renderable?.view
            if (view is TextView) {
                view.text = text
            }
        }
    }

    override fun clearAll() {
        // Resetting the flag lets the next plane hit attach the cursor again through
        // ensureCursorShown.
        anchorShown = false
        removeFromScene(cursorNode)
    }

    override fun drawMarker(id: String, point: Point3D, nodeAttributes: LineStyle) {
        // The marker is stored and attached only once its material is ready, so lookups by this id
        // fail until then.
        createSphereNode(point, nodeAttributes) { node ->
            nodesById[id] = node
            attachToScene(node)
        }
    }

    override fun drawLine(
        id: String,
        fromPoint: Point3D,
        toPoint: Point3D,
        isCursorBottomLine: Boolean,
        nodeAttributes: LineStyle
    ) {
        // Like drawMarker, the id is registered only after the line's material is available;
        // isCursorBottomLine is not used here.
        createLineNode(fromPoint, toPoint, nodeAttributes) { node ->
            nodesById[id] = node
            attachToScene(node)
        }
    }

    override fun drawSegment(
        id: String,
        fromPoint: Point3D,
        toPoint: Point3D,
        isAnimated: Boolean,
        nodeAttributes: LineStyle
    ) {
        // Only moves a line already registered by drawLine; isAnimated is not used.
        nodesById[id]?.let {
            updateLine(it, fromPoint, toPoint, nodeAttributes)
        }
    }

    /**
     * Only moves the cursor node; whether it is in the scene depends on commitHide, commitShow and
     * clearAll. isSnapped is not used.
     */
    override fun drawDot(point: Point3D, isSnapped: Boolean) {
        setCursorPosition(point.toVector3())
    }

    override fun drawLabel(id: String, point: Point3D, isAnimated: Boolean) {
        nodesById[id]?.let {
            it.localPosition = point.toVector3()
        }
    }

    override fun hideLabel(id: String) {
        // Attaches the stored node to the scene.
        nodesById[id]?.let {
            attachToScene(it)
        }
    }

    override fun showLabel(id: String) {
        // Detaches the stored node from the scene but keeps it in nodesById, so it can be attached
        // again later.
        nodesById[id]?.let {
            removeFromScene(it)
        }
    }

    override fun commitHide() {
        // Attaches the cursor node to the scene; ensureCursorShown calls this on the first plane
        // hit.
        attachToScene(cursorNode)
    }

    override fun commitShow() {
        removeFromScene(cursorNode)
    }
}
