/*
 * Declares title, text and close button as bindable properties of a BaseTitleBar. The fixed list
 * goes to ValidatedField together with the two flags.
 */
package app.dialog2;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.button.ButtonModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TitleBarBindings extends ValidatedField<BaseTitleBar> {
    public static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextItem> text = new Property2<>("text", "getText", "setText", TextItem.class);
    public static final Property2<ButtonModel> closeButton = new Property2<>("closeButton", "getCloseButton", "setCloseButton", ButtonModel.class);
    /**
     * Unmodifiable, in the order title, text, close button.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{title, text, closeButton}));

    public TitleBarBindings(final BaseTitleBar baseTitleBar, final boolean b, final boolean b2) {
        super(baseTitleBar, b, b2, TitleBarBindings.properties);
    }
}
