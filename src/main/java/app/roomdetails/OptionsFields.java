package app.roomdetails;

import app.binding.ValidatedField;
import app.binding.property.PropertyDescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Descriptors of the options view; the row fields are typed ButtonRowView, though
 * RoomOptionsPresenter casts them to ButtonRow.
 */
public class OptionsFields extends ValidatedField<AbstractOptionsView> {
    public static final PropertyDescriptor<ButtonRowView> estimatorOptions = new PropertyDescriptor<>("estimatorOptions", "getEstimatorOptions", "setEstimatorOptions", ButtonRowView.class);
    public static final PropertyDescriptor<Boolean> isHidden = new PropertyDescriptor<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final PropertyDescriptor<ButtonRowView> relatedContentOptions = new PropertyDescriptor<>("relatedContentOptions", "getRelatedContentOptions", "setRelatedContentOptions", ButtonRowView.class);
    public static final PropertyDescriptor<ButtonRowView> roomOptions = new PropertyDescriptor<>("roomOptions", "getRoomOptions", "setRoomOptions", ButtonRowView.class);
    /**
     * Unmodifiable order handed to ValidatedField: roomOptions, estimatorOptions,
     * relatedContentOptions, isHidden.
     */
    public static final List<? extends PropertyDescriptor> allFields = Collections.unmodifiableList(Arrays.asList(new PropertyDescriptor[]{roomOptions, estimatorOptions, relatedContentOptions, isHidden}));

    public OptionsFields(AbstractOptionsView target, boolean empty, boolean isComplete) {
        super(target, empty, isComplete, allFields);
    }
}
