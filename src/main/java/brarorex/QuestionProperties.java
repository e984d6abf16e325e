package brarorex;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.icon.IconModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import property.PropertyDescriptor;

public class QuestionProperties extends ValidatedField<BaseQuestionViewModel> {
    /**
     * The second and third strings match the getter and setter names in BaseQuestionViewModel;
     * keep them in step when renaming those methods.
     */
    public static final PropertyDescriptor<TextItem> title = new PropertyDescriptor<>("title", "getTitle", "setTitle", TextItem.class);
    public static final PropertyDescriptor<TextItem> answer = new PropertyDescriptor<>("answer", "getAnswer", "setAnswer", TextItem.class);
    public static final PropertyDescriptor<Boolean> isAnswered = new PropertyDescriptor<>("isAnswered", "isAnswered", "setIsAnswered", Boolean.class);
    public static final PropertyDescriptor<IconItem> image = new PropertyDescriptor<>("image", "getImage", "setImage", IconItem.class);
    public static final PropertyDescriptor<IconModel> rightArrow = new PropertyDescriptor<>("rightArrow", "getRightArrow", "setRightArrow", IconModel.class);
    public static final PropertyDescriptor<TapAction> tapAction = new PropertyDescriptor<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    /**
     * Holds every descriptor above in a fixed, unmodifiable order; a new property needs adding
     * here too.
     */
    public static final List<? extends PropertyDescriptor> properties = Collections.unmodifiableList(Arrays.asList(title, answer, isAnswered, image, rightArrow, tapAction));

    /**
     * Both flags pass unchanged to ValidatedField together with the full property list.
     */
    public QuestionProperties(BaseQuestionViewModel baseQuestionViewModel, boolean z, boolean z2) {
        super(baseQuestionViewModel, z, z2, properties);
    }
}
