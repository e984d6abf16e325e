/*
 * Loads one ProjectsAndFoldersBase request in two phases. First it refreshes each project from
 * getProjects through the injected TaskFactory. Then, for each folder from getFolders, it attaches
 * the folder's projects when there are any and loads the folder's history. Each step is started
 * from the callback of the step before, so the calls run one after another. The index fields track
 * progress, while the Done counters and failed record outcomes. A final comparison with the list
 * sizes either succeeds with the request or fails with a ScratchError.
 */
package app.folder;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFoldersBase;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.task.ServiceTask;
import app.task.TaskFactory;

import java.util.List;

public class ItemLoadPresenter extends ServiceTask<ProjectsAndFoldersBase> {

	private final ProjectsAndFoldersBase request;

	private final List<Estimate> groups;

	private final List<ProjectFolder2> items;

	/**
	 * groupIndex advances past every project whatever the outcome, but groupsDone counts only
	 * refreshes that reported success; any gap between the two blocks the final succeed.
	 */
	private int groupIndex = 0;

	private int groupsDone = 0;

	/**
	 * itemIndex and itemsDone follow the same split for folders: the index always moves on, the
	 * counter only on a successful history load.
	 */
	private int itemIndex = 0;

	private int itemsDone = 0;

	/**
	 * Public so the injector can set it; execute relies on it being set before it runs.
	 */
	public TaskFactory service;

	private boolean failed = false;

	public ItemLoadPresenter(ProjectsAndFoldersBase request,
							 OperationSource source, SerialDelegate serialDelegate) {
		super(source, serialDelegate);
		this.request = request;

		groups = request.getProjects();
		items = request.getFolders();
	}

	private void onGroupLoaded(Estimate refreshed) {
		groupsDone += 1;
		groupIndex += 1;
		loadNextGroup();
	}

	private boolean itemsExhausted() {
		// True once itemIndex reaches the size; with an empty list size - 1 is -1, so the list
		// counts as exhausted from the start.
		return itemIndex > items.size() - 1;
	}

	private boolean groupsExhausted() {
		return groupIndex > groups.size() - 1;
	}

	private void loadDetails(EstimateAttributes attributes) {
		// A history error advances itemIndex without counting the folder in itemsDone, so the run
		// can then only end in fail; a success counts it.
		service.loadHistory(attributes, subscriptions)

				.onError(value -> onItemSucceeded(value))
				.onSuccess(value -> onDetailFailed(value));

	}

	private void processNext() {
		if (itemsExhausted()) {
			// Example: 2 projects and 1 folder that all succeed give groupsDone 2 and itemsDone 1,
			// matching both sizes, so the request succeeds; one project refresh error leaves
			// groupsDone at 1 and ends in fail.
			if (groupsDone == groups.size()
					&& itemsDone == items.size() && !failed) {
				succeed(request);
			} else {
				fail(new ScratchError(0, null));
			}

		} else {
			final ProjectFolder2 item = items.get(itemIndex);

			// Folders with no projects skip the attach call and go straight to loading history.
			if (!item.getProjects().isEmpty()) {
				service
						.attachItems(item.getFolder(), item.getProjects(),
								subscriptions)
						.onError(value -> onItemFailed(item, value))
						.onSuccess(value -> loadDetails(value));
			} else {
				loadDetails(item.getFolder());
			}
		}
	}

	private void loadNextGroup() {
		if (groupsExhausted()) {

			processNext();
		} else {
			// List is not exhausted yet
			final Estimate group = groups.get(groupIndex);

			// On success both groupsDone and groupIndex advance, on error only groupIndex, and
			// either way the chain moves to the next project.
			service.refreshDetails(group, subscriptions)
					.onError(value -> onGroupFailed(value))
					.onSuccess(value -> onGroupLoaded(value));
		}
	}

	private void onItemSucceeded(TaskError value) {
		itemIndex += 1;
		processNext();
	}

	private void onDetailFailed(EstimateAttributes value) {
		itemsDone += 1;
		itemIndex += 1;
		processNext();
	}

	private void onItemFailed(ProjectFolder2 item, TaskError value) {
		failed = true;
		// An attach error still loads the folder's history so the walk goes on, but failed forces
		// the final outcome to fail.
		loadDetails(item.getFolder());
	}

	private void onGroupFailed(TaskError value) {
		groupIndex += 1;
		loadNextGroup();
	}

	@Override
	protected void execute() {
		// With both lists empty the request succeeds at once; with no projects the project phase
		// is skipped and the walk starts at the folders.
		if (groups.isEmpty() && items.isEmpty()) {
			// Nothing to do -- empty list
			succeed(request);
			return;
		}

		if (groups.size() > 0) {
			loadNextGroup();
		} else {
			processNext();
		}
	}
}
