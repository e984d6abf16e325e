package app.ui3;

import app.action.ButtonCallback;
import app.button.ButtonControl;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.util.lazy.LazyValue;

/**
 * Title with two buttons of which only one is active at a time.
 */
public class DualButtonTitlePresenter extends DualButtonTitleModel implements DualButtonTitleControls {

    private final Localizer resolver;

    /**
     * Holds null until setRefreshListener is called; refreshButtons checks for null before
     * notifying.
     */
    private LazyValue<Refreshable> refreshListener = new LazyValue<Refreshable>(null);

    /**
     * Construct a new dual button title.
     *
     * @param resolver the localization resolver
     */
    public DualButtonTitlePresenter(Localizer resolver) {
        this.resolver = resolver;
    }

    /**
     * Both buttons must be set first, through setButton1Text and setButton2Text: each is cast to
     * ButtonControl, and a null button throws.
     */
    @Override
    public void setEnabled(boolean enabled) {
        setIsEnabled(enabled);
        ((ButtonControl)getButton1()).setIsEnabled(enabled);
        ((ButtonControl)getButton2()).setIsEnabled(enabled);
    }

    @Override
    public void setHidden(boolean hidden) {
        setIsHidden(hidden);
    }

    @Override
    public void setTitleText(LocalizationKey title) {
        // The title is built with hidden false, so it is shown.
        setTitle(ComponentFactory.createHiddenText(resolver.translate(title)));
    }

    @Override
    public void setButton1Text(final LocalizationKey button) {
        // A tap on this button activates it, deactivates the second button and notifies the
        // refresh listener.
        setButton1(ComponentFactory.createLabelButton(resolver.translate(button), new ButtonCallback<DualButtonTitlePresenter>(this) {
            @Override
            protected void onTap(DualButtonTitlePresenter component) {
                applyButtonState(component, true);
            }
        }));
    }

    @Override
    public void setButton2Text(final LocalizationKey button) {
        // A tap on this button activates it and deactivates the first, then notifies the listener.
        setButton2(ComponentFactory.createLabelButton(resolver.translate(button), new ButtonCallback<DualButtonTitlePresenter>(this) {
            @Override
            protected void onTap(DualButtonTitlePresenter component) {
                applyButtonState(component, false);
            }
        }));
    }

    @Override
    public void setRefreshListener(Refreshable refreshListener) {
        this.refreshListener = new LazyValue<Refreshable>(refreshListener);
    }

    /**
     * Changes only the active state; unlike a tap, the refresh listener is not notified.
     */
    @Override
    public void setButtonsActive(boolean button1) {
        ((ButtonControl)getButton1()).setActive(button1);
        ((ButtonControl)getButton2()).setActive(!button1);
    }

    /**
     * Activates the first button and deactivates the second, or the reverse.
     *
     * @param component the component
     * @param button1 true to activate the first button, false for the second
     */
    static void applyButtonState(DualButtonTitlePresenter component, boolean button1) {
        component.refreshButtons(button1);
    }

    /**
     * Updates the active button and notifies the refresh listener, if any.
     *
     * @param button1 true to activate the first button, false for the second
     */
    private void refreshButtons(boolean button1) {
        ((ButtonControl)getButton1()).setActive(button1);
        ((ButtonControl)getButton2()).setActive(!button1);

        Refreshable refreshable = refreshListener.get();
        if (refreshable == null) { return; }

        refreshable.refresh();
    }

}
