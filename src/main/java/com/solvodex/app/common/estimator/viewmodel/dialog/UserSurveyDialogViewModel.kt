/*
 * Declares what the user survey dialog exposes to its view on top of the shared base contract: a
 * prompt text, a list of `UserSurveyChoice` items, a send button whose content is text, and a
 * close button whose content is an image.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import app.survey.UserSurveyChoice
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel

interface UserSurveyDialogViewModel : BaseVMDViewModel {
    val text: VMDTextViewModel
    val sendButton: VMDButtonViewModel<VMDTextContent>
    val choices: VMDListViewModel<UserSurveyChoice>
    val closeButton: VMDButtonViewModel<VMDImageContent>
}
