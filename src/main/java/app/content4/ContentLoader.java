/*
 * Loads a question flow by building a QuestionFlowPresenter from the estimate, the question id and
 * nine service fields, calling its load, and emitting it wrapped as a successful state. The
 * service fields are package-private and the constructor does not set them, so
 * ContentLoaderInjector must fill them before load is called, or the presenter receives nulls.
 */
package app.content4;

import app.faq.FaqRepository;
import app.repository.ObservableLoader;

import app.analytics.AnalyticsTracker;
import app.estimate.Estimate;
import app.estimator3.EstimatorService;
import app.events3.StateData;
import app.localization2.Localizer;
import app.welnetor.QuestionFlow;
import app.welnetor.QuestionFlowPresenter;
import app.welnetor.StepEventFactory;
import app.settings.SettingsService;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;
import app.task.TaskFactory;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.CancellableGroup;

public class ContentLoader implements ObservableLoader<QuestionFlow> {

	private final Estimate estimate;
	private final String questionId;
	EstimatorService profileService;
	SettingsService sessionService;
	FileStorage sectionService;
	TaskFactory favoritesService;
	FilePathFactory cartService;
	AnalyticsTracker pageRepository;
	Localizer configuration;
	StepEventFactory localization;
	FaqRepository contentRepository;

	public ContentLoader(Estimate estimate, String questionId) {
		this.estimate = estimate;
		this.questionId = questionId;
	}

	/**
	 * The attach, detach and cancelWith hooks are empty, so the group passed in is not used by
	 * this loader.
	 */
	@Override
	public void attach(CancellableGroup group) {
	}

	@Override
	public void detach() {
	}

	@Override
	public void cancelWith(CancellableGroup group) {
	}

	
	@Override
	public SCRATCHObservable<StateData<QuestionFlow>> load() {
		
		QuestionFlowPresenter presenter = new QuestionFlowPresenter(this.estimate, this.questionId, this.profileService, 
				this.sessionService, this.sectionService, this.favoritesService, this.cartService, this.pageRepository, this.configuration, 
				this.localization, this.contentRepository);
		
		presenter.load();
		
		// createJust emits one success value built from the presenter once presenter.load() has
		// returned; this method never produces a pending or error state itself.
		return Observables.<StateData<QuestionFlow>>createJust(StateData.<QuestionFlow>success(presenter));
	}

}
