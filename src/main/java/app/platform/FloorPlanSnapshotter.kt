/*
 * Renders a floor plan into a PNG file by drawing the renderer's snapshot layer onto an offscreen
 * view and bitmap. It then reports the file path, or an error, through a subject. The work runs
 * synchronously on the caller's thread, so the result is emitted before requestPermission returns.
 */
package app.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.Subject
import com.solvodex.app.plan.FloorPlanViewV2

import java.io.File
import java.io.FileOutputStream

import app.R
import app.events3.StateData
import platform.PermissionRequester
import app.operation.ScratchError
import app.view2.PlanView
import floorplan.drawing.CanvasLayer
import app.ui.getColorRes

import logging.Logger

class FloorPlanSnapshotter(
    private val context: Context,
) : PermissionRequester {

    override fun requestPermission(
        renderer: PlanView,
        snapshotDestinationFilePath: String
    ): SCRATCHObservable<StateData<String>> {
        return Subject<StateData<String>>(true).also {
            generateSnapshot(renderer, snapshotDestinationFilePath, it)
        }
    }

    private fun generateSnapshot(
        renderer: PlanView,
        snapshotDestinationFilePath: String,
        snapshotCompletionObservable: Subject<StateData<String>>,
    ) {
        Logger.debug(
            this::class.java.name,
            "Starting snapshot generation, destination = $snapshotDestinationFilePath"
        )
        val view = FloorPlanViewV2(context)
        // The view is laid out to the bitmap's 3072 by 3072 size before drawing, because a view
        // that has not been laid out has zero size.
        view.layout(0, 0, 3072, 3072)
        // This cast sits outside the try, so a mismatch is thrown to the caller instead of being
        // reported through the subject.
        view.setRendererDrawingController(renderer.snapshot as CanvasLayer)
        try {
            // At 4 bytes per ARGB_8888 pixel, this allocates 3072 × 3072 × 4 = 37,748,736 bytes,
            // about 36 MiB.
            val bitmap = Bitmap.createBitmap(3072, 3072, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(context.getColorRes(R.color.snapshot_background))
            view.draw(Canvas(bitmap))
            val destination = File(snapshotDestinationFilePath)
            // An existing file at the path is overwritten. PNG is lossless, so the quality value
            // 90 has no effect.
            FileOutputStream(destination).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            }
            Logger.debug(this::class.java.name, "Done snapshot generation at $destination")
            snapshotCompletionObservable.next(StateData.success(snapshotDestinationFilePath))
        } catch (e: Exception) {
            Logger.error(this::class.java.name, "Unable to generate snapshot", e)
            snapshotCompletionObservable.next(
                StateData.error(
                    ScratchError(0, e.message),
                    null
                )
            )
        }
    }
}
