/*
 * Drives a dialog for creating a project folder. setArguments builds the title, a name input, a
 * confirm button and a cancel button, and reads whether the new folder should be opened once
 * created. The same tap action is given to the input (with the DONE action) and to the confirm
 * button. It reads the entered name, uses the translated default when the name is empty, builds a
 * folder summary and submits it through the task factory, with results delivered through the event
 * sink. Success either shows the new folder's route or reports an empty link, failure shows a
 * localized error, and cancel reports an empty link; each outcome goes to the view set by
 * validate.
 */
package app.project4;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.content.EventSink;
import app.content.ViewCallbacks;
import app.estimate.EstimateAttributes;
import app.listeners.CommandListener;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;
import app.input.ImeAction;
import net.soltezo.Route;
import util.UrlUtils;

public class ProjectFolderPresenter extends BaseProjectItem implements ArgumentsReceiver<Route>, ViewCallbacks {

    /**
     * Holds null until validate replaces it. Results that arrive before validate, or without it, are
     * dropped.
     */
    private LazyValue<ProjectFolderView> viewRef = new LazyValue<>(null);
    private final Localizer resources;
    private final TaskFactory projectService;
    private final TicketFactory folderFactory;
    private final EventSink scheduler;
    /**
     * Set from the route's open-on-creation parameter in setArguments. When true, a successful
     * creation shows the new folder's link instead of reporting an empty result.
     */
    private boolean useCustomFolder = false;

    public ProjectFolderPresenter(Localizer resources, TaskFactory projectService, TicketFactory folderFactory, EventSink scheduler) {
        this.resources = resources;
        this.projectService = projectService;
        this.folderFactory = folderFactory;
        this.scheduler = scheduler;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onBack() {

    }

    /**
     * Reads the name item that setArguments builds, so setArguments has to run before any confirm
     * tap. Example: an empty field gives the translated default name, while "Kitchen" is used as
     * typed.
     */
    private void createProjectFolder() {

        String name = getName().getTextField().getText();
        final String defaultName = resources.translate(LocalizationKey.DEFAULT_FOLDER_NAME);
        // Fall back to the default name when nothing was entered
        if (!UrlUtils.isNotEmpty(name)) {
            name = defaultName;
        }

        EstimateAttributes folder = folderFactory.createSummary(name);

        // Both callbacks are delivered through the event sink, and each reads viewRef only when it
        // runs, so a view attached after submission still receives the outcome.
        projectService.reloadSheet(folder, getBindings())
                .observeOn(scheduler)
                .onSuccess(folderCreated -> onFolderCreated(folderCreated))
                .onError(error -> showCreationError());
    }

    private void showCreationError(){

        // Nothing is shown if validate has not attached a view.
        CommandListener view = viewRef.get();
        if(view == null){
            return;
        }
        String title = resources.translate(LocalizationKey.ERROR_GENERIC_TITLE);
        String message = resources.translate(LocalizationKey.PROJECT_FOLDER_CREATION_ERROR);
        view.onCommand(ResultStatus.ERROR, title, message);
    }

    private void onFolderCreated(EstimateAttributes folder){
        ProjectFolderView view = viewRef.get();
        if(view == null){
            return;
        }
        // Example: with open-on-creation true, showProject gets the folder's title link. With it
        // false, onResult gets an empty link, the same result cancel produces.
        if(useCustomFolder){
            Route link = NavigationLinks.folderTitleLink(folder);

            view.showProject(link);
        } else{
            view.onResult(NavigationLinks.emptyLink());
        }

    }

    private TapAction createCancelAction(){
        // The handler reaches the presenter through the scope argument passed to onTap rather than
        // through the enclosing instance.
        return new ButtonCallback<ProjectFolderPresenter>(this) {
            @Override
            protected void onTap(ProjectFolderPresenter scope) {
               scope.notifyCancelled();
            }
        };
    }

    private TapAction createConfirmAction(){
        return new ButtonCallback<ProjectFolderPresenter>(this) {
            @Override
            protected void onTap(ProjectFolderPresenter scope) {
                scope.createProjectFolder();
            }
        };

    }

    /**
     * Cancel reports the same empty link as a creation without open-on-creation, so a listener
     * cannot tell the two apart by the route alone.
     */
    private void notifyCancelled(){
        ResultListener listener = viewRef.get();
        if(listener == null){
            return;
        }
        listener.onResult(NavigationLinks.emptyLink());
    }

    @Override
    public void validate(ProjectFolderView projectFolderView) {
        // Replaces the whole holder, so a later call sends every result delivered after it to the
        // new view.
        this.viewRef = new LazyValue<>(projectFolderView);
    }

    @Override
    public void setNavigator(Route route) {

    }

    @Override
    public void setArguments(Route value) {
        // Calling this again rebuilds the name item and both buttons with fresh actions.
        this.useCustomFolder = ParamReader.getOpenOnCreation(value);
        String buttonText = resources.translate(LocalizationKey.PROJECT_FOLDER_CREATION_CONFIRMATION_BUTTON);
        String cancelText = resources.translate(LocalizationKey.CANCEL);

        String defaultName = resources.translate(LocalizationKey.DEFAULT_FOLDER_NAME);
        // One action instance serves both the input's DONE key and the confirm button, so either
        // path creates the folder.
        TapAction tapAction = createConfirmAction();
        setTitle(ComponentFactory.createHiddenText(resources.translate(LocalizationKey.PROJECT_FOLDER_CREATION_TITLE)));
        // The input gets the placeholder, an empty string and the default name. An empty entered
        // name is later replaced by that same default in createProjectFolder.
        setName(ComponentFactory.createLabeledInputItem(resources.translate(LocalizationKey.PROJECT_FOLDER_CREATION_PLACEHOLDER), "", defaultName, ImeAction.DONE, tapAction));
        setConfirmButton(ComponentFactory.createLabelButton(buttonText, tapAction));
        setDeleteButton(ComponentFactory.createLabelButton(cancelText, createCancelAction()));
    }
}
