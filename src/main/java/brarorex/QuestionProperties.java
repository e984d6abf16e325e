/*
 * Declares the typed keys for a question row and registers them with ValidatedField. Each
 * Property2 pairs a property name with the names of its getter and setter on the view model and
 * the class of its value; those name strings have to match the BaseQuestionViewModel methods they
 * refer to. The constructor hands the model, its two flags and the fixed key list to the
 * superclass.
 */
package brarorex;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.icon.IconModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.property.Property2;

public class QuestionProperties extends ValidatedField<BaseQuestionViewModel> {
    public static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextItem> answer = new Property2<>("answer", "getAnswer", "setAnswer", TextItem.class);
    /**
     * The getter name is "isAnswered" rather than a get-prefixed name, to match the Boolean
     * accessor on the view model.
     */
    public static final Property2<Boolean> isAnswered = new Property2<>("isAnswered", "isAnswered", "setIsAnswered", Boolean.class);
    public static final Property2<IconItem> image = new Property2<>("image", "getImage", "setImage", IconItem.class);
    public static final Property2<IconModel> rightArrow = new Property2<>("rightArrow", "getRightArrow", "setRightArrow", IconModel.class);
    public static final Property2<TapAction> tapAction = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    /**
     * The list keeps declaration order and is read-only, so one list can be shared by every
     * instance.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(title, answer, isAnswered, image, rightArrow, tapAction));

    public QuestionProperties(BaseQuestionViewModel baseQuestionViewModel, boolean z, boolean z2) {
        super(baseQuestionViewModel, z, z2, properties);
    }
}
