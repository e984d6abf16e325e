package app.ui.recommendation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.property.Property2;
import app.form.HiddenToggleItem;
import app.icon.IconModel;
import app.text2.TextItem;

/**
 * Property accessor for {@link BaseViewModel}.
 */
public class ViewModelProperties extends ValidatedField<BaseViewModel> {
  /**
   * Static accessor for {@link TextItem} title.
   */
  public static final Property2<TextItem> titleProperty = new Property2<>("title", "getTitle", "setTitle", TextItem.class);

  /**
   * Static accessor for {@link TextItem} message.
   */
  public static final Property2<TextItem> messageProperty = new Property2<>("message", "getMessage", "setMessage", TextItem.class);

  /**
   * Static accessor for {@link IconModel} messageImage.
   */
  public static final Property2<IconModel> messageImageProperty = new Property2<>("messageImage", "getMessageImage", "setMessageImage", IconModel.class);

  /**
   * Static accessor for {@link HiddenToggleItem} loadingView.
   */
  public static final Property2<HiddenToggleItem> loadingViewProperty = new Property2<>("loadingView", "getLoadingView", "setLoadingView", HiddenToggleItem.class);

  /**
   * Static accessor for {@link Boolean} isHidden.
   */
  public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

  /**
   * An immutable list of properties.
   */
  public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(
      ViewModelProperties.titleProperty,
      ViewModelProperties.messageProperty,
      ViewModelProperties.messageImageProperty,
      ViewModelProperties.loadingViewProperty,
      ViewModelProperties.isHiddenProperty));

  /**
   * Hands all five properties in allProperties to ValidatedField, along with root and the two
   * flags. A key added for BaseViewModel must also be listed in allProperties, or this accessor
   * will not include it.
   */
  public ViewModelProperties(BaseViewModel root, boolean declared, boolean inherited) {
    super(root, declared, inherited, allProperties);
  }
}
