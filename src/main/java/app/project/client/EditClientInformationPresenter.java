/*
 * Edits a project's client details. setArguments reads the projectId from the route and subscribes
 * to that project in the repository, and the first project delivered fills the name, email, phone
 * and location fields. The check mark builds a ClientInformation from the fields' current texts,
 * passes the project with it to the task factory and then closes. Back presses, the toolbar's back
 * button and a save with no project loaded only close, which sends an empty link to the listener
 * set through validate. A single PropertyStore handles observation, cancel and detach, and its
 * event bus also carries the load and save results.
 */
package app.project.client;

import androidx.databinding.Observable;

import app.action.ButtonCallback;
import app.binding.ObservableBinding;
import app.content.EventSink;
import app.content.ParentedResultObservable;
import app.content.ToolbarModel;
import app.edittext.EditTextViewModel;
import app.estimate.ClientInformation;
import app.estimate.Estimate;
import app.estimate.MutableClientInformation;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.form.TextFieldLabelBase;
import app.form.TextFieldLabelItem;
import app.input.ImeAction;
import app.input.InputType;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.task.TaskFactory;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import clientinfo.ClientInformationListener;
import clientinfo.EditClientInformationViewModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import filter.ActivePredicate;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

/**
 * Edits the client information of the project named by the route's projectId. The fields are
 * filled from the stored project; the check mark saves the four values into the project and
 * closes the screen, the back button closes it without saving.
 */
public class EditClientInformationPresenter implements EditClientInformationViewModel, ArgumentsReceiver<Route> {

    private final Localizer localizer;
    private final FaqRepository projectRepository;
    private final TaskFactory projectService;
    private final EventSink scheduler;
    private final PropertyStore store = new PropertyStore();
    /**
     * Callbacks added through addOnPropertyChangedCallback are subscribed to the store's change
     * stream, so store property changes reach them.
     */
    private final ObservableBinding binding = new ObservableBinding(this, store.observeChanges());

    private final TextFieldLabelItem name;
    private final TextFieldLabelItem emailAddress;
    private final TextFieldLabelItem phoneNumber;
    private final TextFieldLabelBase location;
    private final ToolbarModel toolbar;

    /**
     * Set by validate; close does nothing while it is still null.
     */
    private ClientInformationListener listener;
    /**
     * Null until the first project arrives. save writes only while it is set, and setProject uses
     * the null to recognise the first delivery.
     */
    private Estimate project;

    public EditClientInformationPresenter(Localizer localizer, FaqRepository projectRepository, TaskFactory projectService, EventSink scheduler) {
        this.localizer = localizer;
        this.projectRepository = projectRepository;
        this.projectService = projectService;
        this.scheduler = scheduler;
        // Name, email and phone are input items, each with its own input type and a Next IME
        // action; location is a title item.
        this.name = ComponentFactory.createInputItemWithType(localizer.translate(LocalizationKey.CLIENT_INFORMATION_NAME), InputType.PERSON_NAME, ImeAction.NEXT);
        this.emailAddress = ComponentFactory.createInputItemWithType(localizer.translate(LocalizationKey.CLIENT_INFORMATION_EMAIL_ADDRESS), InputType.EMAIL, ImeAction.NEXT);
        this.phoneNumber = ComponentFactory.createInputItemWithType(localizer.translate(LocalizationKey.CLIENT_INFORMATION_PHONE_NUMBER), InputType.NUMBER, ImeAction.NEXT);
        this.location = ComponentFactory.createTitleItem(localizer.translate(LocalizationKey.CLIENT_INFORMATION_LOCATION));
        // Each button callback is given this and gets it back as owner in onTap, which then closes
        // or saves.
        this.toolbar = ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.CLIENT_INFORMATION_EDITION_TITLE)),
                ComponentFactory.createBackButton(new ButtonCallback<EditClientInformationPresenter>(this) {
                    @Override
                    protected void onTap(EditClientInformationPresenter owner) {
                        owner.close();
                    }
                }),
                ComponentFactory.createButtonWithAction(Icon.ICN_CHECK_MARK, new ButtonCallback<EditClientInformationPresenter>(this) {
                    @Override
                    protected void onTap(EditClientInformationPresenter owner) {
                        owner.save();
                    }
                }));
    }

    @Override
    public void setArguments(Route route) {
        final String projectId = ParamReader.getProjectId(route);
        // A missing or empty id loads nothing, so project stays null and the check mark only
        // closes the screen.
        if (projectId == null || projectId.isEmpty()) {
            return;
        }
        // Updates arrive on scheduler. States without data are skipped, so a null never replaces
        // the current project.
        projectRepository.getProject(projectId)
                .observe()
                .filter(new ActivePredicate())
                .observeOn(scheduler)
                .subscribe(new ParentedResultObservable<Estimate, EditClientInformationPresenter>(store.getEventBus(), this) {
                    @Override
                    protected void handleValidWithParent(StateData<Estimate> stateData, EditClientInformationPresenter presenter) {
                        if (stateData.getData() != null) {
                            presenter.setProject(stateData.getData());
                        }
                    }
                });
    }

    /** The first project that arrives fills the fields; later ones do not overwrite edits. */
    private void setProject(Estimate estimate) {
        // project is replaced on every delivery so that save writes onto the latest estimate, but
        // the fields are filled only the first time. Example: if the first estimate has no client
        // information, nothing is filled, and a later estimate that has it fills nothing either,
        // because first is then false.
        final boolean first = project == null;
        project = estimate;
        final ClientInformation info = estimate.getCategory();
        if (!first || info == null) {
            return;
        }
        setText(name.getTextField(), info.getName());
        setText(emailAddress.getTextField(), info.getEmailAddress());
        setText(phoneNumber.getTextField(), info.getPhoneNumber());
        // location is a title item, so its text field is set directly rather than through setText.
        location.getTextField().setText(info.getLocation());
    }

    /**
     * The field is cast to EditTextViewModel; a field of any other type throws ClassCastException.
     */
    private static void setText(Object field, String text) {
        ((EditTextViewModel) field).setText(text);
    }

    private void save() {
        if (project != null) {
            // The four values are read from the fields as they are now, whether edited or not.
            final ClientInformation info = MutableClientInformation.builder()
                    .name(name.getTextField().getText())
                    .emailAddress(emailAddress.getTextField().getText())
                    .phoneNumber(phoneNumber.getTextField().getText())
                    .location(location.getTextField().getText())
                    .build();
            // The estimate carrying the new client information goes to markCompleted together with
            // the store's event bus.
            projectService.markCompleted(project.withCategory(info), store.getEventBus());
        }
        close();
    }

    private void close() {
        // Without a listener nothing happens, and the screen stays open.
        if (listener != null) {
            listener.onShow(NavigationLinks.emptyLink());
        }
    }

    @Override
    public void validate(ClientInformationListener screen) {
        this.listener = screen;
    }

    @Override
    public void setNavigator(Route navigator) {
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public ToolbarModel getToolbar() {
        return toolbar;
    }

    /**
     * The view model's slots map to the fields: add to name, summary to email, filters to phone
     * and list label to location.
     */
    @Override
    public TextFieldLabelItem getAddItem() {
        return name;
    }

    @Override
    public TextFieldLabelItem getSummaryItem() {
        return emailAddress;
    }

    @Override
    public TextFieldLabelItem getFiltersItem() {
        return phoneNumber;
    }

    @Override
    public TextFieldLabelBase getListLabel() {
        return location;
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public void cancel() {
        store.cancel();
    }

    @Override
    public void detach() {
        store.detach();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }
}
