/*
 * Connects the renderer's formatting service to the project's MeasurementFormatter, which is
 * resolved lazily from Koin on first use.
 */
package app.injected

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import com.solvodex.app.renderer.model.MeasurementSystem
import renderer.FormattingService

@OptIn(KoinInternalApi::class)
internal class MeasurementFormatter : FormattingService, KoinComponent {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val formatter: app.project.bridge.MeasurementFormatter by lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(app.project.bridge.MeasurementFormatter::class, null, null) as app.project.bridge.MeasurementFormatter
    }

    override fun formatMeasurement(measurement: Double, measurementSystem: String): String {
        // The length is narrowed to Float. The system string must match a MeasurementSystem
        // constant name exactly, or valueOf throws IllegalArgumentException.
        return formatter.formatLength(measurement.toFloat(), MeasurementSystem.valueOf(measurementSystem))
    }

    /**
     * Angles are passed through as Double, with no conversion.
     */
    override fun formatAngle(angle: Double): String = formatter.formatAngle(angle)
}
