package app.roomdetails;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.binding.property.PropertyDescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Descriptors of ButtonRow fields; both buttons are typed as ListItemView, so any implementation
 * fits.
 */
public class ButtonRowFields extends ValidatedField<ButtonRow> {
    public static final PropertyDescriptor<ListItemView> button = new PropertyDescriptor<>("button", "getButton", "setButton", ListItemView.class);
    public static final PropertyDescriptor<ListItemView> button2 = new PropertyDescriptor<>("button2", "getButton2", "setButton2", ListItemView.class);
    public static final PropertyDescriptor<TextItem> header = new PropertyDescriptor<>("header", "getHeader", "setHeader", TextItem.class);
    public static final PropertyDescriptor<Boolean> isHidden = new PropertyDescriptor<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Fixed, unmodifiable order handed to ValidatedField: header, button, button2, isHidden.
     */
    public static final List<? extends PropertyDescriptor> allFields = Collections.unmodifiableList(Arrays.asList(new PropertyDescriptor[]{header, button, button2, isHidden}));

    public ButtonRowFields(ButtonRow target, boolean empty, boolean isComplete) {
        super(target, empty, isComplete, allFields);
    }
}
