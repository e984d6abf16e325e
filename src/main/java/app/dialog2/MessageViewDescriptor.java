/*
 * Declares the loading view, message label and hidden flag properties of MessageViewBase, each
 * with its binding name, accessor names and value type, and passes them to ValidatedField in that
 * order.
 */
package app.dialog2;

import app.binding.ValidatedField;
import app.binding.model.Hidable;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MessageViewDescriptor extends ValidatedField<MessageViewBase> {
    public static final Property2<Hidable> loadingViewProperty = new Property2<>("loadingView", "loadingView", "setLoadingView", Hidable.class);
    public static final Property2<TextItem> messageLabelProperty = new Property2<>("messageLabel", "messageLabel", "setMessageLabel", TextItem.class);
    public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * MessageViewBase reads and writes its store through these same static key objects, so
     * replacing one here changes which stored value the view sees.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            loadingViewProperty, messageLabelProperty, isHiddenProperty
    ));

    public MessageViewDescriptor(MessageViewBase validatedElement, boolean willValidate, boolean cached) {
        super(validatedElement, willValidate, cached, properties);
    }
}
