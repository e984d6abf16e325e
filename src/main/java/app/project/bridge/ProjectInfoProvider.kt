/*
 * Supplies a project's nullable name, id and folder id, plus an observable measurement system that
 * may be null.
 */
package app.project.bridge

import com.solvodex.app.renderer.model.MeasurementSystem
import support.DelegatingFlow

interface ProjectInfoProvider {
    val projectName: String?
    val projectId: String?
    val folderId: String?
    val measurementSystem: DelegatingFlow<MeasurementSystem?>
}
