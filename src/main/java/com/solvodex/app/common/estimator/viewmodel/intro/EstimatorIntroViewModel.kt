/*
 * Declares every element the intro screen's view renders: a toolbar, a header image, a title and a
 * subtitle, and a time card made of an image and two labels. It also has HTML bottom text, a play
 * button showing an image and a start button showing text.
 */
package com.solvodex.app.common.estimator.viewmodel.intro

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel
import com.solvodex.app.common.shared.viewmodel.HtmlTextViewModel
import com.solvodex.app.common.shared.viewmodel.VMDToolbarViewModel

interface EstimatorIntroViewModel : BaseVMDViewModel {

  val toolbar: VMDToolbarViewModel
  val headerImage: VMDImageViewModel
  val title: VMDTextViewModel
  val subTitle: VMDTextViewModel
  val timeCardLeftImage: VMDImageViewModel
  val timeCardTimeLabel: VMDTextViewModel
  val timeCardLabel: VMDTextViewModel
  val bottomText: HtmlTextViewModel
  val playButton: VMDButtonViewModel<VMDImageContent>
  /**
   * The only nullable member; BaseEstimatorIntroViewModelImpl implements it as a mutable property
   * that can be bound to a flow.
   */
  val loadingIndicator: VMDLoadingViewModel?
  val startButton: VMDButtonViewModel<VMDTextContent>
}
