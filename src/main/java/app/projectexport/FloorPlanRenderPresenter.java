package app.projectexport;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import content.FileNames;

import app.estimate.Estimate;

import events.OwnerCallback;
import events.Result;

import app.floorplan4.FloorPlanItem;
import floorplan.FloorPlanRenderRequest;

import operation.ChainedOperation;
import operation.OperationChain;
import operation.OperationError;
import app.operation.OperationResult;
import app.operation.OperationSource;
import app.operation.SerialDelegate;

import app.plan.MeasurementSystem2;
import app.plan.Plan;

import platform.ImageExporter;

import render.FloorPlanRenderer;
import render.FloorPlanRendererFactory;

import storage.StoredFile;

import app.task.ServiceTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the project's floor plans to image files and returns their paths.
 */
public class FloorPlanRenderPresenter extends ServiceTask<List<String>> {

	FloorPlanRendererFactory rendererFactory;
	ImageExporter imageExporter;
	private final Estimate project;

	public FloorPlanRenderPresenter(Estimate project, OperationSource source, SerialDelegate delegate) {
		super(source, delegate);
		this.project = project;
	}

	/**
	 * Static bridge that lets the anonymous chain steps call the private renderPlan.
	 */
	static SCRATCHObservable startRender(FloorPlanRenderPresenter presenter, Plan plan, List paths, String baseName) {
		return presenter.renderPlan(plan, paths, baseName);
	}

	private OperationChain.Step startChain(Plan plan, OperationChain<Result<String>> chain, List<String> paths, CancellableGroup subscriptionManager, String baseName) {
		return chain.startWith(new ChainedOperation<Void, Result<String>>() {
			@Override
			public void run(OperationResult<Void> previous, ChainedOperation.Callback<Result<String>> callback) {
				FloorPlanRenderPresenter.startRender(FloorPlanRenderPresenter.this, plan, paths, baseName)
						.B(FloorPlanRenderPresenter.createCallback(FloorPlanRenderPresenter.this, paths, callback, subscriptionManager));
			}
		});
	}

	// Appends an increasing index until the file path is not already used
	private StoredFile uniqueFile(int index, List<String> usedPaths, String baseName) {
		String suffix = index == 0 ? "" : "_" + index;
		StoredFile file = fileStorage.createFile(baseName + suffix + ".png");
		if (usedPaths.contains(file.getPath())) {
			return uniqueFile(index + 1, usedPaths, baseName);
		}
		return file;
	}

	private OwnerCallback<Result<String>, FloorPlanRenderPresenter> createResultCallback(List<String> paths, ChainedOperation.Callback<Result<String>> callback, CancellableGroup subscriptionManager) {
		return new OwnerCallback<Result<String>, FloorPlanRenderPresenter>(subscriptionManager, this) {
			@Override
			protected void onEvent(Result<String> result, FloorPlanRenderPresenter owner) {
				// Only a successful non-null path is recorded. Recording it before the next step
				// runs lets uniqueFile see paths already used in this export.
				if (result.isSuccess() && result.getValue() != null) {
					paths.add(result.getValue());
					callback.onSuccess(result);
				} else {
					// Any failure or null value becomes error code 0 with an empty message.
					callback.onError(new OperationError(0, ""));
				}
			}
		};
	}

	private OperationChain.Step appendToChain(Plan plan, OperationChain.Step step, List<String> paths, CancellableGroup subscriptionManager, String baseName) {
		return step.then(new ChainedOperation<Result<String>, Result<String>>() {
			@Override
			public void run(OperationResult<Result<String>> previous, ChainedOperation.Callback<Result<String>> callback) {
				FloorPlanRenderPresenter.startRender(FloorPlanRenderPresenter.this, plan, paths, baseName)
						.B(FloorPlanRenderPresenter.createCallback(FloorPlanRenderPresenter.this, paths, callback, subscriptionManager));
			}
		});
	}

	private SCRATCHObservable<Result<String>> renderPlan(Plan plan, List<String> usedPaths, String baseName) {
		FloorPlanItem floorPlan = plan.getFloorPlan();
		MeasurementSystem2 system = plan.getMeasurementSystem();
		FloorPlanRenderRequest request = FloorPlanRenderRequest.builder().setFloorPlan(floorPlan).setMeasurementSystem(system).build();
		FloorPlanRenderer renderer = rendererFactory.createRenderer();
		renderer.setBounds(floorPlan.getShape().getBounds());
		renderer.setRequest(request);
		// Paths already used in this run are passed in so two plans never write to the same file.
		StoredFile file = uniqueFile(0, usedPaths, baseName);
		return imageExporter.renderToFile(renderer, file.getPath());
	}

	static OwnerCallback createCallback(FloorPlanRenderPresenter presenter, List paths, ChainedOperation.Callback callback, CancellableGroup subscriptionManager) {
		return presenter.createResultCallback(paths, callback, subscriptionManager);
	}

	@Override
	protected void execute() {
		// One list is shared by every step and collects the rendered paths in plan order.
		List paths = new ArrayList<>();
		List<Plan> plans = project.getItemList();
		OperationChain chain = new OperationChain<>(Result.class);
		// Needs at least one plan, since get(0) throws on an empty list.
		OperationChain.Step step = startChain(plans.get(0), chain, paths, subscriptions, FileNames.sanitizeFileName(project.getCode()));
		if (plans.size() > 1) {
			for (int i = 1; i < plans.size(); i++) {
				// Steps run one after another, each starting after the previous one.
				step = appendToChain(plans.get(i), step, paths, subscriptions, FileNames.sanitizeFileName(project.getCode()));
			}
		}
		step.run();
		chain.whenDone().B(new OwnerCallback<OperationResult<Result<String>>, FloorPlanRenderPresenter>(subscriptions, this) {
			@Override
			protected void onEvent(OperationResult<Result<String>> result, FloorPlanRenderPresenter owner) {
				// Succeeds with whatever paths were collected, so the list can be shorter than the
				// plan list.
				FloorPlanRenderPresenter.this.succeed(paths);
			}
		});
	}
}
