package app.bridge

import app.project.bridge.MeasurementFormatter
import app.preferences.MeasurementFormatter as FormattingService
import com.solvodex.app.renderer.model.MeasurementSystem

/**
 * Adapts [FormattingService] to the neutral [MeasurementFormatter] contract.
 *
 * Delegates math and formatting to the underlying [FormattingService].
 *
 * Source: [FormattingService] interface
 * Output: MeasurementFormatter interface
 */
class FormattingAdapter(
    private val formattingService: FormattingService,
) : MeasurementFormatter {

    /**
     * Lengths arrive in metres. The measurement system is converted to the service's own type
     * before formatting.
     */
    override fun formatLength(metres: Float, measurementSystem: MeasurementSystem): String =
        formattingService.formatLength(
            metres,
            measurementSystem.toCore()
        )

    override fun formatAngle(angle: Double): String =
        formattingService.formatAngle(angle)

    /**
     * The service's result passes through unchanged, including null.
     */
    override fun parseMeasurement(value: String?): Float? =
        formattingService.parseFloat(value)

    /**
     * floatingNumberCount goes straight to the service as the decimal count.
     */
    override fun formatValue(value: Double, floatingNumberCount: Int): String =
        formattingService.formatNumber(value, floatingNumberCount)
}
