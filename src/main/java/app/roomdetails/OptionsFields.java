/*
 * Declares the four property keys of AbstractOptionsView: three button rows and a hidden flag,
 * each giving the property name, getter name, setter name and value class. allFields hands them to
 * ValidatedField.
 */
package app.roomdetails;

import app.binding.ValidatedField;
import app.property.PropertyKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OptionsFields extends ValidatedField<AbstractOptionsView> {
    public static final PropertyKey<ButtonRowView> estimatorOptions = new PropertyKey<>("estimatorOptions", "getEstimatorOptions", "setEstimatorOptions", ButtonRowView.class);
    public static final PropertyKey<Boolean> isHidden = new PropertyKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final PropertyKey<ButtonRowView> relatedContentOptions = new PropertyKey<>("relatedContentOptions", "getRelatedContentOptions", "setRelatedContentOptions", ButtonRowView.class);
    public static final PropertyKey<ButtonRowView> roomOptions = new PropertyKey<>("roomOptions", "getRoomOptions", "setRoomOptions", ButtonRowView.class);
    /**
     * Read-only list in the order room, estimator, related content, hidden. A new key takes effect
     * for ValidatedField only once it is listed here.
     */
    public static final List<? extends PropertyKey> allFields = Collections.unmodifiableList(Arrays.asList(new PropertyKey[]{roomOptions, estimatorOptions, relatedContentOptions, isHidden}));

    /**
     * Passes the target view, the empty and isComplete flags, and the key list to ValidatedField
     * unchanged.
     */
    public OptionsFields(AbstractOptionsView target, boolean empty, boolean isComplete) {
        super(target, empty, isComplete, allFields);
    }
}
