/*
 * Screen model that shows a title and a block of text taken from route arguments. setArguments
 * records the screen name for analytics, builds a toolbar with the title and a back button, and
 * sets the text after URL-decoding it and turning newlines into line breaks. validate attaches the
 * view, which the back button's callback then tells to show; onBack reports the screen to the
 * tracker.
 */
package app.content2;

import app.action.ButtonCallback;
import app.action.TapAction;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.content.ViewBinder;
import app.content.ViewCallbacks;

import app.listeners.LifecycleListener;

import app.navigation.NavigationLinks;
import app.navigation.ParamReader;

import app.ui3.ComponentFactory;

import app.util.lazy.LazyValue;

import viewmodel2.ArgumentsReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.soltezo.Route;

public class ContentScreen extends AbstractContentViewModel implements ArgumentsReceiver<Route>, ViewCallbacks {
    private ScreenName contentType;
    /**
     * Empty until validate replaces it with one holding the attached view.
     */
    private LazyValue<ContentView> view = new LazyValue<>();
    private final AnalyticsTracker navigator;

    public ContentScreen(AnalyticsTracker navigator) {
        this.navigator = navigator;
        ViewBinder.bind(this);
    }

    static LazyValue<ContentView> getView(ContentScreen viewModel) {
        return viewModel.view;
    }

    private TapAction createReadyCallback() {
        return new ButtonCallback<ContentScreen>(this) {
            protected void onTap(ContentScreen viewModel) {
                // Read through the accessor at each tap, so a tap sees whatever view validate last
                // attached.
                LifecycleListener view = ContentScreen.getView(viewModel).get();
                if (view == null) {
                    return;
                }
                view.onShow(NavigationLinks.emptyLink());
            }
        };
    }

    private String toHtml(String str) {
        // Only \n is replaced: "a\nb" becomes "a<br/>b", and in "\r\n" the \r stays.
        return str.replace("\n", "<br/>");
    }

    public void setArguments(Route route) {
        this.contentType = ScreenName.valueOf(ParamReader.getScreenName(route));
        setToolbar(ComponentFactory.createHeader(ComponentFactory.createHiddenText(ParamReader.getTitle(route)), ComponentFactory.createBackButton(createReadyCallback()), ComponentFactory.createHiddenImageButton(null)));
        String contentText = ParamReader.getText(route);
        try {
            // Standard URL decoding also turns '+' into a space, so "a+b%0A" becomes "a b" plus a
            // newline, and then "a b<br/>".
            contentText = URLDecoder.decode(contentText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // keep the text as received
        }
        setText(ComponentFactory.createHiddenText(toHtml(contentText)));
    }

    public void validate(ContentView view) {
        this.view = new LazyValue<>(view);
    }

    public void onBack() {
        // contentType stays null until setArguments runs; a back before that is not tracked.
        if (this.contentType != null) {
            this.navigator.trackView(this.contentType);
        }
    }

    public void onDismiss() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void setNavigator(Route route) {
    }
}
