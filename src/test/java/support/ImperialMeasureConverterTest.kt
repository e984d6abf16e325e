package support

import app.project.model.KtFraction
import app.project.model.KtImperialMeasure
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The metre to feet-inches-eighths conversion the room dimension fields show and read back.
 */
class ImperialMeasureConverterTest {

    @Test
    fun oneMetreIsThreeFeetThreeAndThreeEighthsInches() {
        assertEquals(KtImperialMeasure(3, 3, KtFraction(3, 8)), ImperialMeasureConverter.toImperial(1f))
        assertEquals(1.000125f, ImperialMeasureConverter.toMetres(KtImperialMeasure(3, 3, KtFraction(3, 8))), 1e-5f)
    }

    @Test
    fun justUnderTwoFeetShowsTwoFeetNotOneFootTwelveInches() {
        // 60.95 cm is 23.996 in: the inches round up to a whole foot.
        assertEquals(KtImperialMeasure(2, 0, null), ImperialMeasureConverter.toImperial(0.6095f))
        // 60.9 cm is 23.976 in: the eighths round up to an inch, and that inch to a foot.
        assertEquals(KtImperialMeasure(2, 0, null), ImperialMeasureConverter.toImperial(0.609f))
    }
}
