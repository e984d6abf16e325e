/*
 * Builds the debug panel's models, wires their taps and reacts to environment changes. The
 * constructor creates the toolbar, token title, empty token label, share and crash buttons and the
 * environment picker. It then subscribes to the notifier so that each emitted string becomes the
 * token label's text. Handlers reach the view through a LazyValue that stays empty until validate
 * supplies a DebugPanelView, and until then the back, share and environment actions return early.
 * Choosing a different environment stores its constant name in preferences and asks the view to
 * show a restart message.
 */
package app.debug;

import app.button.ButtonModel;
import app.action.ButtonCallback;
import app.content.ToolbarModel;
import app.content.ViewCallbacks;
import app.env.ConfigOverride;
import app.events3.ValidatedChildEvent;
import app.list.Dropdown;
import app.list.DropdownModel;
import app.list.LabeledValue;
import app.list.SelectionListener;
import app.listeners.CommandListener;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.preferences.Preferences;
import app.di3.AppConfig;
import com.annimon.stream.Stream;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;

import java.util.Arrays;
import java.util.List;

import net.soltezo.Route;
import platform.Notifier;
import app.text2.TextItem;

public class DebugPanelPresenter extends AbstractDebugPanelScreen implements ViewCallbacks, SelectionListener {
    /**
     * All ConfigOverride constants in declaration order; the picker's option positions, its
     * initial selection and onChoiceSelected's index all refer to this one list, so they stay
     * aligned only while it is the single source.
     */
    private final List<ConfigOverride> objectTypes = Arrays.asList(ConfigOverride.values());
    private final Localizer localizer;

    private final AppConfig config;
    private final Preferences preferences;
    /**
     * Starts empty and is replaced by validate; handlers read it through viewOf and treat a null
     * get() as no attached view.
     */
    private LazyValue<DebugPanelView> view = new LazyValue<>();

    public DebugPanelPresenter(Notifier notifier,
                               Localizer localizer,
                               AppConfig config,
                               Preferences preferences) {
        this.localizer = localizer;
        this.config = config;
        this.preferences = preferences;

        setToolbar(createToolbar());
        setFirebaseTokenTitle(createFirebaseTokenTitle());
        setFirebaseTokenLabel(createFirebaseTokenLabel());
        setShareFirebaseTokenButton(createShareButton());
        setCrashButton(createCrashButton());
        // The picker receives config to preselect the current environment and registers this
        // presenter as its selection listener.
        setEnvironmentPicker(createEnvironmentPicker(config));


        // The label property is already set above, so the handler finds a label even if a string
        // arrives right away; the subscription is tied to the group from getEvents().
        notifier.getStateObservable().subscribe(new ValidatedChildEvent<String, DebugPanelPresenter>(getEvents(), this) {
            @Override
            protected void handleValidWithParent(String s, DebugPanelPresenter parent) {
                ComponentFactory.setTextValue(s, parent.getFirebaseTokenLabel());
            }
        });
    }

    private ButtonModel createShareButton() {
        return ComponentFactory.createLabelButton(localizer.translate(LocalizationKey.SHARE).toUpperCase(),
                new ButtonCallback<DebugPanelPresenter>(this) {
                    @Override
                    protected void onTap(DebugPanelPresenter parent) {
                        // A tap before validate finds no view and does nothing.
                        DebugPanelView view = viewOf(parent).get();
                        if (view == null) {
                            return;
                        }
                        view.shareToken(parent.getFirebaseTokenLabel().getText());
                    }
                });
    }

    private TextItem createFirebaseTokenLabel() {
        return ComponentFactory.createEmptyText();
    }

    private TextItem createFirebaseTokenTitle() {
        return ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.DEBUG_PANEL_TOKEN).toUpperCase());
    }

    private ToolbarModel createToolbar() {
        return ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.DEBUG_PANEL_TITLE)),
                ComponentFactory.createBackButton(new ButtonCallback<DebugPanelPresenter>(this) {
                    @Override
                    protected void onTap(DebugPanelPresenter parent) {
                        LifecycleListener view = viewOf(parent).get();
                        if (view == null) {
                            return;
                        }
                        // Back is handled by passing an empty link to the view's onShow; the
                        // presenter's own onBack does nothing.
                        view.onShow(NavigationLinks.emptyLink());
                    }
                }),
                ComponentFactory.createDefaultButton()
        );
    }

    private static LazyValue<DebugPanelView> viewOf(DebugPanelPresenter parent) {
        return parent.view;
    }

    private static LabeledValue toPickerOption(ConfigOverride value) {
        // The option's value is the constant itself and its label comes from the constant's
        // getLabel.
        return new LabeledValue<>(value, value.getLabel());
    }

    private ButtonModel createCrashButton() {
        return ComponentFactory.createLabelButton(localizer.translate(LocalizationKey.DEBUG_PANEL_FORCE_CRASH).toUpperCase(),
                new ButtonCallback<DebugPanelPresenter>(this) {
                    @Override
                    protected void onTap(DebugPanelPresenter presenter) {
                        // Tapping throws an unchecked exception straight out of the tap handler,
                        // with nothing here to catch it.
                        throw new RuntimeException("User triggered forced crash");
                    }
                }
        );
    }

    private DropdownModel createEnvironmentPicker(AppConfig config) {
        Dropdown picker = new Dropdown<>(localizer.translate(LocalizationKey.DEBUG_PANEL_CURRENT_ENVIRONMENT_TITLE));
        picker.setOptions(Stream.of(objectTypes).map(value -> toPickerOption(value)).toList());
        // indexOf finds the configured environment's position in objectTypes so the matching
        // option starts selected.
        picker.selectChoice(objectTypes.indexOf(config.getEnvironment()));
        picker.setListener(this);

        return picker;
    }

    @Override
    public void onBack() {
    }

    @Override
    public void validate(DebugPanelView item) {
        this.view = new LazyValue<>(item);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setNavigator(Route route) {
    }


    @Override
    public void onChoiceSelected(int index, DropdownModel value) {
        // index is a position in objectTypes, e.g. index 0 maps to the first declared
        // ConfigOverride constant.
        ConfigOverride newEnvironment = objectTypes.get(index);

        // Compares against config's environment, not a previously stored choice, so reselecting
        // the current one does nothing, while picking another constant twice stores it twice.
        if (newEnvironment == config.getEnvironment()) {
            return;
        }
        CommandListener dialog = view.get();
        // Without a view, the method returns before writing, so the choice is not saved.
        if (dialog == null) {
            return;
        }

        // Stores the enum constant's name. Renaming a ConfigOverride constant changes the stored
        // value.
        preferences.putString("configOverrideKey", newEnvironment.name());
        // Hands the view a SUCCESS status, an empty string and the translated restart message.
        dialog.onCommand(ResultStatus.SUCCESS, "", localizer.translate(LocalizationKey.DEBUG_PANEL_RESTART_MESSAGE));
    }
}
