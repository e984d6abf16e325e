/*
 * Fills a basic dialog from route arguments: the "title" and "text" parameters become hidden-text
 * items and a default button becomes the close button, each stored through the BasicDialogViewBase
 * setters.
 */
package app.dialog2;

import app.listeners.ResultListener;
import app.ui3.ComponentFactory;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

public class BasicDialog extends BasicDialogViewBase implements ArgumentsReceiver<Route> {

    @Override
    public void setArguments(Route values) {
        setTitle(ComponentFactory.createHiddenText(values.getParam("title")));
        setText(ComponentFactory.createHiddenText(values.getParam("text")));
        setCloseButton(ComponentFactory.createDefaultButton());
    }

    @Override
    public void setDelegate(ResultListener listener) {

    }
}
