/*
 * Describes a toolbar as an optional title and three optional image buttons, one on the left and
 * two on the right; implementations may leave any of them null.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDToolbarViewModel : VMDViewModel {
    val leftButton: VMDButtonViewModel<VMDImageContent>?
    val rightButton: VMDButtonViewModel<VMDImageContent>?
    val secondRightButton: VMDButtonViewModel<VMDImageContent>?
    val title: VMDTextViewModel?

}
