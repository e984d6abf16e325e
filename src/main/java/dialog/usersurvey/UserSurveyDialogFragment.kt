/*
 * Hosts the user survey as a themed dialog fragment and draws it with UserSurveyDialogView.
 * newInstance stores an empty UserSurveyDialogNavigationData in the fragment, and the controller
 * is later created with that same serializer. renderContent receives whichever
 * UserSurveyDialogViewModel the base class supplies.
 */
package dialog.usersurvey

import androidx.compose.runtime.Composable
import app.base.BaseViewModelDialogFragment
import app.base.withSerializedData
import app.res.AppThemes
import app.survey.SurveyChoiceListViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogViewModelController

class UserSurveyDialogFragment :
    BaseViewModelDialogFragment<UserSurveyDialogViewModelController, UserSurveyDialogViewModel, SurveyChoiceListViewModel, UserSurveyDialogNavigationData>(),
    SurveyChoiceListViewModel {

    override fun getTheme(): Int = AppThemes.dialog

    /**
     * Created lazily on first access, using the serializer that newInstance hands to
     * withSerializedData, so both ends agree on the data's format.
     */
    override val viewModelController by lazy {
        createViewModel(UserSurveyDialogViewModelController::class, UserSurveyDialogNavigationData.serializer())
    }

    @Composable
    override fun renderContent(viewModel: UserSurveyDialogViewModel) {
        UserSurveyDialogView(viewModel)
    }

    companion object {
        /**
         * Use this factory rather than the bare constructor so the fragment carries its navigation
         * data, here built only from default values.
         */
        fun newInstance(): UserSurveyDialogFragment {
            val fragment = UserSurveyDialogFragment()
            fragment.withSerializedData(UserSurveyDialogNavigationData(), UserSurveyDialogNavigationData.serializer())
            return fragment
        }
    }
}
