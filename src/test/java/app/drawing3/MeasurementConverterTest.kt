package app.drawing3

import app.drawing2.MeasurementSystem2
import org.junit.Assert.assertEquals
import org.junit.Test

class MeasurementConverterTest {

    @Test
    fun imperialLengthsSnapToWholeInchesButStayInMetres() {
        // 1 m is 39.37 in, which snaps to 39 in = 0.9906 m.
        assertEquals(0.9906, MeasurementConverter.convertToSystem("IMPERIAL", 1.0), 1e-6)
        // Metric lengths pass through unchanged.
        assertEquals(1.0, MeasurementConverter.convertToSystem(MeasurementSystem2.getMetricSystem(), 1.0), 0.0)
        // 10 ft entered as feet is stored as 3.048 m.
        assertEquals(3.048, MeasurementConverter.feetToMetres(10.0), 1e-6)
        assertEquals(10.0, MeasurementConverter.metresToFeet(3.048), 1e-5)
    }
}
