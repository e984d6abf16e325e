/*
 * Hosts the Compose screen for creating a project manually. The controller is built from
 * navigation data that createIntent serializes into the intent. The activity acts as the
 * controller's NavigationDelegate, so the controller can close this screen and open plan details.
 */
package com.solvodex.app.project.createmanually

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.base.BaseViewModelActivity
import app.base.putSerializedData
import app.createproject.CreateProjectManuallyContent
import com.solvodex.app.common.project.creation.viewmodel.NavigationDelegate
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyViewModel
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyViewModelController
import com.solvodex.app.plan.PlanDetailsActivity
import net.soltezo.Route

class CreateProjectManuallyActivity : BaseViewModelActivity<CreateProjectManuallyViewModelController, CreateProjectManuallyViewModel, NavigationDelegate, CreateProjectManuallyNavigationData>(), NavigationDelegate {
    @Composable
    override fun Content(viewModel: CreateProjectManuallyViewModel) = CreateProjectManuallyContent(viewModel)

    /**
     * Created on first access through viewModelController, using the same serializer that
     * createIntent uses to write the navigation data.
     */
    private val controllerLazy: CreateProjectManuallyViewModelController by lazy {
        createViewModel(CreateProjectManuallyViewModelController::class, CreateProjectManuallyNavigationData.serializer())
    }
    override val viewModelController: CreateProjectManuallyViewModelController
        get() = controllerLazy

    /**
     * This screen finishes before plan details starts, so going back from plan details does not
     * return here.
     */
    override fun closeAndNavigateToPlanDetails(route: String) {
        finish()
        startActivity(PlanDetailsActivity::class.java, Route(route))
    }

    companion object IntentFactory {
        /**
         * Callers must start the screen through this factory so the navigation data is present in
         * the intent.
         */
        fun createIntent(context: Context, navigationData: CreateProjectManuallyNavigationData): Intent = Intent(context, CreateProjectManuallyActivity::class.java).putSerializedData(navigationData, CreateProjectManuallyNavigationData.serializer())
    }
}
