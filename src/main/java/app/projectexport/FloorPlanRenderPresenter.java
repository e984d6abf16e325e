/*
 * Renders every plan of an estimate to a PNG image, one after another, and completes with the list
 * of written file paths. execute builds a SequentialOperation with one step per plan. Each step
 * loads the plan's floor plan and measurement system into a fresh PlanView, picks a temp file name
 * not yet in the shared paths list, and asks the image exporter to write the view there. The
 * step's callback appends the returned path to that same list, so later steps see earlier names
 * and the list follows plan order. When the chain's observable emits, the task succeeds with the
 * collected list.
 */
package app.projectexport;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.content.StringUtils;

import app.estimate.Estimate;

import app.events3.ValidatedChildEvent;
import app.events3.StateData;

import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanWrapperValue;

import app.operation.Operation;
import app.operation.SequentialOperation;
import app.operation.ScratchError;
import app.operation.OperationResult;
import app.operation.OperationSource;
import app.operation.SerialDelegate;

import app.plan.MeasurementSystem2;
import app.plan.Plan;

import platform.PermissionRequester;

import app.view2.PlanView;
import app.view2.ViewFactory;

import app.storage.ResourcePath;

import app.task.ServiceTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the project's floor plans to image files and returns their paths.
 */
public class FloorPlanRenderPresenter extends ServiceTask<List<String>> {

	/**
	 * Supplies a new PlanView for every plan rendered; it is set by the injector, not the
	 * constructor.
	 */
	ViewFactory rendererFactory;
	/**
	 * Writes a loaded PlanView to an image file at a given path and reports the outcome as
	 * StateData holding that path.
	 */
	PermissionRequester imageExporter;
	private final Estimate project;

	public FloorPlanRenderPresenter(Estimate project, OperationSource source, SerialDelegate delegate) {
		super(source, delegate);
		this.project = project;
	}

	static SCRATCHObservable startRender(FloorPlanRenderPresenter presenter, Plan plan, List paths, String baseName) {
		return presenter.renderPlan(plan, paths, baseName);
	}

	/**
	 * Adds the first step to the chain; it differs from appendToChain only in taking no previous
	 * result, since nothing runs before it.
	 */
	private SequentialOperation.SequentialBlock startChain(Plan plan, SequentialOperation<StateData<String>> chain, List<String> paths, CancellableGroup subscriptionManager, String baseName) {
		return chain.then(new Operation<Void, StateData<String>>() {
			@Override
			public void execute(OperationResult<Void> previous, Operation.ResultCallback<StateData<String>> callback) {
				FloorPlanRenderPresenter.startRender(FloorPlanRenderPresenter.this, plan, paths, baseName)
						.subscribe(FloorPlanRenderPresenter.createCallback(FloorPlanRenderPresenter.this, paths, callback, subscriptionManager));
			}
		});
	}

	// Appends an increasing index until the file path is not already used
	private ResourcePath uniqueFile(int index, List<String> usedPaths, String baseName) {
		// Index 0 adds no suffix. Example: with base name Kitchen, if the descriptor for
		// Kitchen.png is already in the list, Kitchen_1.png is tried next, then Kitchen_2.png, and
		// so on.
		String suffix = index == 0 ? "" : "_" + index;
		ResourcePath file = documentIdService.createTempDescriptor(baseName + suffix + ".png");
		if (usedPaths.contains(file.getFullPath())) {
			return uniqueFile(index + 1, usedPaths, baseName);
		}
		return file;
	}

	/**
	 * Builds the callback handed to each render; it is bound to the task's subscription group and
	 * to this presenter.
	 */
	private ValidatedChildEvent<StateData<String>, FloorPlanRenderPresenter> createResultCallback(List<String> paths, Operation.ResultCallback<StateData<String>> callback, CancellableGroup subscriptionManager) {
		return new ValidatedChildEvent<StateData<String>, FloorPlanRenderPresenter>(subscriptionManager, this) {
			@Override
			protected void handleValidWithParent(StateData<String> result, FloorPlanRenderPresenter owner) {
				// Only a successful result carrying a non-null path is recorded. Anything else
				// fails the step with a generic ScratchError, and no path is added.
				if (result.isSuccess() && result.getData() != null) {
					paths.add(result.getData());
					callback.onSuccess(result);
				} else {
					callback.onError(new ScratchError(0, ""));
				}
			}
		};
	}

	/**
	 * Chains a render step after the previous one, so renders run one at a time and each sees the
	 * paths already collected.
	 */
	private SequentialOperation.SequentialBlock appendToChain(Plan plan, SequentialOperation.SequentialBlock step, List<String> paths, CancellableGroup subscriptionManager, String baseName) {
		return step.then(new Operation<StateData<String>, StateData<String>>() {
			@Override
			public void execute(OperationResult<StateData<String>> previous, Operation.ResultCallback<StateData<String>> callback) {
				FloorPlanRenderPresenter.startRender(FloorPlanRenderPresenter.this, plan, paths, baseName)
						.subscribe(FloorPlanRenderPresenter.createCallback(FloorPlanRenderPresenter.this, paths, callback, subscriptionManager));
			}
		});
	}

	private SCRATCHObservable<StateData<String>> renderPlan(Plan plan, List<String> usedPaths, String baseName) {
		FloorPlanItem floorPlan = plan.getFloorPlan();
		MeasurementSystem2 system = plan.getMeasurementSystem();
		FloorPlanWrapperValue request = FloorPlanWrapperValue.builder().floorPlan(floorPlan).measurementSystem(system).build();
		PlanView renderer = rendererFactory.createRenderer();
		renderer.load(request);
		// The name is checked only against renders that have already finished, which is why the
		// steps are chained rather than started together.
		ResourcePath file = uniqueFile(0, usedPaths, baseName);
		return imageExporter.requestPermission(renderer, file.getFullPath());
	}

	static ValidatedChildEvent createCallback(FloorPlanRenderPresenter presenter, List paths, Operation.ResultCallback callback, CancellableGroup subscriptionManager) {
		return presenter.createResultCallback(paths, callback, subscriptionManager);
	}

	@Override
	protected void execute() {
		// Shared by every step: uniqueFile reads it, the result callbacks fill it, and it is
		// returned as the task result.
		List paths = new ArrayList<>();
		List<Plan> plans = project.getItemList();
		SequentialOperation chain = new SequentialOperation<>(StateData.class);
		// The project must have at least one plan, because get(0) throws IndexOutOfBoundsException
		// on an empty list. Every step uses the sanitized project code as its base name, so
		// several plans differ only by the numeric suffix.
		SequentialOperation.SequentialBlock step = startChain(plans.get(0), chain, paths, subscriptions, StringUtils.sanitizeFileName(project.getCode()));
		if (plans.size() > 1) {
			for (int i = 1; i < plans.size(); i++) {
				step = appendToChain(plans.get(i), step, paths, subscriptions, StringUtils.sanitizeFileName(project.getCode()));
			}
		}
		step.start2();
		// Completes with the path list rather than with the emitted result, which is not read.
		chain.getObservable().subscribe(new ValidatedChildEvent<OperationResult<StateData<String>>, FloorPlanRenderPresenter>(subscriptions, this) {
			@Override
			protected void handleValidWithParent(OperationResult<StateData<String>> result, FloorPlanRenderPresenter owner) {
				FloorPlanRenderPresenter.this.succeed(paths);
			}
		});
	}
}
