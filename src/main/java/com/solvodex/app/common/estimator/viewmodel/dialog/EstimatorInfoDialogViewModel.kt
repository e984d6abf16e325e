/*
 * Contract for the info dialog: optional text, image caption and image, a required top icon, and
 * the alignment of that icon.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel

interface EstimatorInfoDialogViewModel :
    BaseVMDViewModel {
    val text: VMDTextViewModel?
    val imageText: VMDTextViewModel?
    val image: VMDImageViewModel?
    val topIcon: VMDImageViewModel
    val topIconAlignment: Alignment
    enum class Alignment {
        CENTER,
        LEFT
    }
}
