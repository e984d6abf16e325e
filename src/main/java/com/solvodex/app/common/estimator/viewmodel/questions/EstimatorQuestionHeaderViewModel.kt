/*
 * Defines the header contract for an estimator question. The question text and its number are
 * always present, while the subtitle, the info button and the video button are nullable, so an
 * implementation can leave any of them out.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface EstimatorQuestionHeaderViewModel : VMDViewModel {
    val infoButton: VMDButtonViewModel<VMDTextImagePairContent>?
    val question: VMDTextViewModel
    val questionNumber: VMDTextViewModel
    val subtitle: VMDTextViewModel?
    val videoButton: VMDButtonViewModel<VMDTextImagePairContent>?
}
