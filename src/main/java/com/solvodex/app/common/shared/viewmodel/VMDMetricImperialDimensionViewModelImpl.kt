/*
 * Backs a dimension input with three text fields that switch between metric and imperial entry,
 * driven by a `measurementSystem` flow. In metric only the first field is shown, holding metres
 * or, when `metricIsCentimetre` is set, centimetres. In imperial the three fields hold feet,
 * inches and eighths of an inch. Private `Flow` wrappers map each emitted system to labels,
 * placeholders, return keys and hidden flags. A coroutine rewrites the entered value each time the
 * system switches, and `getDimension` turns the current text into metres.
 */
package com.solvodex.app.common.shared.viewmodel

import app.project.bridge.MeasurementFormatter
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.renderer.model.MeasurementSystem
import app.flow.ext.limitTextLength
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import localization.Localizer
import app.project.model.KtFraction
import app.project.model.KtImperialMeasure
import support.ImperialMeasureConverter
import app.localization.TranslationKey

class VMDMetricImperialDimensionViewModelImpl(
    labelValue: String,
    iconValue: VMDImageResource = VMDImageResource.None,
    private val measurementSystem: Flow<MeasurementSystem>,
    internal val metricIsCentimetre: Boolean = false,
    i18N: Localizer,
    internal val formattingService: MeasurementFormatter,
    internal val lastTextFieldKeyboardType: VMDKeyboardReturnKeyType,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), VMDMetricImperialDimensionViewModel {
    override val label: VMDTextViewModel = text(labelValue)
    override val icon: VMDImageViewModel = localImage(iconValue)
    override val textField1 = VMDMeasurementUnitTextFieldViewModelImpl(coroutineScope)
    override val textField2 = VMDMeasurementUnitTextFieldViewModelImpl(coroutineScope)
    override val textField3 = VMDMeasurementUnitTextFieldViewModelImpl(coroutineScope)

    // Emits whenever the text of any of the fields changes
    val dimensionChanged: Flow<Unit> = combine(
        getAllTextFields().map { vmd -> vmd.flowForProperty(vmd::text) }
    ) { }

    init {
        // In metric the first field is the only visible one, so it takes the last-field key type;
        // in imperial it takes Next (see `KeyboardTypeFlow`).
        textField1.textField.bindKeyboardReturnKeyType(
            KeyboardTypeFlow(measurementSystem, this)
        )

        textField1.textField.bindPlaceholder(
            PlaceholderFlow(measurementSystem, this)
        )

        textField1.unitLabel.bindText(UnitLabelFlow(measurementSystem, this, i18N))

        textField2.bindHidden(InchFieldHiddenFlow(measurementSystem))

        textField2.textField.bindKeyboardReturnKeyType(
            flowOf(VMDKeyboardReturnKeyType.Next)
        )
        // Two characters are enough for an inch count.
        textField2.textField.limitTextLength(2)
        textField2.textField.bindPlaceholder(
            flowOf(PLACEHOLDER_IMPERIAL.inches.toString())
        )

        textField2.unitLabel.bindText(
            flowOf(i18N.translate(TranslationKey.MEASUREMENT_UNIT_INCH))
        )

        textField3.bindHidden(FractionFieldHiddenFlow(measurementSystem))
        textField3.textField.bindKeyboardReturnKeyType(flowOf(lastTextFieldKeyboardType))
        // One character holds the numerator in eighths, from 0 to 9, and is read by
        // `buildFraction`.
        textField3.textField.limitTextLength(1)

        textField3.unitLabel.bindText(
            flowOf(i18N.translate(TranslationKey.MEASUREMENT_UNIT_FRACTION_INCH))
        )

        // Converts the entered value whenever the measurement system switches
        coroutineScope.launch {
            measurementSystem.collect {
                // Each emission names the new system, so the fields still hold text in the other
                // system. The value is read with the opposite system and rewritten in the new one.
                // For example, switching to IMPERIAL reads the metric text and fills the feet,
                // inches and eighths fields.
                when (it) {
                    MeasurementSystem.METRIC -> setMetresValue(getDimension(MeasurementSystem.IMPERIAL))
                    MeasurementSystem.IMPERIAL -> setImperialMeasures(getDimension(MeasurementSystem.METRIC))
                }
            }
        }
    }

    /**
     * Reads the field as a numerator over 8; for example "3" gives 3/8. Empty text returns null.
     */
    private fun buildFraction(textField: VMDMeasurementUnitTextFieldViewModelImpl): KtFraction? {
        val text = textField.textField.text
        val hasInches = text.isNotEmpty()
        val denominator = INCHES_DENOMINATOR
        return when (hasInches) {
            false -> null
            true -> try {
                KtFraction(numerator = text.toInt(), denominator = denominator)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Text that `parseMeasurement` cannot parse counts as 0, so empty fields add nothing.
     */
    private fun extractNumericalValue(textField: VMDMeasurementUnitTextFieldViewModelImpl) =
        formattingService.parseMeasurement(textField.textField.text) ?: 0f

    private fun getAllTextFields(): List<VMDTextFieldViewModelImpl> =
        listOf(textField1.textField, textField2.textField, textField3.textField)

    /**
     * Returns metres for the given system. For METRIC with centimetres, "150" gives 150 / 100 =
     * 1.5.
     */
    internal fun getDimension(system: MeasurementSystem): Float {
        return when (system) {
            MeasurementSystem.METRIC -> if (metricIsCentimetre) {
                extractNumericalValue(textField1) / 100
            } else {
                extractNumericalValue(textField1)
            }

            MeasurementSystem.IMPERIAL -> ImperialMeasureConverter.toMetres(
                KtImperialMeasure(
                    feet = extractNumericalValue(textField1).toInt(),
                    inches = extractNumericalValue(textField2).toInt(),
                    inchFraction = buildFraction(textField3)
                )
            )
        }
    }

    /**
     * Clears all fields first, so zero components stay empty and show their placeholders instead
     * of "0".
     */
    internal fun setImperialMeasures(metres: Float) {
        getAllTextFields().forEach { it.onValueChange("") }
        val imperial = ImperialMeasureConverter.toImperial(metres)

        if (imperial.feet != 0) {
            textField1.textField.onValueChange(imperial.feet.toString())
        }
        if (imperial.inches != 0) {
            textField2.textField.onValueChange(imperial.inches.toString())
        }

        imperial.inchFraction?.let {
            // A positive denominator guards the division below.
            if (it.denominator > 0) {
                // Express the fraction in eighths of an inch
                val correctedFraction = KtFraction(
                    it.numerator * (INCHES_DENOMINATOR / it.denominator),
                    INCHES_DENOMINATOR
                )
                textField3.textField.onValueChange(correctedFraction.numerator.toString())
            }
        }
    }

    /**
     * Clears all fields, then writes one formatted number into the first field. Zero leaves every
     * field empty.
     */
    internal fun setMetresValue(metres: Float) {
        getAllTextFields().forEach { it.onValueChange("") }

        if (metres == 0f) return
        if (metricIsCentimetre) {
            // Centimetres use no decimals; for example 1.5 m gives "150".
            textField1.textField.onValueChange(
                formattingService.formatValue((metres * 100).toDouble(), 0)
            )
            return
        }

        // Metres use three decimals, so 1.25 gives a value with three decimal places as formatted
        // by `formatValue`.
        textField1.textField.onValueChange(
            formattingService.formatValue(metres.toDouble(), 3)
        )
    }

    /**
     * Suspends until `measurementSystem` emits, then converts the current text using that system.
     */
    suspend fun getDimensionInMetres(): Float {
        return getDimension(measurementSystem.first())
    }

    companion object {
        /**
         * The imperial form of zero metres, whose feet and inches supply the placeholders.
         */
        private val PLACEHOLDER_IMPERIAL = ImperialMeasureConverter.toImperial(0f)
        /**
         * Fractions are entered and stored in eighths of an inch.
         */
        private const val INCHES_DENOMINATOR = 8
        private const val PLACEHOLDER_METRES = 0
    }

    /**
     * Emits true, meaning hidden, for METRIC, so the fraction field shows only in imperial.
     */
    private class FractionFieldHiddenFlow(
        private val source: Flow<MeasurementSystem>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it == MeasurementSystem.METRIC) }
        }
    }

    /**
     * Hides the inch field in METRIC, the same mapping as `FractionFieldHiddenFlow`.
     */
    private class InchFieldHiddenFlow(
        private val source: Flow<MeasurementSystem>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it == MeasurementSystem.METRIC) }
        }
    }

    /**
     * Emits the first field's unit label: centimetre or metre in METRIC depending on
     * `metricIsCentimetre`, and feet in IMPERIAL.
     */
    private class UnitLabelFlow(
        private val source: Flow<MeasurementSystem>,
        private val viewModel: VMDMetricImperialDimensionViewModelImpl,
        private val i18N: Localizer
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect {
                val text = when (it) {
                    MeasurementSystem.METRIC -> if (viewModel.metricIsCentimetre) i18N.translate(
                        TranslationKey.MEASUREMENT_UNIT_CENTIMETRE
                    ) else i18N.translate(TranslationKey.MEASUREMENT_UNIT_METRE)

                    MeasurementSystem.IMPERIAL -> i18N.translate(TranslationKey.MEASUREMENT_UNIT_FEET)
                }
                collector.emit(text)
            }
        }
    }

    /**
     * Emits the first field's placeholder: zero formatted with one decimal in METRIC, or the feet
     * of `PLACEHOLDER_IMPERIAL` in IMPERIAL.
     */
    private class PlaceholderFlow(
        private val source: Flow<MeasurementSystem>,
        private val viewModel: VMDMetricImperialDimensionViewModelImpl
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect {
                val text = when (it) {
                    MeasurementSystem.METRIC -> viewModel.formattingService.formatValue(
                        PLACEHOLDER_METRES.toDouble(), 1
                    )

                    MeasurementSystem.IMPERIAL -> PLACEHOLDER_IMPERIAL.feet.toString()
                }
                collector.emit(text)
            }
        }
    }

    /**
     * Emits the first field's return key: Next in IMPERIAL, moving on to the inches field, and
     * `lastTextFieldKeyboardType` in METRIC.
     */
    private class KeyboardTypeFlow(
        private val source: Flow<MeasurementSystem>,
        private val viewModel: VMDMetricImperialDimensionViewModelImpl
    ) : Flow<VMDKeyboardReturnKeyType> {
        override suspend fun collect(collector: FlowCollector<VMDKeyboardReturnKeyType>) {

            source.collect {
                val keyboardType = when (it) {
                    MeasurementSystem.METRIC -> viewModel.lastTextFieldKeyboardType
                    MeasurementSystem.IMPERIAL -> VMDKeyboardReturnKeyType.Next
                }
                collector.emit(keyboardType)
            }
        }
    }
}
