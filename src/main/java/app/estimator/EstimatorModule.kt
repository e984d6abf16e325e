/*
 * Registers four singletons and two view model factories with Koin; the factories create a new
 * instance on each request. The factories destructure their parameters by position, so callers
 * must pass navigation data first and the coroutine scope second.
 */
package app.estimator

import app.estimator2.ConfirmationStore
import app.estimator2.EstimatorListProvider
import app.estimator2.PlanObjectOptionsRepository
import app.estimator5.LabelEnabledChecker
import app.estimator5.RemoteConfigLabelChecker
import app.estimator2.SettingsConfirmationStore
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.estimator.viewmodel.video.VideoViewModel
import com.solvodex.app.common.estimator.viewmodel.video.VideoViewModelImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

/**
 * The estimator screens' Koin definitions. The view models read their parameters in the order
 * app.viewmodel.ViewModelFactory passes them (parametersOf).
 */
val estimatorModule = module {
    // Each get() resolves a constructor argument from the Koin graph by its type.
    single<ConfirmationStore> { SettingsConfirmationStore(get()) }
    single { EstimatorStateStore() }
    single<LabelEnabledChecker> { RemoteConfigLabelChecker(get()) }
    single<EstimatorListProvider> { PlanObjectOptionsRepository(get()) }

    // The info dialog model also takes one resolved dependency, while the video model takes only
    // its two parameters.
    factory<EstimatorInfoDialogViewModel> { (navigationData: EstimatorInfoDialogNavigationData, coroutineScope: CoroutineScope) ->
        EstimatorInfoDialogViewModelImpl(navigationData, coroutineScope, get())
    }
    factory<VideoViewModel> { (navigationData: VideoNavigationData, coroutineScope: CoroutineScope) ->
        VideoViewModelImpl(navigationData, coroutineScope)
    }
}
