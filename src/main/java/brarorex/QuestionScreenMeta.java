/*
 * Declares the typed Property keys of a question screen, each with its name, getter and setter
 * names and value class. It hands them as an unmodifiable list, with the model, to ValidatedField.
 * AbstractQuestionScreen's accessors use these same static keys on its store.
 */
package brarorex;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.property.Property;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QuestionScreenMeta extends ValidatedField<AbstractQuestionScreen> {

	public static final Property<ToolbarModel> toolbarProperty = 
			new Property<ToolbarModel>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
	
	public static final Property<ChoiceListModel> choicesListProperty = 
			new Property<ChoiceListModel>("choicesList", "getChoicesList", "setChoicesList", ChoiceListModel.class);
	
	public static final Property<ButtonModel> previousButtonProperty = 
			new Property<ButtonModel>("previousButton", "getPreviousButton", "setPreviousButton", ButtonModel.class);
	
	public static final Property<ButtonModel> nextButtonProperty = 
			new Property<ButtonModel>("nextButton", "getNextButton", "setNextButton", ButtonModel.class);
	
	/**
	 * The list holds the four keys in declaration order, and the unmodifiable wrapper blocks
	 * changes to it.
	 */
	public static final List<? extends Property<?>> allProperties = 
			Collections.unmodifiableList(Arrays.asList(toolbarProperty, choicesListProperty,
					previousButtonProperty, nextButtonProperty));

	public QuestionScreenMeta(AbstractQuestionScreen model, boolean isCopy, boolean importDefaults) {
		super(model, isCopy, importDefaults, allProperties);
	}
}
