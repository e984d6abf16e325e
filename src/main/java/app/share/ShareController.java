package app.share;

import java.util.Collections;
import java.util.List;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.content.EventSink;
import app.estimate.Estimate;
import app.localization2.Localizer;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.subtitle.Subtitle;
import app.task.TaskFactory;
import app.text2.TextItem;
import app.ui3.ComponentFactory;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import net.soltezo.Route;

/**
 * The share section of a project screen. It answers the share dialog
 * (NavigationLinks.shareProjectDetailsDialogLink): either choice first exports the project to a
 * PDF document (TaskFactory.resolveLabel); choice one then asks for an email to the client with
 * the document attached, choice two hands the document itself on to be shared. While the export
 * runs the section (a title, an animation and a subtitle) is shown; otherwise it is hidden.
 */
public class ShareController implements Subtitle {

    public interface Listener {
        /** An email to the address title, with the body subject and the files at paths attached. */
        void onShareRequested(String title, String subject, List<String> paths);

        /** The exported document, at the path result. */
        void onProjectSaved(String result);
    }

    static final String SHARE_DIALOG_ID = "shareProjectDetailsDialogId";

    private static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    private static final Property2<TextItem> subtitle = new Property2<>("subtitle", "getSubtitle", "setSubtitle", TextItem.class);
    private static final Property2<Boolean> hidden = new Property2<>("isHidden", "isHidden", "setHidden", Boolean.class);

    private final PropertyStore properties = new PropertyStore();
    private final ObservableBinding binding = new ObservableBinding(this, properties.createObservable());
    private final TaskFactory taskFactory;
    private final Localizer localizer;
    private final EventSink eventSink;
    private Listener listener;
    private Estimate project;

    public ShareController(TaskFactory taskFactory, Localizer localizer, EventSink eventSink) {
        this.taskFactory = taskFactory;
        this.localizer = localizer;
        this.eventSink = eventSink;
        properties.set(title, ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.SHARE)));
        properties.set(subtitle, ComponentFactory.createHiddenText(""));
        properties.set(hidden, true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setProject(Estimate project) {
        this.project = project;
        properties.set(subtitle, ComponentFactory.createHiddenText(project.getCode()));
    }

    /**
     * Only the share dialog's answers are handled; a dismissal, another dialog's result or a
     * result before the project is known does nothing.
     */
    public void onResult(Route result) {
        if (!SHARE_DIALOG_ID.equals(ParamReader.getDialogId(result)) || project == null) {
            return;
        }
        String answer = result.getParam("answer");
        if ("choiceOne".equals(answer)) {
            export(project, true);
        } else if ("choiceTwo".equals(answer)) {
            export(project, false);
        }
    }

    private void export(final Estimate exported, final boolean byEmail) {
        properties.set(hidden, false);
        taskFactory.resolveLabel(exported, properties.getEvents())
                .observeOn(eventSink)
                .onSuccess(path -> onExported(exported, path, byEmail))
                .onError(this::onExportFailed);
    }

    private void onExported(Estimate exported, String path, boolean byEmail) {
        properties.set(hidden, true);
        Listener current = listener;
        if (current == null) {
            return;
        }
        if (byEmail) {
            String address = exported.getCategory() == null ? "" : exported.getDisplayName();
            current.onShareRequested(address, localizer.translate(LocalizationKey.SHARE_PROJECT_EMAIL_BODY),
                    Collections.singletonList(path));
        } else {
            current.onProjectSaved(path);
        }
    }

    private void onExportFailed(TaskError error) {
        properties.set(hidden, true);
    }

    @Override
    public TextItem getTitle() {
        return properties.get(title);
    }

    @Override
    public TextItem getSubtitle() {
        return properties.get(subtitle);
    }

    @Override
    public Boolean isHidden() {
        return properties.get(hidden);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return properties.observe(key);
    }

    @Override
    public void attach() {
        properties.attach();
    }

    @Override
    public void detach() {
        properties.detach();
    }

    @Override
    public void cancel() {
        properties.cancel();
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
