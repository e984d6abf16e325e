/*
 * Declares the read-only contract for an error view: an image, a text and a button with text
 * content.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDErrorViewModel : VMDViewModel {
    /**
     * All three are nullable, so views must handle any of them being absent, and
     * DefaultVMDErrorViewModelImpl overrides them as settable properties.
     */
    val image: VMDImageViewModel?

    val text: VMDTextViewModel?

    val button: VMDButtonViewModel<VMDTextContent>?
}
