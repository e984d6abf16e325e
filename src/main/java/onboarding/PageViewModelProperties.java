/*
 * Declares the image, title and content keys of a tutorial page and registers them with
 * ValidatedField for AbstractPageViewModel.
 */
package onboarding;

import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class PageViewModelProperties extends ValidatedField<AbstractPageViewModel> {

  /**
   * The setter names match the setImage, setTitle and setContent methods of AbstractPageViewModel.
   */
  public static final Property2<IconModel> IMAGE = new Property2<IconModel>("image", "image", "setImage", IconModel.class);

  public static final Property2<TextItem> TITLE = new Property2<TextItem>("title", "title", "setTitle", TextItem.class);

  public static final Property2<TextItem> CONTENT = new Property2<TextItem>("content", "content", "setContent", TextItem.class);

  /**
   * Only keys in this unmodifiable list reach the superclass.
   */
  public static final List<? extends Property2> PROPERTIES =
      Collections.unmodifiableList(Arrays.asList( IMAGE, TITLE, CONTENT
      ));

  public PageViewModelProperties(AbstractPageViewModel delegate, boolean editable, boolean persistent) {
    super(delegate, editable, persistent, PROPERTIES);
  }
}
