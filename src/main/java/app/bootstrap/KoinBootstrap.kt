/*
 * Starts Koin with four modules: the host objects AppComponent supplies, data and network
 * singletons, view-model definitions and estimatorModule. Definitions are resolved by type through
 * get(); the AUTHENTICATED qualifier tells the token-carrying HTTP client apart from the plain
 * one, and named("Documents") and named("Videos") tell apart two ProjectRelatedContentViewModel
 * implementations. Singles are built on first lookup and then shared, except AuthTokenRefresher,
 * which is built when Koin starts. Factories build a new view model on every lookup, taking screen
 * values from parametersOf and the rest from the graph.
 */
package app.bootstrap

import app.cache.EstimatorConfigRepository
import app.dealer.DealerApi
import app.dealer.DealerListCache
import app.dealer2.DealerRepository
import app.dealer2.DealerRepositoryImpl
import app.estimator.DefaultEstimatorRepository
import app.estimator.EstimatorRepository
import app.estimator.estimatorModule
import app.estimator2.IntroProvider
import app.estimator2.RemoteEstimatorRepository
import app.estimator2.RepositoryIntroProvider
import app.project.bridge.ProjectInfoProvider
import app.http3.ApiEndpoints
import app.product.details.ProductDetailsViewModel
import app.product.details.ProductDetailsViewModelImpl
import app.videos.ProjectRelatedVideosUseCase
import app.videos.RecommendedProductsRepository
import documents.ProjectRelatedDocumentsUseCase
import documents.RecommendedDocumentsRepository
import app.http3.createClient
import app.project.model.Credentials
import app.viewmodel.ViewModelControllerFactoryImpl
import app.viewmodel.ViewModelFactory
import com.solvodex.app.common.estimator.viewmodel.EstimatorNavigationData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModel
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroActionListener
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModel
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationData
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationDelegate
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListViewModel
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListViewModelImpl
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyViewModel
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyViewModelImpl
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentViewModel
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedDocumentsViewModelImpl
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedVideosViewModelImpl
import estimator.EstimatorApi
import estimator.EstimatorApiClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.json.Json
import localization.Localizer
import localization.TranslationStore
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Declares every definition the app's Koin lookups resolve (ViewModelFactory, AppInitializer and
 * the classes they reach), with the host objects taken from [AppComponent].
 */
object KoinBootstrap {

    /**
     * The authenticated client's definition and every lookup of it use this one qualifier value,
     * so they stay in step.
     */
    private val AUTHENTICATED = named("authenticated")

    /**
     * Koin's global context can be started only once per process; a second call throws, so this
     * belongs to app start.
     */
    fun startKoinWith(bootstrap: AppComponent) {
        startKoin {
            // All four modules are loaded together before any lookup, so a definition may get()
            // something declared in a later module.
            modules(hostModule(bootstrap), dataModule, viewModelModule, estimatorModule)
        }
    }

    /**
     * Each single returns the object AppComponent already holds, so Koin shares the host's
     * instance; the property is read on first lookup, not when the module is declared.
     */
    private fun hostModule(bootstrap: AppComponent) = module {
        single { bootstrap.environment }
        single { bootstrap.analytics }
        single { bootstrap.storage }
        single { bootstrap.httpClient }
        single { bootstrap.repository }
        single { bootstrap.preferences }
        single { bootstrap.config }
        single { bootstrap.navigation }
        single { bootstrap.session }
        single { bootstrap.logger }
        single { bootstrap.featureFlags }
        single { bootstrap.dispatchers }
        single { bootstrap.uiHooks }
        single { bootstrap.networkMonitor }
        single { bootstrap.crashReporter }
        single { bootstrap.localeProvider }
        single { bootstrap.resourceLoader }
    }

    private val dataModule = module {
        // ignoreUnknownKeys lets decoding skip response fields the model class does not declare
        // instead of failing.
        single { Json { ignoreUnknownKeys = true } }
        single { okio.FileSystem.SYSTEM }
        // The unqualified client has no auth plugin; a plain get<HttpClient>() resolves to this
        // one.
        single<HttpClient> { createClient { } }
        single<HttpClient>(AUTHENTICATED) {
            val tokens: app.project.bridge.ProjectStateStore = get()
            createClient {
                install(Auth) {
                    bearer {
                        // Any stored state other than Credentials.Value gives null, and Ktor's
                        // bearer provider then sends the request without an Authorization header.
                        loadTokens { (tokens.loadState() as? Credentials.Value)?.let { BearerTokens(it.accessToken, it.refreshToken) } }
                        // Ktor calls this after a 401 response; a non-Value state again gives
                        // null, so the request is not retried with new tokens.
                        refreshTokens { (tokens.refreshState() as? Credentials.Value)?.let { BearerTokens(it.accessToken, it.refreshToken) } }
                    }
                }
            }
        }
        single { ApiEndpoints(get(), get()) }
        // The estimator API client receives the authenticated client as its second argument; the
        // other arguments resolve by type.
        single<EstimatorApi> { EstimatorApiClient(get(), get(AUTHENTICATED), get(), get()) }
        single { DealerApi(get(), get()) }
        // DealerListCache is built inline and not registered, so only this repository holds it.
        single<DealerRepository> { DealerRepositoryImpl(DealerListCache(get(), get(), get()), get()) }
        single { EstimatorConfigRepository(get(), get(), get()) }
        // createdAtStart builds the refresher as soon as Koin starts, even if nothing looks it up,
        // and hands it the authenticated client.
        single(createdAtStart = true) { AuthTokenRefresher(get(), get(AUTHENTICATED)) }
        single<Localizer> { TranslationStore }
        single<EstimatorRepository> { DefaultEstimatorRepository(get(), get(), get(), get(), get()) }
        // Two EstimatorRepository interfaces from different packages are registered side by side;
        // this one is the app.estimator2 type. Its measurement-system flow has null values
        // dropped, so the repository only receives values that are set.
        single<app.estimator2.EstimatorRepository> {
            RemoteEstimatorRepository(get(), get(), get<ProjectInfoProvider>().measurementSystem.filterNotNull())
        }
        single<IntroProvider> { RepositoryIntroProvider(get<EstimatorRepository>()) }
        single<app.estimator2.EstimatorListProvider> { app.estimator2.PlanObjectOptionsRepository(app.estimator5.RemoteConfigLabelChecker(get())) }
        single<ProjectRelatedDocumentsUseCase> { RecommendedDocumentsRepository(get(), get()) }
        single<ProjectRelatedVideosUseCase> { RecommendedProductsRepository(get(), get()) }
        single<app.project.ProjectRepository> { app.project.ProjectRepositoryImpl(get(), get(), get(), get()) }
        // Built on first lookup: ScaleProvider's scale is read at that moment, and the four helper
        // objects are new instances made here rather than taken from Koin.
        single { floorplan.drawing.RendererFacade(get<app.project.bridge.ScaleProvider>().scale, app.injected.EventDispatcher(), app.injected.MeasurementFormatter(), app.injected.ActionRunner(), app.injected.LabelProvider()) }
    }

    // Each definition reads its parameters in the order ViewModelFactory passes them (params[i] is
    // the i-th value given to parametersOf).
    private val viewModelModule = module {
        single { ViewModelFactory() }
        single { ViewModelControllerFactoryImpl(get(), get()) }

        // The destructured names take the first, second and third parametersOf values by position.
        factory<EstimatorViewModel> { (navigationData: EstimatorNavigationData, listener: EstimatorViewModelListener, coroutineScope: CoroutineScope) ->
            EstimatorViewModelImpl(navigationData, listener, coroutineScope, get(), get(), get(), get(), get())
        }
        // The first parametersOf value becomes the first constructor argument, the third value the
        // third argument and the second value the last, with graph objects filling the second and
        // fourth.
        factory<EstimatorConfirmationDialogViewModel> { params ->
            EstimatorConfirmationDialogViewModelImpl(params[0], get(), params[2], get(), params[1])
        }
        factory<EstimatorIntroViewModel> { (navigationData: EstimatorIntroNavigationData, listener: EstimatorIntroActionListener, coroutineScope: CoroutineScope) ->
            EstimatorIntroViewModelImpl(navigationData, listener, coroutineScope, get(), get(), get())
        }
        factory<EstimatorListViewModel> { (navigationData: EstimatorListNavigationData, navigationDelegate: EstimatorListNavigationDelegate, coroutineScope: CoroutineScope) ->
            EstimatorListViewModelImpl(navigationData, navigationDelegate, coroutineScope, get(), get(), get(), get())
        }
        factory<CreateProjectManuallyViewModel> { params ->
            CreateProjectManuallyViewModelImpl(params[0], params[1], params[2], get(), get(), get(), get(), get())
        }
        // Both related-content factories share one layout: a graph object, parametersOf values 0
        // and 1, another graph object, then value 2; the qualifier given at lookup picks documents
        // or videos.
        factory<ProjectRelatedContentViewModel>(named("Documents")) { params ->
            ProjectRelatedDocumentsViewModelImpl(get(), params[0], params[1], get(), params[2])
        }
        factory<ProjectRelatedContentViewModel>(named("Videos")) { params ->
            ProjectRelatedVideosViewModelImpl(get(), params[0], params[1], get(), params[2])
        }
        // The second parametersOf value becomes the first constructor argument, and the first
        // value the second.
        factory<UserSurveyDialogViewModel> { params ->
            UserSurveyDialogViewModelImpl(params[1], params[0], get(), get())
        }
        // Both values are Strings, so only their position decides which is the product name and
        // which the image URLs.
        factory<ProductDetailsViewModel> { (productName: String, imageUrls: String) ->
            ProductDetailsViewModelImpl(get(), productName, imageUrls)
        }
    }
}
