/*
 * Declares the nine typed property keys of a checkbox choice model and hands them, as one fixed
 * list, to ValidatedField together with the model they belong to. Each key carries a property
 * name, a getter name, a setter name and a value type. AbstractChoiceModel reads and writes its
 * store with these same constants.
 */
package app.question;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;
import app.ui3.IconItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CheckboxAttributes extends ValidatedField<AbstractChoiceModel> {
  /**
   * Unmodifiable, so adding a key means declaring it in the static block and also placing it in
   * this list. The list order is the order ValidatedField receives.
   */
  public static final List<? extends Property2> attributes;
  public static final Property2<Integer> countAttribute;
  public static final Property2<TextItem> countLabelAttribute;
  public static final Property2<IconItem> backgroundImageAttribute;
  public static final Property2<TextItem> titleAttribute;
  public static final Property2<IconModel> selectedImageAttribute;
  public static final Property2<Boolean> selectedAttribute;
  public static final Property2<TapAction> tapActionAttribute;
  public static final Property2<Boolean> enabledAttribute;
  public static final Property2<Boolean> hiddenAttribute;

  static {
    // The Boolean keys use the is-prefixed name as both property and getter name, for example
    // isSelected, with setIsSelected as the setter.
    countLabelAttribute =
        new Property2<>("countLabel", "getCountLabel", "setCountLabel", TextItem.class);
    backgroundImageAttribute =
        new Property2<>("backgroundImage", "getBackgroundImage", "setBackgroundImage", IconItem.class);
    titleAttribute = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    selectedImageAttribute =
        new Property2<>("selectedImage", "getSelectedImage", "setSelectedImage", IconModel.class);
    selectedAttribute = new Property2<>("isSelected", "isSelected", "setIsSelected", Boolean.class);
    tapActionAttribute = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);

    enabledAttribute = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    hiddenAttribute = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    countAttribute = new Property2<>("count", "getCount", "setCount", Integer.class);
    attributes =  Collections.unmodifiableList(Arrays.asList(new Property2[]{
        countLabelAttribute,
        backgroundImageAttribute,
        titleAttribute,
        selectedImageAttribute,
        selectedAttribute,
        tapActionAttribute,
        enabledAttribute,
        hiddenAttribute,
        countAttribute}));
  }

  /**
   * Passes the receiving model, both flags unchanged, and the shared attributes list to
   * ValidatedField.
   */
  public CheckboxAttributes(AbstractChoiceModel attributeReceiver,
      boolean pass1Enabled,
      boolean enableAttributePass) {
    super(attributeReceiver, pass1Enabled, enableAttributePass, attributes);
  }
}
