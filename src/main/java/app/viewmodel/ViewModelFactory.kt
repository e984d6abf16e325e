/*
 * Builds view models for the estimator, project-creation, related-content, survey and video
 * screens by asking the Koin container for each type with the caller's runtime arguments. Every
 * method takes the same path: it bundles its arguments with parametersOf and resolves the Koin
 * definition registered for its return type with them. The factory keeps no state of its own, so
 * calls can come in any order. Koin must be started with definitions for these types before any
 * method is called.
 */
package app.viewmodel

import app.survey.SurveyChoiceViewModel
import app.survey.SurveyChoiceListViewModel
import com.solvodex.app.common.project.creation.viewmodel.NavigationDelegate
import relatedcontent.ProjectRelatedContentListener
import relatedcontent.ProjectRelatedDocumentsListener
import com.solvodex.app.common.estimator.viewmodel.EstimatorNavigationData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModel
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroActionListener
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModel
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationData
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationDelegate
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListViewModel
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.estimator.viewmodel.video.VideoViewModel
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyViewModel
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentNavigationData
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * KoinComponent links this class to the global Koin instance, and the get calls below resolve
 * against that instance.
 */
class ViewModelFactory : KoinComponent {

    /**
     * The Koin definition receives the values in the order given to parametersOf, so reordering
     * them here or in the module breaks injection. The listener may be null.
     */
    fun createEstimatorViewModel(
        navigationData: EstimatorNavigationData,
        listener: EstimatorViewModelListener?,
        coroutineScope: CoroutineScope
    ): EstimatorViewModel = get { parametersOf(navigationData, listener, coroutineScope) }

    /**
     * The delegate is passed as a function rather than a value, so the definition gets a lambda it
     * can call to obtain a SurveyChoiceViewModel, which may be null.
     */
    fun createConfirmationDialogViewModel(
        navigationData: EstimatorConfirmationDialogNavigationData,
        navigationDelegate: () -> SurveyChoiceViewModel?,
        coroutineScope: CoroutineScope
    ): EstimatorConfirmationDialogViewModel = get {
        parametersOf(navigationData, navigationDelegate, coroutineScope)
    }

    /**
     * Only the navigation data and the scope are passed, in that order, with no listener or
     * delegate.
     */
    fun createInfoDialogViewModel(
        navigationData: EstimatorInfoDialogNavigationData,
        coroutineScope: CoroutineScope
    ): EstimatorInfoDialogViewModel = get {
        parametersOf(navigationData, coroutineScope)
    }

    /**
     * Unlike the estimator listener, this listener is non-null, so a caller must always supply
     * one.
     */
    fun createIntroViewModel(
        navigationData: EstimatorIntroNavigationData,
        listener: EstimatorIntroActionListener,
        coroutineScope: CoroutineScope
    ): EstimatorIntroViewModel = get {
        parametersOf(navigationData, listener, coroutineScope)
    }

    /**
     * The list delegate is non-null, so this view model always has a delegate to call.
     */
    fun createEstimatorListViewModel(
        navigationData: EstimatorListNavigationData,
        navigationDelegate: EstimatorListNavigationDelegate,
        coroutineScope: CoroutineScope
    ): EstimatorListViewModel = get {
        parametersOf(navigationData, navigationDelegate, coroutineScope)
    }

    /**
     * The delegate is nullable, so this view model can be requested without one.
     */
    fun createCreateProjectManuallyViewModel(
        navigationData: CreateProjectManuallyNavigationData,
        navigationDelegate: NavigationDelegate?,
        coroutineScope: CoroutineScope
    ): CreateProjectManuallyViewModel = get {
        parametersOf(navigationData, navigationDelegate, coroutineScope)
    }

    /**
     * Two definitions share the return type ProjectRelatedContentViewModel, and the
     * named("Documents") qualifier chooses between them. The string must match the name used in
     * the module.
     */
    fun createRelatedDocumentsViewModel(
        navigationData: ProjectRelatedContentNavigationData,
        relatedDocumentsListener: ProjectRelatedDocumentsListener?,
        scope: CoroutineScope
    ): ProjectRelatedContentViewModel = get(named("Documents")) {
        parametersOf(navigationData, relatedDocumentsListener, scope)
    }

    /**
     * This method returns the same type as the documents variant but resolves it under
     * named("Videos") with a different listener type, so the qualifier and the listener passed
     * must stay paired.
     */
    fun createRelatedVideosViewModel(
        navigationData: ProjectRelatedContentNavigationData,
        relatedContentListener: ProjectRelatedContentListener?,
        scope: CoroutineScope
    ): ProjectRelatedContentViewModel = get(named("Videos")) {
        parametersOf(navigationData, relatedContentListener, scope)
    }

    /**
     * The definition gets only the delegate function and the scope. No navigation data is passed.
     */
    fun createUserSurveyDialogViewModel(
        navigationDelegate: () -> SurveyChoiceListViewModel?,
        coroutineScope: CoroutineScope
    ): UserSurveyDialogViewModel = get {
        parametersOf(navigationDelegate, coroutineScope)
    }

    /**
     * As in every method here, the coroutine scope comes from the caller, and the factory creates
     * none of its own.
     */
    fun createVideoViewModel(
        navigationData: VideoNavigationData,
        coroutineScope: CoroutineScope
    ): VideoViewModel = get {
        parametersOf(navigationData, coroutineScope)
    }
}
