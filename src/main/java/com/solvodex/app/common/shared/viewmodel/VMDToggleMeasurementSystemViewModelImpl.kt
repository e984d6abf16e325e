/*
 * Adapts a two-option toggle view model to a choice of measurement system, with imperial as the
 * first button (feet) and metric as the second (metre). Incoming MeasurementSystem values reach
 * the toggle through a wrapping Flow whose collect hands each value to a mapping collector. The
 * inherited selection flow is mapped back the same way and exposed as measurementSystem. Labels
 * are localized once, at construction.
 */
package com.solvodex.app.common.shared.viewmodel

import com.solvodex.app.common.shared.viewmodel.VMDToggleViewModelImpl.ToggleOption
import com.solvodex.app.renderer.model.MeasurementSystem
import localization.Localizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.localization.TranslationKey

class VMDToggleMeasurementSystemViewModelImpl(
    measurementSystemFlow: Flow<MeasurementSystem>,
    initialValue: MeasurementSystem? = null,
    i18N: Localizer,
    coroutineScope: CoroutineScope
) : VMDToggleViewModelImpl(
    titleLabel = i18N.localize(TranslationKey.MEASUREMENT_UNIT_TITLE),
    button1Label = MutableStateFlow(i18N.localize(TranslationKey.MEASUREMENT_UNIT_NAME_FEET)),
    button2Label = MutableStateFlow(i18N.localize(TranslationKey.MEASUREMENT_UNIT_NAME_METRE)),
    selectionFlow = object : Flow<ToggleOption> {
        /**
         * Nothing is mapped until this flow is collected, and each collection starts its own
         * collection of measurementSystemFlow.
         */
        override suspend fun collect(collector: FlowCollector<ToggleOption>) {
            measurementSystemFlow.collect(MeasurementToToggleCollector(collector))
        }
    },
    initialValue = when (initialValue) {
        MeasurementSystem.METRIC -> ToggleOption.SECOND
        MeasurementSystem.IMPERIAL -> ToggleOption.FIRST
        null -> null
    },
    coroutineScope = coroutineScope
) {

    // Each collector of this flow starts a separate collection of selection.
    val measurementSystem : Flow<MeasurementSystem> = ToggleToMeasurementFlow(selection)

    private class MeasurementToToggleCollector(private val collector: FlowCollector<ToggleOption>) :
        FlowCollector<MeasurementSystem> {
        override suspend fun emit(value: MeasurementSystem) {
            collector.emit(
                when (value) {
                    MeasurementSystem.IMPERIAL -> ToggleOption.FIRST
                    MeasurementSystem.METRIC -> ToggleOption.SECOND
                }
            )
        }
    }

    private class ToggleToMeasurementFlow(private val selection: Flow<ToggleOption>) :
        Flow<MeasurementSystem> {
        override suspend fun collect(collector: FlowCollector<MeasurementSystem>) {
            selection.collect(ToggleToMeasurementCollector(collector))
        }

    }

    // Inverse of MeasurementToToggleCollector, so a value survives the round trip: METRIC becomes
    // SECOND and maps back to METRIC.
    private class ToggleToMeasurementCollector(private val collector: FlowCollector<MeasurementSystem>) :
        FlowCollector<ToggleOption> {
        override suspend fun emit(value: ToggleOption) {
            collector.emit(
                when (value) {
                    ToggleOption.FIRST -> MeasurementSystem.IMPERIAL
                    ToggleOption.SECOND -> MeasurementSystem.METRIC
                }
            )
        }
    }

}
