/*
 * Implements MeasurementFormatter where formatValue returns the number's plain toString, ignoring
 * floatingNumberCount, and every other method throws NotImplementedError.
 */
package app.estimator.factory

import app.project.bridge.MeasurementFormatter
import com.solvodex.app.renderer.model.MeasurementSystem

internal class StubMeasurementFormatter : MeasurementFormatter {
  /**
   * Example: formatValue(2.5, 0) gives "2.5"; the digit count has no effect.
   */
  override fun formatValue(value: Double, floatingNumberCount: Int): String = value.toString()

  override fun formatLength(metres: Float, measurementSystem: MeasurementSystem): String {
    throw NotImplementedError()
  }

  override fun formatAngle(angle: Double): String {
    throw NotImplementedError()
  }

  override fun parseMeasurement(value: String?): Float? {
    throw NotImplementedError()
  }
}
