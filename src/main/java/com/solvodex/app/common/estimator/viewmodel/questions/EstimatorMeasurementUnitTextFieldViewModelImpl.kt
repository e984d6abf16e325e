/*
 * Turns a measurement question's text field into an answer stream and keeps its field label and
 * unit label in step. The answer flow combines the field's text with the measurement type, parses
 * the text, and wraps the number in a typed AnswerValue, or Empty when the text does not parse.
 * The init block binds the labels to the type and measurement-system flows and writes the optional
 * initial value. It then starts a coroutine that converts the typed number between feet and metres
 * whenever the system changes after its first value.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.estimator2.AnswerValue
import app.drawing3.MeasurementConverter
import app.flow.ext.combinePairs
import app.project.bridge.MeasurementFormatter
import localization.Localizer
import app.localization.TranslationKey
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.shared.viewmodel.VMDMeasurementUnitTextFieldViewModelImpl
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EstimatorMeasurementUnitTextFieldViewModelImpl(
    override val identifier: String,
    measurementSystem: Flow<MeasurementSystem>,
    typeFlow: Flow<MeasurementType>,
    returnKeyType: VMDKeyboardReturnKeyType,
    i18N: Localizer,
    formattingService: MeasurementFormatter,
    coroutineScope: CoroutineScope,
    initialValue: Double?
) : EstimatorMeasurementUnitTextFieldViewModel, VMDMeasurementUnitTextFieldViewModelImpl(coroutineScope),
    AnswerItemProvider {

    /**
     * The type picks both the AnswerValue wrapper and the translation key for the field label.
     */
    enum class MeasurementType {
        LENGTH,
        WIDTH,
        AREA,
        HEIGHT
    }

    override val fieldLabel: VMDTextViewModelImpl = text()

    // Accepts a comma as decimal separator and ignores surrounding whitespace
    private val String.numericValue: Double?
        get() = this.replace(",", ".").trim().toDoubleOrNull()

    /**
     * Emits again whenever either the text or the type changes; for example, text " 2,5" with
     * WIDTH gives Width(2.5), while "abc" or an empty text gives Empty.
     */
    override val answer: Flow<AnswerValue> = combinePairs(textField.flowForProperty(VMDTextFieldViewModel::text), typeFlow)
        .map { (textValue, measurementType) ->
            textValue.numericValue?.let {
                when (measurementType) {
                    MeasurementType.LENGTH -> AnswerValue.Length(it)
                    MeasurementType.WIDTH -> AnswerValue.Width(it)
                    MeasurementType.AREA -> AnswerValue.Area(it)
                    // HEIGHT yields the same Length answer as LENGTH, so only the label tells the
                    // two apart.
                    MeasurementType.HEIGHT -> AnswerValue.Length(it)
                }
            } ?: AnswerValue.Empty
        }

    init {
        fieldLabel.bindText(
            typeFlow.map { type ->
                when (type) {
                    MeasurementType.LENGTH -> i18N.localize(TranslationKey.LENGTH)
                    MeasurementType.WIDTH -> i18N.localize(TranslationKey.WIDTH)
                    MeasurementType.AREA -> i18N.localize(TranslationKey.AREA)
                    MeasurementType.HEIGHT -> i18N.localize(TranslationKey.HEIGHT)
                }
            }
        )

        textField.bindKeyboardReturnKeyType(flowOf(returnKeyType))
        // A whole number loses its ".0", so 3.0 becomes "3" while 3.25 stays "3.25"; a null
        // initial value leaves the text as it is.
        initialValue?.let { textField.text = initialValue.toString().removeSuffix(".0") }

        unitLabel.bindText(
            measurementSystem.map { system ->
                when (system) {
                    MeasurementSystem.METRIC -> i18N.localize(TranslationKey.MEASUREMENT_UNIT_METRE)
                    MeasurementSystem.IMPERIAL -> i18N.localize(TranslationKey.MEASUREMENT_UNIT_FEET)
                }
            }
        )

        // The first distinct value is the system the text is already in, so dropping it keeps the
        // text from being converted on start. After that, if the system switches to IMPERIAL while
        // the text reads 10, metresToFeet(10) is formatted with 2 and written back. Text that does
        // not parse is left unchanged.
        coroutineScope.launch {
            measurementSystem
                .distinctUntilChanged()
                .drop(1) // Skip first value to avoid initialization update
                .collect { newSystem ->
                    // Convert the current text when the measurement system changes
                    textField.text.numericValue?.let { value ->
                        val newValue = when (newSystem) {
                            MeasurementSystem.METRIC -> MeasurementConverter.feetToMetres(value)
                            MeasurementSystem.IMPERIAL -> MeasurementConverter.metresToFeet(value)
                        }
                        textField.text = formattingService.formatValue(newValue, 2)
                    }
                }
        }
    }
}
