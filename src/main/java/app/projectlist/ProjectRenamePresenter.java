/*
 * Drives a rename dialog for a stored record. setArguments reads an id from the route, fills in
 * the title, the name field and two buttons, and then subscribes to the record. A successful
 * result with data is kept and its name is written into the field. Confirming renames the kept
 * record through projectRepository and reports the outcome to the ResultListener set through
 * validate; cancelling reports the empty link. Subscriptions and the rename task use the events
 * group inherited from FolderItemModel.
 */
package app.projectlist;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.content.EventSink;
import app.content.ViewCallbacks;
import app.estimate.EstimateAttributes;
import app.events3.PairConsumer;
import app.events3.StateData;
import app.events3.ValueConsumer;
import app.faq.FaqRepository;
import app.input.ImeAction;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.task.TaskFactory;
import app.ui3.ComponentFactory;
import util.UrlUtils;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;
import filter.ActivePredicate;
import net.soltezo.Route;

public class ProjectRenamePresenter extends FolderItemModel implements ArgumentsReceiver<Route>, ViewCallbacks {
  private final Localizer strings;

  private final TaskFactory projectRepository;

  private final FaqRepository folderService;

  private final EventSink scheduler;

  /**
   * Wraps null until validate is called, and setConfirmEnabled does nothing without a listener.
   */
  private LazyValue<ResultListener> view = new LazyValue<>(null);

  /**
   * Holds the id read from the route, which is the key passed to getFolder.
   */
  private String projectName;

  /**
   * Set only from a successful result with non-null data; until then renameProject returns without
   * saving.
   */
  private EstimateAttributes createdProject;

  public ProjectRenamePresenter(Localizer strings, TaskFactory projectRepository, FaqRepository folderService, EventSink scheduler) {
    this.strings = strings;
    this.projectRepository = projectRepository;
    this.folderService = folderService;
    this.scheduler = scheduler;
  }

  @Override
  public void setArguments(Route model) {
    projectName = ParamReader.getFolderId(model);
    String confirmLabel = strings.translate(LocalizationKey.PROJECT_RENAME_CONFIRMATION_BUTTON);
    String cancelLabel = strings.translate(LocalizationKey.CANCEL);
    String defaultName = strings.translate(LocalizationKey.DEFAULT_FOLDER_NAME);
    // The same listener is given to the name field with the DONE action and to the confirm button,
    // so both start the same rename.
    TapAction listener = confirmListener();
    setTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.FOLDER_RENAME_TITLE)));
    setName(ComponentFactory.createLabeledInputItem(strings.translate(LocalizationKey.PROJECT_FOLDER_CREATION_PLACEHOLDER), "", defaultName, ImeAction.DONE, listener));
    setConfirmButton(ComponentFactory.createLabelButton(confirmLabel, listener));
    setDeleteButton(ComponentFactory.createLabelButton(cancelLabel, cancelListener()));
    // Called last, so the name field already exists when a result tries to update its text.
    createFolder();
  }

  @Override
  public void validate(ResultListener value) {
    view = new LazyValue<>(value);
  }

  private void createFolder() {
    // Only values accepted by ActivePredicate reach the handler. Each later successful result
    // replaces createdProject and overwrites the field text.
    folderService.getFolder(projectName).observe().filter(new ActivePredicate()).serialize().subscribeWithParent(getEvents(), this, new PairConsumer<StateData<EstimateAttributes>, ProjectRenamePresenter>() {
      @Override
      public void accept(StateData<EstimateAttributes> result, ProjectRenamePresenter parent) {
        ProjectRenamePresenter.onCreateResult(parent, result);
      }
    });
  }

  private void applyCreateResult(StateData<EstimateAttributes> result) {
    if(result.isSuccess() && result.getData() != null) {
      createdProject = result.getData();
      getName().getTextField().updateText(createdProject.getName());
    }
  }

  /**
   * Text that UrlUtils.isValid rejects is replaced by the translated default folder name before
   * saving.
   */
  private void renameProject() {
    String projectName = getName().getTextField().getText();
    String defaultProjectName = strings.translate(LocalizationKey.DEFAULT_FOLDER_NAME);
    if(!UrlUtils.isValid(projectName)) {
      projectName = defaultProjectName;
    }
    if(createdProject == null) {
      return;
    }
    // withName gives the record to save, and createdProject is not reassigned after a rename.
    EstimateAttributes newProject = createdProject.withName(projectName);
    // Callbacks run on scheduler: success sends the state-updated link through setBusy(true), and
    // an error sends the empty link through setBusy(false).
    projectRepository.reloadSheet(newProject, getEvents()).observeOn(scheduler).onSuccess(new ValueConsumer<EstimateAttributes>() {
      @Override
      public void accept(EstimateAttributes value) {
        ProjectRenamePresenter.setBusy(ProjectRenamePresenter.this, true);
      }
    }).onError(new ValueConsumer<TaskError>() {
      @Override
      public void accept(TaskError value) {
        ProjectRenamePresenter.setBusy(ProjectRenamePresenter.this, false);
      }
    });
  }

  private void setConfirmEnabled(boolean enabled) {
    ResultListener resultListener = view.get();
    if(resultListener == null) {
      return;
    }
    // true maps to projectListStateUpdatedLink and false maps to emptyLink.
    resultListener.onResult(enabled ? NavigationLinks.projectListStateUpdatedLink() : NavigationLinks.emptyLink());
  }

  private TapAction confirmListener() {
    return new ButtonCallback<ProjectRenamePresenter>(this) {
      @Override
      protected void onTap(ProjectRenamePresenter parent) {
        parent.renameProject();
      }
    };
  }

  private TapAction cancelListener() {
    return new ButtonCallback<ProjectRenamePresenter>(this) {
      @Override
      protected void onTap(ProjectRenamePresenter parent) {
        ProjectRenamePresenter.setBusy(parent, false);
      }
    };
  }

  @Override
  public void onDismiss() {
  }

  @Override
  public void onBack() {
  }

  @Override
  public void setNavigator(Route value) {
  }

  /**
   * Always reports the back press as not consumed.
   */
  @Override
  public boolean onBackPressed() {
    return false;
  }

  /**
   * These static helpers let the anonymous callbacks reach private methods through an explicit
   * parent reference.
   */
  static void setBusy(ProjectRenamePresenter parent, boolean value) {
    parent.setConfirmEnabled(value);
  }

  static void onCreateResult(ProjectRenamePresenter parent, StateData<EstimateAttributes> result) {
    parent.applyCreateResult(result);
  }
}
