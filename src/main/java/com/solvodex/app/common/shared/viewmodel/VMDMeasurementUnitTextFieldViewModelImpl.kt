/*
 * Provides the default measurement field, whose text field is set up for number entry and whose
 * unit label is created by calling text() with no arguments. The class is open, so subclasses can
 * add to it.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.dralanor.trikot.viewmodels.declarative.viewmodel.textField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

open class VMDMeasurementUnitTextFieldViewModelImpl(coroutineScope: CoroutineScope): VMDViewModelImpl(coroutineScope), VMDMeasurementUnitTextFieldViewModel {
    /**
     * These overrides narrow the types to the Impl classes, so callers holding this class get the
     * concrete types rather than the interfaces.
     */
    override val textField: VMDTextFieldViewModelImpl = textField {
        bindKeyboardType(flowOf(VMDKeyboardType.Number))
    }
    override val unitLabel : VMDTextViewModelImpl = text()
}
