/*
 * Imports a batch of shared projects as estimates and completes once every one has been handled.
 * execute starts importProject for each shared project. Each import converts the project,
 * optionally calls refreshDetails on a local estimate with the same unique id, then saves with
 * markCompleted, and reports its outcome as a StateData on its own Subject. A CombinedObservable
 * gathers these results, and complete merges their errors: no errors means success with the
 * SharedInstance singleton, any error means failAll with the full list. The existingProjects list
 * is only read, to match projects by unique id.
 */
package app.projectexport;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.ticket.TicketFactory;

import app.estimate.Estimate;

import app.events3.CombinedObservable;
import app.events3.StateData;
import app.events3.ValueConsumer;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import app.operation.ScratchError;
import app.operation.SharedInstance;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.operation.TaskError;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import export.ExportableProject;

import app.faq.FaqRepository;

import app.task.ServiceTask;
import app.task.TaskFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves shared projects, optionally replacing existing projects with the same id.
 */
public class ProjectImportPresenter extends ServiceTask<SharedInstance> {

	/**
	 * Performs both the refreshDetails step on a matching local estimate and the markCompleted
	 * save.
	 */
	TaskFactory taskFactory;
	TicketFactory converter;
	FaqRepository projectStore;
	/**
	 * Compared with each shared project by getUniqueId equality; never modified here.
	 */
	private final List<ExportableProject> sharedProjects;
	private final List<Estimate> existingProjects;
	private final boolean replaceExisting;

	public ProjectImportPresenter(List<ExportableProject> sharedProjects, List<Estimate> existingProjects, boolean replaceExisting, OperationSource source, SerialDelegate delegate) {
		super(source, delegate);
		this.sharedProjects = sharedProjects;
		this.existingProjects = existingProjects;
		this.replaceExisting = replaceExisting;
	}

	static SCRATCHObservable startImport(ProjectImportPresenter presenter, ExportableProject shared, CancellableGroup subscriptionManager) {
		return presenter.importProject(shared, subscriptionManager);
	}

	static void runSave(ProjectImportPresenter presenter, Subject subject, Estimate project, CancellableGroup subscriptionManager) {
		presenter.saveProject(subject, project, subscriptionManager);
	}

	private Estimate convert(ExportableProject shared) {
		// The flag is true only when a local estimate shares the id and replacing is off. With
		// replacing on, or with no match, it is false.
		return converter.createTicketFromDraft(shared, exists(shared) && !replaceExisting);
	}

	private void replaceProject(Subject<StateData<SharedInstance>> subject, Estimate project, Estimate existing, CancellableGroup subscriptionManager) {
		// The save runs only after refreshDetails succeeds. If that call fails, the import reports
		// error code 1000 and nothing is saved.
		taskFactory.refreshDetails(existing, subscriptionManager).onSuccess(new ValueConsumer<Estimate>() {
			@Override
			public void accept(Estimate removed) {
				ProjectImportPresenter.runSave(ProjectImportPresenter.this, subject, project, subscriptionManager);
			}
		}).onError(new ValueConsumer<TaskError>() {
			@Override
			public void accept(TaskError error) {
				subject.next(StateData.error(new ScratchError(1000, ""), null));
			}
		});
	}

	private Estimate findExisting(ExportableProject shared) {
		Optional found = Stream.of(existingProjects).filter(new Predicate<Estimate>() {
			@Override
			public boolean test(Estimate existing) {
				return existing.getUniqueId().equals(shared.getUniqueId());
			}
		}).findFirst();
		// Returns the first match in list order, or null when none matches.
		return !found.isPresent() ? null : (Estimate) found.get();
	}

	private void complete(List<StateData<SharedInstance>> results) {
		// Each result contributes all of its errors, so one failed import among many still fails
		// the whole task, which then lists every collected error.
		List errors = new ArrayList<>();
		for (StateData<SharedInstance> result : results) {
			errors.addAll(result.getErrors());
		}
		if (errors.isEmpty()) {
			succeed(SharedInstance.getInstance());
		} else {
			failAll(errors);
		}
	}

	private boolean exists(ExportableProject shared) {
		return Stream.of(existingProjects).anyMatch(new Predicate<Estimate>() {
			@Override
			public boolean test(Estimate existing) {
				return existing.getUniqueId().equals(shared.getUniqueId());
			}
		});
	}

	private SCRATCHObservable<StateData<SharedInstance>> importProject(ExportableProject shared, CancellableGroup subscriptionManager) {
		// The subject is returned before the asynchronous steps report; each path sends a
		// StateData to it when its callback runs.
		Subject<StateData<SharedInstance>> subject = new Subject<>(true);
		Estimate project = convert(shared);
		Estimate existing = findExisting(shared);
		// Example: a shared project whose id matches a local estimate goes through replaceProject
		// when replaceExisting is true. When replaceExisting is false, the same project is
		// converted with the flag set and saved directly.
		if (existing != null && replaceExisting) {
			replaceProject(subject, project, existing, subscriptionManager);
		} else {
			saveProject(subject, project, subscriptionManager);
		}
		return subject;
	}

	private void saveProject(Subject<StateData<SharedInstance>> subject, Estimate project, CancellableGroup subscriptionManager) {
		taskFactory.markCompleted(project, subscriptionManager).onSuccess(new ValueConsumer<Estimate>() {
			@Override
			public void accept(Estimate saved) {
				subject.next(StateData.success(SharedInstance.getInstance()));
			}
		}).onError(new ValueConsumer<TaskError>() {
			@Override
			public void accept(TaskError error) {
				// Save failures use code 1001, distinct from the 1000 of the refresh step, so the
				// two failure points can be told apart in the collected errors.
				subject.next(StateData.error(new ScratchError(1001, ""), null));
			}
		});
	}

	static void runComplete(ProjectImportPresenter presenter, List results) {
		presenter.complete(results);
	}

	@Override
	protected void execute() {
		// Every import starts here at once, each reporting through its own subject; they all share
		// the task's subscription group.
		List list = Stream.of(sharedProjects).map(new Function<ExportableProject, SCRATCHObservable<StateData<SharedInstance>>>() {
			@Override
			public SCRATCHObservable<StateData<SharedInstance>> apply(ExportableProject shared) {
				ProjectImportPresenter presenter = ProjectImportPresenter.this;
				return ProjectImportPresenter.startImport(presenter, shared, presenter.subscriptions);
			}
		}).toList();
		new CombinedObservable(true, (SCRATCHObservable[]) list.toArray(new SCRATCHObservable[0])).subscribe(new SCRATCHObservable.ValueSink<Object[]>() {
			@Override
			public void onNext(SCRATCHObservable.Disposable token, Object[] values) {
				List results = new ArrayList<>();
				for (Object value : values) {
					// Values arrive as plain Objects and are cast back to StateData in source
					// order before they are merged.
					results.add((StateData) value);
				}
				ProjectImportPresenter.runComplete(ProjectImportPresenter.this, results);
			}
		});
	}
}
