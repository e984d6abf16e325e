package app.injected

import com.solvodex.app.renderer.model.MeasurementSystem
import services.FormattingService

internal class MeasurementFormatter : FormattingService, Dg.a_2 {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val formatter: app.project.bridge.MeasurementFormatter by lazy {
        val component: Dg.a_2 = this
        val scope = if (component is Dg.b_2) component.c() else component.m().d().b()
        scope.b(app.project.bridge.MeasurementFormatter::class, null, null) as app.project.bridge.MeasurementFormatter
    }

    override fun formatMeasurement(measurement: Double, measurementSystem: String): String {
        // valueOf throws IllegalArgumentException unless the string is exactly an enum constant
        // name. The Double is narrowed to Float and may lose precision.
        return formatter.formatLength(measurement.toFloat(), MeasurementSystem.valueOf(measurementSystem))
    }

    override fun formatAngle(angle: Double): String = formatter.formatAngle(angle)
}
