/*
 * Builds the unit toggle for a metric project and checks that the second button starts selected.
 * It then invokes the first button's action and expects the selection to move to it, the emitted
 * measurement system to become imperial, and the button to carry the translated feet name. An
 * unconfined scope runs the toggle's work before each next assertion, and the scope is cancelled
 * after each test.
 */
package com.solvodex.app.common.shared.viewmodel

import app.localization.TranslationKey
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localization.TranslationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import translations.TranslationLoader

/**
 * The unit toggle of the estimator's dimension question: feet on the first button, metres on the
 * second; a metric project opens on metres and a tap on feet switches the answer to imperial.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeasurementUnitToggleTest {

    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() = scope.cancel()

    @Test
    fun metricOpensOnMetresAndFeetTapSwitchesToImperial() = runBlocking {
        // The English table is loaded before the toggle is built, because the final label
        // assertion reads from the same TranslationStore.
        TranslationLoader.loadTranslation("en")
        val toggle = VMDToggleMeasurementSystemViewModelImpl(
            MutableStateFlow(MeasurementSystem.METRIC), MeasurementSystem.METRIC, TranslationStore, scope
        )
        val feet = toggle.button1
        val metres = toggle.button2
        assertTrue(metres.isSelected)
        assertFalse(feet.isSelected)
        assertEquals(MeasurementSystem.METRIC, toggle.measurementSystem.first())

        feet.actionBlock()

        assertTrue(feet.isSelected)
        assertFalse(metres.isSelected)
        assertEquals(MeasurementSystem.IMPERIAL, toggle.measurementSystem.first())
        assertEquals(TranslationStore.translate(TranslationKey.MEASUREMENT_UNIT_NAME_FEET), feet.content.text)
    }
}
