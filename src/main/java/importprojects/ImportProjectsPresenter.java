/*
 * Runs the import-projects flow: parse the file's JSON, fetch the projects already stored, ask the
 * user how to proceed, then import and report the result. importFile starts parsing; on success
 * the stored projects are loaded and compared by unique id. updateSummary then saves both lists,
 * sets canImport and hands the view either an import dialog link or a conflict dialog link. The
 * user's answer arrives as a Route in setNavigator, which calls importProjects for confirmation
 * routes. Without a view set by validate, each step returns without acting, and task results are
 * observed on the injected scheduler.
 */
package importprojects;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.estimate.Estimate;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.events3.ValueConsumer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.task.TaskFactory;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;
import com.annimon.stream.function.Predicate;
import export.ExportableProject;
import net.soltezo.Route;
import app.faq.FaqRepository;
import com.annimon.stream.Stream;

import java.util.List;

/**
 * Presenter implementation handling the logic of the import projects dialog
 */
public class ImportProjectsPresenter extends AbstractImportProjectsModel {

	/**
	 * Both are set together by updateSummary; importProjects does nothing while either is still
	 * null.
	 */
	private List<ExportableProject> projects;
	private List<Estimate> existingProjects;

	/**
	 * True when at least one parsed project matched a stored one, so the conflict link was used;
	 * starts true until the first summary.
	 */
	private boolean canImport = true;

	private LazyValue<ImportProjectsView> viewRef = new LazyValue<>(null);

	private final TaskFactory interactor;
	private final AnalyticsTracker navigator;
	private final EventSink scheduler;
	private final FaqRepository projectService;

	public ImportProjectsPresenter(TaskFactory interactor, AnalyticsTracker navigator, EventSink scheduler, FaqRepository projectService) {
		this.interactor = interactor;
		this.navigator = navigator;
		this.scheduler = scheduler;
		this.projectService = projectService;
	}

	@Override
	public void importFile(String rawJson) {
		parseFile(rawJson);
	}

	@Override
	public void setNavigator(Route navData) {
		ImportProjectsView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		// Only routes with a "confirmation" path segment carry a dialog answer; any other route
		// sends an empty link to view.onShow.
		if (navData.getPathSegments().contains("confirmation")) {
			importProjects(navData);
		} else {
			view.onShow(NavigationLinks.emptyLink());
		}
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void validate(ImportProjectsView view) {
		viewRef = new LazyValue<>(view);
	}

	/**
	 * Imports the parsed projects or dismisses the dialog, depending on the answer
	 */
	private void importProjects(Route navData) {
		ImportProjectsView view = this.viewRef.get();

		if (view == null || projects == null || existingProjects == null) {
			return;
		}

		boolean replaceAnswer = ParamReader.isPositiveAnswer(navData);

		// Worked cases: conflicts plus a positive answer replace (isReplace true); conflicts plus
		// a negative answer import as a new copy; no conflicts plus a positive answer proceed; no
		// conflicts plus a negative answer make isCopy true and dismiss. A dismiss answer
		// dismisses in every case.
		boolean isReplace = this.canImport && replaceAnswer;
		boolean isCopy = !this.canImport && !replaceAnswer;
		boolean isDismiss = ParamReader.isDismissAnswer(navData);

		if (isCopy || isDismiss) {
			navigator.trackEvent(AnalyticsEvents.importProjectsDismiss());
			view.onShow(NavigationLinks.emptyLink());
		} else {
			if (this.canImport) {
				if (isReplace) {
					navigator.trackEvent(AnalyticsEvents.importProjectsReplace());
				} else {
					navigator.trackEvent(AnalyticsEvents.importProjectsNewCopy());
				}
			} else {
				navigator.trackEvent(AnalyticsEvents.importProjectsProceed());
			}

			// Taken from the list before the async call: the success message is singular for one
			// project and plural for two or more.
			boolean isMultiple = projects.size() > 1;

			// isReplace is the only input that depends on the answer; the new-copy and proceed
			// paths both pass false.
			interactor.buildSummary(projects, existingProjects, isReplace, getEventDispatcher())
					.observeOn(scheduler)
					.onSuccess(new ValueConsumer<SharedInstance>() {
						@Override
						public void accept(SharedInstance value) {
							showImportResult(isMultiple);
						}
					})
					.onError(new ValueConsumer<TaskError>() {
						@Override
						public void accept(TaskError error) {
							showImportError(error);
						}
					});
		}
	}

	/**
	 * Shows an alert indicating that an import error occurred
	 */
	private void showImportError(TaskError error) {
		// A missing error falls back to the generic file error.
		if (error == null) {
			showAlert(LocalizationKey.PROJECTS_IMPORT_FILE_ERROR);
			return;
		}

		// Codes 1000 and 1001 show the import-errors message; every other code shows the file
		// error.
		switch(error.getCode()) {
			case 1000:
			case 1001:
				showAlert(LocalizationKey.PROJECTS_IMPORT_ERRORS);
				break;
			default:
				showAlert(LocalizationKey.PROJECTS_IMPORT_FILE_ERROR);
				break;
		}
	}

	/**
	 * Parses the provided file
	 */
	private void parseFile(String rawJson) {
		// Parsing comes first; if it fails, the flow stops with the file error alert.
		interactor.searchByName(rawJson, getEventDispatcher())
				.observeOn(scheduler)
				.onSuccess(new ValueConsumer<List<ExportableProject>>() {
					@Override
					public void accept(List<ExportableProject> parsedProjects) {
						fetchExisting(parsedProjects, rawJson);
					}
				})
				.onError(new ValueConsumer<TaskError>() {
					@Override
					public void accept(TaskError error) {
						showAlert(LocalizationKey.PROJECTS_IMPORT_FILE_ERROR);
					}
				});
	}

	/**
	 * Triggers an alert with the given translation, the alert icon and a close button
	 */
	private void showAlert(LocalizationKey key) {
		ImportProjectsView view = viewRef.get();

		if (view == null) {
			return;
		}

		// Alerts use the error dialog link with the alert icon and a close button;
		// showImportResult uses the same link with the success icon.
		view.onResume2(NavigationLinks.errorDialogLink(Icon.ICN_ALERT, LocalizationKey.GENERIC_BUTTON_CLOSE, key));
	}

	private void showImportResult(boolean isMultiple) {
		ImportProjectsView view = viewRef.get();

		if (view == null) {
			return;
		}

		LocalizationKey success = isMultiple ? LocalizationKey.PROJECTS_IMPORT_SUCCESS : LocalizationKey.PROJECT_IMPORT_SUCCESS;

		Route link = NavigationLinks.errorDialogLink(Icon.ICN_SUCCESS, LocalizationKey.GENERIC_BUTTON_CLOSE, success);
		view.onResume2(link);
	}

	private void updateSummary(List<ExportableProject> projects, List<Estimate> existingProjects) {
		ImportProjectsView view = viewRef.get();

		if (view == null) {
			return;
		}

		// The view check above returns before the lists are saved, so if no view is present, a
		// later confirmation is ignored.
		int matchedCount = countMatchingProjects(projects, existingProjects);

		this.projects = projects;
		this.existingProjects = existingProjects;

		// Example: two parsed projects with no matches give the import link in plural form and
		// canImport false; exactly one match gives the conflict link in singular form and
		// canImport true.
		if (matchedCount == 0) {
			this.canImport = false;
			view.onHide(NavigationLinks.projectImportDialogLink(projects.size() > 1));
		} else {
			this.canImport = true;
			view.onHide(NavigationLinks.projectImportConflictDialogLink(matchedCount > 1));
		}
	}

	/**
	 * Counts parsed projects whose unique id equals the id of some stored estimate, so each parsed
	 * entry counts at most once and duplicates in the parsed list count separately: parsed [A, B,
	 * A] against stored [A] gives 2. Cost grows with the product of the two list sizes.
	 */
	private static int countMatchingProjects(List<ExportableProject> projects, final List<Estimate> existingProjects) {
		return Stream.of(projects)
				.filter(new Predicate<ExportableProject>() {
					@Override
					public boolean test(final ExportableProject project) {
						return Stream.of(existingProjects)
								.anyMatch(new Predicate<Estimate>() {
									@Override
									public boolean test(Estimate estimate) {
										return estimate.getUniqueId().equals(project.getUniqueId());
									}
								});
					}
				})
				.toList()
				.size();
	}

	private void fetchExisting(final List<ExportableProject> projects, String rawJson) {
		 // loadBundle is started with the raw JSON; its return value is not used here.
		 interactor.loadBundle(rawJson, getEventDispatcher());

		 // Each state the repository delivers calls handleExistingProjects, so every delivery
		 // recomputes the summary and passes a new link to the view.
		 projectService.getProjects()
				 .observe()
				 .observeOn(scheduler)
				 .subscribe(new ValidatedChildEvent<StateData<List<Estimate>>, ImportProjectsPresenter>(getEventDispatcher(), this) {
					 @Override
					 protected void handleValidWithParent(StateData<List<Estimate>> state, ImportProjectsPresenter parent) {
						 parent.handleExistingProjects(state, projects);
					 }
				 });
	}

	private void handleExistingProjects(StateData<List<Estimate>> state, List<ExportableProject> projects) {
		List<Estimate> existing = state.getData();

		// Null data counts as a load failure and shows the import-errors alert instead of a
		// summary.
		if (state.getData() != null) {
			updateSummary(projects, existing);
		} else {
			showAlert(LocalizationKey.PROJECTS_IMPORT_ERRORS);
		}
	}

}
