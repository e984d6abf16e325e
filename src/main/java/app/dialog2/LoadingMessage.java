/*
 * Fills a loading message from route arguments: a hidden view model built with builder defaults
 * becomes the loading view, and the "text" parameter, read as a localization key and translated by
 * the injected Localizer, becomes the message label.
 */
package app.dialog2;

import app.binding.model.HiddenViewModel;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

public class LoadingMessage extends MessageViewBase implements ArgumentsReceiver<Route> {

    private final Localizer resolver;
    private LazyValue<ResultListener> delegate = new LazyValue<>(null);

    public LoadingMessage(Localizer resolver) {
        this.resolver = resolver;
    }

    @Override
    public void setArguments(Route values) {
        setLoadingView(HiddenViewModel.builder().build());
        setMessageLabel(ComponentFactory.createHiddenText(resolver.translate(LocalizationKey.valueOf(values.getParam("text")))));
    }

    @Override
    public void setDelegate(ResultListener listener) {
        this.delegate = new LazyValue<>(listener);
    }
}
