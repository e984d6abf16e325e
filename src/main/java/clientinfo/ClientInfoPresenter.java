/*
 * Acts as both the card container and its contact profile: getClientInfoContainer returns this
 * object, and the edit button is also returned as the header button. Text rows and icons are built
 * once and only changed in place by update, so bound views keep the same models. Property-change
 * callbacks, observe, cancel and detach all go to one PropertyStore through an ObservableBinding
 * over its changes.
 */
package clientinfo;

import androidx.databinding.Observable;
import app.action.ButtonCallback;
import app.binding.ObservableBinding;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.estimate.ClientInformation;
import app.estimate.Estimate;
import app.icon.IconModel;
import app.iconview.IconViewModel;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.text2.TextItemImpl;
import app.ui.icon.Icon;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * The client information card of a project (bound as ClientInfoView). update(project) fills the
 * contact rows from the project's client information; rows without a value are hidden and, with
 * no client name, the card shows the "add client information" button text instead. The edit
 * button reports onEditRequested to the listener.
 */
public class ClientInfoPresenter implements ClientInfoView, ClientInfo {
    private final Localizer localizer;
    private final PropertyStore store = new PropertyStore();
    /**
     * Must stay below store, because fields initialize in textual order and binding reads
     * store.changes() at construction.
     */
    private final ObservableBinding binding = new ObservableBinding(this, store.changes());

    private final ButtonControl editButton;
    /**
     * Rows start hidden, so before the first update the card shows no contact text.
     */
    private final TextItemImpl headline = TextItemImpl.builder().hidden(true).build();
    private final TextItemImpl name = TextItemImpl.builder().hidden(true).build();
    private final TextItemImpl summary = TextItemImpl.builder().hidden(true).build();
    private final TextItemImpl badge = TextItemImpl.builder().hidden(true).build();
    private final IconModel icon = IconViewModel.builder().withIcon(Icon.ICN_CLIENT).withHidden(false).build();
    /**
     * One hidden icon instance fills the toggle, arrow and icon slots; only the avatar is visible.
     */
    private final IconModel hiddenIcon = IconViewModel.builder().withHidden(true).build();

    /**
     * Stays null until setListener; a tap before then does nothing.
     */
    private Listener listener;

    public ClientInfoPresenter(Localizer localizer) {
        this.localizer = localizer;
        // The initial title equals the one update picks when the name row is hidden, so the button
        // reads the same before and after an update without a name.
        this.editButton = ButtonControl.builder()
                .withText(localizer.translate(LocalizationKey.PROJECT_DETAILS_ADD_CLIENT_INFORMATION))
                .withIcon(Icon.ICN_EDIT)
                .withAction(new ButtonCallback<ClientInfoPresenter>(this) {
                    @Override
                    protected void onTap(ClientInfoPresenter owner) {
                        if (owner.listener != null) {
                            owner.listener.onEditRequested();
                        }
                    }
                })
                .build();
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void update(Estimate project) {
        // A null project or null client information blanks all four rows. The title is chosen
        // after headline is shown because it reads the headline's hidden flag: a name of only
        // spaces hides the headline and keeps the add title.
        final ClientInformation info = project == null ? null : project.getCategory();
        show(headline, info == null ? null : info.getName());
        show(name, info == null ? null : info.getEmailAddress());
        show(summary, info == null ? null : info.getPhoneNumber());
        show(badge, info == null ? null : info.getLocation());
        editButton.setTitle(headline.isHidden()
                ? localizer.translate(LocalizationKey.PROJECT_DETAILS_ADD_CLIENT_INFORMATION)
                : localizer.translate(LocalizationKey.CLIENT_INFORMATION_EDITION_TITLE));
    }

    /**
     * Whitespace-only counts as empty. An empty value is stored as "" rather than null, while any
     * other value keeps its spaces, so " a " is shown as " a ".
     */
    private static void show(TextItemImpl row, String value) {
        final boolean empty = value == null || value.trim().isEmpty();
        row.setText(empty ? "" : value);
        row.setIsHidden(empty);
    }

    @Override
    public ButtonModel getEditButton() {
        return editButton;
    }

    @Override
    public ClientInfo getClientInfoContainer() {
        return this;
    }

    /**
     * The card itself is never hidden; only its rows are.
     */
    @Override
    public Boolean isHidden() {
        return Boolean.FALSE;
    }

    @Override
    public TextItem getHeadline() {
        return headline;
    }

    @Override
    public IconModel getAvatar() {
        return icon;
    }

    @Override
    public IconModel getToggleIcon() {
        return hiddenIcon;
    }

    @Override
    public IconModel getArrowIcon() {
        return hiddenIcon;
    }

    @Override
    public IconModel getIcon() {
        return hiddenIcon;
    }

    @Override
    public TextItem getSummary() {
        return summary;
    }

    @Override
    public ButtonModel getHeaderButton() {
        return editButton;
    }

    @Override
    public TextItem getName() {
        return name;
    }

    @Override
    public TextItem getBadge() {
        return badge;
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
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
}
