/*
 * Ties the user survey dialog's view model to an Android lifecycle by getting it from the factory
 * with the lifecycle's `viewModelScope`.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import androidx.lifecycle.viewModelScope
import app.survey.SurveyChoiceListViewModel
import app.viewmodel.ViewModelFactory
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController

class UserSurveyDialogViewModelController(viewModelFactory: ViewModelFactory) :
    BaseVMDViewModelController<UserSurveyDialogViewModel, SurveyChoiceListViewModel>() {

    override val viewModel: UserSurveyDialogViewModel = viewModelFactory.createUserSurveyDialogViewModel(
        { navigationDelegate },
        viewModelScope,
    )
}
