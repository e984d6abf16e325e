/*
 * Builds estimator, intro, question header and product summary view models wired to fake or inert
 * collaborators. Every estimator view model goes through createEstimatorViewModelWithUseCase,
 * which pairs the given EstimatorRepository with the default navigation data, no-op listeners,
 * StubMeasurementFormatter and a confirmation store that answers false; the public helpers only
 * vary the repository's screen state. One coroutine scope, created with the factory, is shared by
 * every view model it builds.
 */
package app.estimator.factory

import app.estimator2.ConfirmationStore
import app.estimator2.ConfirmationType
import app.estimator2.EstimatorRepository
import app.estimator2.FakeEstimatorRepository
import app.estimator2.StaticIntroProvider
import localization.Localizer
import app.product.details.ProductDetailsViewModel
import app.product.details.ProductDetailsViewModelImpl
import app.project.model.EstimatorType
import com.dralanor.trikot.viewmodels.declarative.util.CoroutineScopeProvider
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModel
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroActionListener
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModel
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionHeaderViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel

class EstimatorViewModelFactory(
  private val i18N: Localizer
) {

  private val coroutineScope = CoroutineScopeProvider.provideMainWithSuperviserJob()

  fun createEstimatorViewModel(): EstimatorViewModel {
    // The content has the substrate choice question active and two answered steps.
    val useCase = FakeEstimatorRepository(estimatorViewData = EstimatorContentDefaults.createShowerEstimatorContent())
    return createEstimatorViewModelWithUseCase(useCase)
  }

  /**
   * The stub's formatLength, formatAngle and parseMeasurement throw NotImplementedError, so any
   * view model path that reaches them fails; only formatValue returns a result.
   */
  fun createEstimatorViewModelWithUseCase(useCase: EstimatorRepository): EstimatorViewModel {
    return EstimatorViewModelImpl(
      navigationData = EstimatorNavigationDefaults.getDefaultNavigationData(),
      listener = NoOpEstimatorListener(),
      coroutineScope = coroutineScope,
      i18N = i18N,
      measurementFormattingService = StubMeasurementFormatter(),
      estimatorUseCase = useCase,
      confirmationUseCase = NoOpQuestionTypeFilter(),
      analyticsService = NoOpAnalyticsListener()
    )
  }

  /**
   * Same repository wiring, but the state is complete, has no answered questions and shows the
   * empty substrate info question as active.
   */
  fun createEstimatorViewModelWithContent(): EstimatorViewModel {
    return createEstimatorViewModelWithUseCase(
      useCase = FakeEstimatorRepository(
        estimatorViewData = EstimatorContentDefaults.createShowerEstimatorContent(
          activeQuestion = EstimatorContentDefaults.getSubstrateInfoQuestion()
        ).copy(
          answeredQuestions = emptyList(),
          isComplete = true
        )
      )
    )
  }

  fun createEstimatorIntroViewModel(): EstimatorIntroViewModel = EstimatorIntroViewModelImpl(
    navigationData = EstimatorIntroNavigationData(EstimatorType.SHOWER, legacyRoute = ""),
    listener = IntroEventListener(),
    coroutineScope = coroutineScope,
    estimatorIntroUseCase = StaticIntroProvider(),
    i18N = i18N,
    analyticsService = NoOpAnalyticsListener()
  )

  /**
   * Builds a fresh view model on each call; first() throws NoSuchElementException if the content
   * has no elements.
   */
  fun getFirstEstimatorElement() = createEstimatorViewModel().estimatorContent.content.elements.first()

  /**
   * The cast throws ClassCastException if the view model does not expose its active question as a
   * Dimensions view model.
   */
  fun getActiveDimensionsQuestion() = with(
    createEstimatorViewModelWithUseCase(
      FakeEstimatorRepository(EstimatorContentDefaults.createShowerEstimatorContent(EstimatorContentDefaults.createDimensionsQuestion()))
    )
  ) {
    estimatorContent.activeQuestion as EstimatorQuestionViewModel.Dimensions
  }

  /**
   * includeInfo sets extraText and extraImageUrl together, replacing the header's own image URL,
   * and includeVideo sets extraVideoId; a false flag makes the matching field null.
   */
  fun createQuestionHeaderViewModel(
    includeVideo: Boolean = true,
    includeInfo: Boolean = true,
  ) = EstimatorQuestionHeaderViewModelImpl(
    viewData = EstimatorContentDefaults.getSubstrateQuestion().copy(
      extraText = if (includeInfo) "textText" else null,
      extraImageUrl = if (includeInfo) "extraImageUrl" else null,
      extraVideoId = if (includeVideo) "extraVideoId" else null,
    ),
    listener = NoOpEstimatorListener(),
    i18N = i18N,
    coroutineScope = coroutineScope,
    analyticsService = NoOpAnalyticsListener()
  )

  fun createProductSummaryViewModel(): ProductDetailsViewModel =
    ProductDetailsViewModelImpl(i18N, "My product Name", "image1, image1, image3")

  /**
   * Every callback is empty, so navigation, errors and completion reported by the view model have
   * no effect.
   */
  private class NoOpEstimatorListener : EstimatorViewModelListener {
    override fun openCloseConfirmation(navigationData: EstimatorConfirmationDialogNavigationData) {}
    override fun closeEstimator() {}
    override fun onError(errorDialogNavigationData: ErrorDialogNavigationData) {}
    override fun onVideoButtonTapped(videoId: String) {}
    override fun onMoreInfoButtonTapped(navigationData: EstimatorInfoDialogNavigationData) {}
    override fun openPicker(route: String) {}
    override fun onEstimatorCompleted() {}
  }

  /**
   * Every intro callback, including onError, does nothing.
   */
  private class IntroEventListener : EstimatorIntroActionListener {
    override fun openProjectCreationDialog() {}
    override fun onCloseTapped() {}
    override fun onVideoButtonTapped(videoId: String) {}

    override fun onError(errorDialogNavigationData: ErrorDialogNavigationData) {

    }

  }

  /**
   * Answers false for every confirmation type and ignores suppression requests.
   */
  private class NoOpQuestionTypeFilter : ConfirmationStore {
    override fun shouldShowConfirmation(type: ConfirmationType): Boolean = false
    override fun suppressConfirmation(type: ConfirmationType) {}
  }
}
