/*
 * Builds view model controllers for the estimator flow, its dialogs, manual project creation and
 * project related content, with one method per screen type. Each method takes that screen's
 * navigation data and calls the controller's constructor directly, so every call yields a new
 * controller and nothing is cached between calls beyond the two injected dependencies. The
 * injected view model factory is handed to every controller built here, while the app environment
 * reaches only the estimator controller.
 */
package app.viewmodel

import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory
import com.solvodex.app.common.estimator.viewmodel.EstimatorNavigationData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelController
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogViewModelController
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogViewModelController
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogViewModelController
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModelController
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationData
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListViewModelController
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.estimator.viewmodel.video.VideoViewModelController
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyViewModelController
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentNavigationData
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedDocumentsViewModelController
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedVideosViewModelController

import app.bootstrap.AppEnvironment

/**
 * Implements the library's controller factory interface; callers pick the create method that
 * matches the navigation data type they hold, since no method dispatches on the data itself.
 */
class ViewModelControllerFactoryImpl(
    private val viewModelFactory: ViewModelFactory,
    private val appEnvironment: AppEnvironment
) : VMDViewModelControllerFactory {

    /**
     * The only builder that also passes appEnvironment, after viewModelFactory and the navigation
     * data, matching the estimator controller's three-argument constructor order.
     */
    fun createEstimator(navigationData: EstimatorNavigationData): EstimatorViewModelController {
        return EstimatorViewModelController(viewModelFactory, navigationData, appEnvironment)
    }

    fun createEstimatorIntro(navigationData: EstimatorIntroNavigationData): EstimatorIntroViewModelController {
        return EstimatorIntroViewModelController(viewModelFactory, navigationData)
    }

    fun createEstimatorList(navigationData: EstimatorListNavigationData): EstimatorListViewModelController {
        return EstimatorListViewModelController(viewModelFactory, navigationData)
    }

    fun createVideo(navigationData: VideoNavigationData): VideoViewModelController {
        return VideoViewModelController(viewModelFactory, navigationData)
    }

    fun createProjectManually(navigationData: CreateProjectManuallyNavigationData): CreateProjectManuallyViewModelController {
        return CreateProjectManuallyViewModelController(viewModelFactory, navigationData)
    }

    /**
     * Videos and documents share one navigation data type, so the same
     * ProjectRelatedContentNavigationData value can build either controller, and the method called
     * decides which one.
     */
    fun createProjectRelatedVideos(navigationData: ProjectRelatedContentNavigationData): ProjectRelatedVideosViewModelController {
        return ProjectRelatedVideosViewModelController(viewModelFactory, navigationData)
    }

    fun createProjectRelatedDocuments(navigationData: ProjectRelatedContentNavigationData): ProjectRelatedDocumentsViewModelController {
        return ProjectRelatedDocumentsViewModelController(viewModelFactory, navigationData)
    }

    fun createUserSurveyDialog(navigationData: UserSurveyDialogNavigationData): UserSurveyDialogViewModelController {
        return UserSurveyDialogViewModelController(viewModelFactory)
    }

    fun createEstimatorInfoDialog(navigationData: EstimatorInfoDialogNavigationData): EstimatorInfoDialogViewModelController {
        return EstimatorInfoDialogViewModelController(viewModelFactory, navigationData)
    }

    /**
     * Despite the generic name, this builds the estimator confirmation dialog controller from the
     * estimator confirmation navigation data.
     */
    fun createConfirmationDialog(navigationData: EstimatorConfirmationDialogNavigationData): EstimatorConfirmationDialogViewModelController {
        return EstimatorConfirmationDialogViewModelController(viewModelFactory, navigationData)
    }
}
