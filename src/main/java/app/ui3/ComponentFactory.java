/*
 * Static helpers that assemble view models through each model's builder and update existing models
 * in place. Creators chain builder calls and often nest other creators. For example, label rows
 * combine createHiddenText, createHiddenIcon and a button from buildButton or createDefaultButton.
 * Every updater takes an interface type and downcasts it to one concrete class to reach its
 * setter. Passing a different implementation therefore throws ClassCastException. No state is
 * kept, and every method is static.
 */
package app.ui3;

import app.action.NoOpTapAction;
import app.action.TapAction;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.content.ToolbarViewModel;
import app.textfield.EditTextStateModel;
import app.edittext.EditTextViewModel;
import app.input.ImeAction;
import app.input.InputType;
import app.form.HiddenToggleItem;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionItem;
import app.form.ImageLabelActionItemImpl;
import app.form.ImageLabelActionView;
import app.form.ImageLabelActionViewImpl;
import app.form.RangeFieldContract;
import app.form.RangeFieldModel;
import app.form.TextFieldLabelBase;
import app.form.TextFieldLabelBaseImpl;
import app.form.TextFieldLabelItem;
import app.form.TextFieldLabelItemImpl;
import app.form.TextImageView;
import app.form.TextImageViewImpl;
import app.icon.IconModel;
import app.iconview.IconViewModel;
import app.productdetails3.View360ViewModel;
import app.productdetails3.View360ViewModelImpl;
import app.progress.ProgressModel;
import app.progress.ProgressViewModel;
import app.property.ImageResource;
import app.roomdetails.ListItem;
import app.roomdetails.ListItemView;
import app.text2.TextItem;
import app.text2.TextItemImpl;
import app.toggle.Toggle;
import app.toggle.ToggleViewModel2;
import app.ui.categories.CategoryListViewModel;
import app.ui.categories.CategoryListViewModelImpl;
import app.ui.icon.Icon;
import util.UrlUtils;
import image.Image;
import image.ImageModel;
import image.ImageType;
import java.util.Collections;

/**
 * Factory methods creating and updating view models.
 */
public class ComponentFactory {

    public static void setSwitchChecked(RangeFieldContract switchItem, boolean checked) {
        ((RangeFieldModel)switchItem).setHidden(checked);
    }

    public static void setProgressValue(ProgressModel progress, double percentage) {
        ((ProgressViewModel)progress).setProgress(percentage);
    }

    /**
     * Sets nothing on the builder, so every field takes the defaults that EditTextViewModel's
     * builder applies.
     */
    public static EditTextStateModel createDefaultInputField() {
        return EditTextViewModel.builder().build();
    }

    public static void setFieldEnabled(EditTextStateModel textField, boolean enabled) {
        ((EditTextViewModel)textField).setIsEnabled(enabled);
    }

    /**
     * The support string is stored as the item's URL and the retry button becomes its 360 button;
     * only the orange placeholder icon is fixed.
     */
    public static View360ViewModel createPlaceholderItem(String support, ButtonModel retryButton) {
        return View360ViewModelImpl.newBuilder()
                .withUrl(support)
                .withPlaceholder(Icon.ICN_GENERIC_ORANGE_PLACEHOLDER)
                .withView360Button(retryButton)
                .build();
    }

    /**
     * Builds a fully specified text field that has no tap action; createTextFieldWithAction is the
     * variant that also wires a callback.
     */
    public static EditTextStateModel createTextField(String text, String placeholder, InputType inputType, ImeAction imeAction) {
        return EditTextViewModel.builder()
                .withText(text)
                .withPlaceholder(placeholder)
                .withInputType(inputType)
                .withImeAction(imeAction)
                .build();
    }

    public static IconModel createHiddenIcon(Icon icon) {
        return IconViewModel.builder()
                .withIcon(icon)
                .withHidden(false)
                .build();
    }

    public static IconModel createIconView(Icon icon) {
        return IconViewModel.builder()
                .withIcon(icon)
                .withHidden(true)
                .build();
    }

    public static HiddenToggleItem createToggleRow(boolean isToggled) {
        return HiddenToggleItemImpl.builder()
                .setIsHidden(isToggled)
                .build();
    }

    /**
     * Same as createStepperItem, except that the hidden flag is set to true; value and max both
     * start at 0.
     */
    public static RangeFieldContract createStepperItemChecked(TapAction action) {
        return RangeFieldModel.newBuilder()
                .withValue(0)
                .withMax(0)
                .withAction(action)
                .withHidden(true)
                .build();
    }

    /**
     * The label comes from createHiddenText and the field from createTextFieldWithAction with
     * InputType.DEFAULT, so nextAction becomes the field's tap action.
     */
    public static TextFieldLabelItem createLabeledInputItem(String label, String value, String placeholder, ImeAction imeAction, TapAction nextAction) {
        return TextFieldLabelItemImpl.builder()
                .setLabel(createHiddenText(label))
                .setTextField(createTextFieldWithAction(value, placeholder, InputType.DEFAULT, imeAction, nextAction))
                .build();
    }

    /**
     * The value argument is passed to withPlaceholder and no text is set, so the field's text is
     * whatever the builder defaults to.
     */
    public static EditTextStateModel createTextFieldWithoutHint(String value, InputType inputType, ImeAction imeAction) {
        return EditTextViewModel.builder()
                .withPlaceholder(value)
                .withInputType(inputType)
                .withImeAction(imeAction)
                .build();
    }

    /**
     * The action button comes from createDefaultButton, so it is built hidden with a NoOpTapAction
     * until setButtonAction or setButtonHidden change it.
     */
    public static ImageLabelActionItem createLabeledIconItem(String label, Icon image) {
        return ImageLabelActionItemImpl.builder()
                .setLabel(createHiddenText(label))
                .setImageView(createHiddenIcon(image))
                .setActionButton(createDefaultButton())
                .build();
    }

    /**
     * Only the icon and action are set; the label, hidden and disabled settings are left to
     * ButtonControl's builder defaults.
     */
    public static ButtonControl createBackButton(TapAction callback) {
        return ButtonControl.builder()
                .withIcon(Icon.ICN_TOOLBAR_BACK)
                .withAction(callback)
                .build();
    }

    /**
     * Delegates with visible set to false, which createIconTextRowFull negates, so this row is
     * built with hidden set to true.
     */
    public static ImageLabelActionView createIconTextRow(String text, Icon icon, String label, TapAction callback) {
        return createIconTextRowFull(text, icon, label, callback, false);
    }

    public static EditTextViewModel createTextValue(String value) {
        return EditTextViewModel.builder()
                .withText(value)
                .build();
    }

    public static TextImageView createSwitch() {
        return TextImageViewImpl.builder()
                .setIsHidden(true)
                .build();
    }

    /**
     * Delegates with an empty subtitle, so the row's text field holds "" rather than no text at
     * all.
     */
    public static TextFieldLabelBase createTitleItem(String label) {
        return createTitleItemWithSubtitle(label, "");
    }

    /**
     * The subtitle is held in an EditTextViewModel made by createTextValue, next to a label from
     * createHiddenText.
     */
    public static TextFieldLabelBase createTitleItemWithSubtitle(String label, String subtitle) {
        return TextFieldLabelBaseImpl.builder()
                .setLabel(createHiddenText(label))
                .setTextField(createTextValue(subtitle))
                .build();
    }

    /**
     * Differs from createEmptyPlaceholderRow only by also setting hidden to true; both use empty
     * text and the orange placeholder icon.
     */
    public static IconItem createPlaceholderRow() {
        return IconItemBuilder.builder()
                .withText("")
                .withIcon(Icon.ICN_GENERIC_ORANGE_PLACEHOLDER)
                .withHidden(true)
                .build();
    }

    public static TextItem createTextShown(String text) {
        return TextItemImpl.builder()
                .text(text)
                .hidden(true)
                .build();
    }

    public static void setToggleChecked(HiddenToggleItem toggle, boolean checked) {
        ((HiddenToggleItemImpl)toggle).setIsHidden(checked);
    }

    /**
     * Reads the current state first and writes only on a change, so the downcast to TextItemImpl
     * happens only when the value actually differs.
     */
    public static void setTextHidden(TextItem text, boolean hidden) {
        if (text.isHidden() != hidden) {
            ((TextItemImpl)text).setIsHidden(hidden);
        }
    }

    /**
     * The visible flag is negated into setIsHidden, so visible true gives hidden false; the action
     * button from createLabelButton is built neither hidden nor disabled.
     */
    public static ImageLabelActionView createIconTextRowFull(String text, Icon icon, String label, TapAction callback, boolean visible) {
        return ImageLabelActionViewImpl.builder()
                .setLabel(createHiddenText(text))
                .setImageView(createHiddenIcon(icon))
                .setActionButton(createLabelButton(label, callback))
                .setIsHidden(!visible)
                .build();
    }

    public static TextImageView createSwitchLabel(String label) {
        return TextImageViewImpl.builder()
                .setText(label)
                .build();
    }

    /**
     * Writes !visible into the hidden flag of the row's loading item, which createRowItem fills
     * from createToggleRow; the loading item must be a HiddenToggleItemImpl.
     */
    public static void setRowChevronEnabled(LoadingItem Row, boolean visible) {
        ((HiddenToggleItemImpl)Row.getLoading()).setIsHidden(!visible);
    }

    public static TextItem createVisibleText() {
        return TextItemImpl.builder()
                .hidden(true)
                .build();
    }

    /**
     * The loading slot starts from createToggleRow(true), with hidden set to true;
     * setRowChevronEnabled(row, true) later switches it to false.
     */
    public static LoadingItem createRowItem(String title, boolean enabled, TapAction callback) {
        return LoadingItemImpl.builder()
                .withTitle(title)
                .withLoading(createToggleRow(true))
                .withEnabled(enabled)
                .withTap(callback)
                .build();
    }

    public static TextItem createEmptyText() {
        return TextItemImpl.builder()
        .build();
    }

    /**
     * The buildButton wrappers differ only in the values they fix; this one passes a null label,
     * hidden false and disabled false.
     */
    public static ButtonControl createButtonWithAction(ImageResource binding, TapAction callback) {
        return buildButton(binding, null, callback, false, false);
    }

    public static ImageLabelActionView createIconItem(String text, Icon icon, boolean visible) {
        return ImageLabelActionViewImpl.builder()
                .setLabel(createHiddenText(text))
                .setImageView(createHiddenIcon(icon))
                .setActionButton(createDefaultButton())
                .setIsHidden(visible)
                .build();
    }

    /**
     * Fixes hidden to true while keeping both the image and the label; disabled stays false.
     */
    public static ButtonControl createButtonWithLabel(ImageResource binding, String label, TapAction callback) {
        return buildButton(binding, label, callback, true, false);
    }

    /**
     * Passes null for both the label and the action; createHiddenImageButton is the variant that
     * carries a NoOpTapAction instead.
     */
    public static ButtonControl createEmptyButton(ImageResource binding) {
        return buildButton(binding, null, null, false, false);
    }

    public static ProgressModel createProgressBar() {
        return ProgressViewModel.builder()
                .build();
    }

    public static ButtonControl createButtonWithFlag(ImageResource binding, String label, TapAction callback, boolean hideImage) {
        return buildButton(binding, label, callback, hideImage, false);
    }

    public static ImageLabelActionView createLabeledIconRow(String text, Icon image) {
        return ImageLabelActionViewImpl.builder()
                .setLabel(createHiddenText(text))
                .setImageView(createHiddenIcon(image))
                .setActionButton(createDefaultButton())
                .build();
    }

    /**
     * Checkmark button with a fixed icon; other settings come from the builder defaults, the same
     * as for createBackButton.
     */
    public static ButtonControl createCheckButton(TapAction callback) {
        return ButtonControl.builder()
                .withIcon(Icon.ICN_CHECK_MARK)
                .withAction(callback)
                .build();
    }

    public static void setStepperValue(RangeFieldContract stepper, int value) {
        ((RangeFieldModel)stepper).setMax(value);
    }

    /**
     * Label builder shared by most row creators in this class; it sets the text and writes hidden
     * as false.
     */
    public static TextItem createHiddenText(String text) {
        return TextItemImpl.builder()
                .text(text)
                .hidden(false)
                .build();
    }

    public static ButtonControl createCloseButton(TapAction callback) {
        return ButtonControl.builder()
                .withIcon(Icon.ICN_CLOSE_SMALL)
                .withAction(callback)
                .build();
    }

    public static void setIconBinding(ImageResource binding, IconModel icon) {
        ((IconViewModel)icon).setImage(binding);
    }

    public static IconModel createVisibleIcon() {
        return IconViewModel.builder()
                .withHidden(true)
                .build();
    }

    /**
     * The field has no text or placeholder of its own: the binding supplies its image and the
     * callback its action; createTextInputItem is the same without an action.
     */
    public static TextFieldLabelItem createTextInputItemWithAction(String label, ImageResource binding, InputType inputType, ImeAction imeAction, TapAction callback) {
        return TextFieldLabelItemImpl.builder()
                .setLabel(createHiddenText(label))
                .setTextField(EditTextViewModel.builder()
                        .withInputType(inputType)
                        .withImeAction(imeAction)
                        .withAction(callback)
                        .withImageResource(binding)
                        .build())
                .build();
    }

    /**
     * Argument order varies across updaters: here and in setButtonLabel the value comes first and
     * the target second, while setButtonAction and setIconHidden take the target first.
     */
    public static void setRowText(String title, ListItemView row) {
        ((ListItem)row).setTitle(title);
    }

    /**
     * Sets only the text and the icon; the hidden flag is left to IconItemBuilder's default.
     */
    public static IconItem createIconLabel(String label, Icon icon) {
        return IconItemBuilder.builder()
                .withText(label)
                .withIcon(icon)
                .build();
    }

    public static void setButtonLabel(String text, ButtonModel button) {
        ((ButtonControl)button).setLabel(text);
    }

    /**
     * Overload with no icon; only the hidden flag is set, to false.
     */
    public static IconModel createHiddenIcon() {
        return IconViewModel.builder()
                .withHidden(false)
                .build();
    }

    public static TextImageView createSwitchWithIcon(String label, Icon image) {
        return TextImageViewImpl.builder()
                .setText(label)
                .setImageResource(image)
                .build();
    }

    public static IconItem createTextItem(String text) {
        return IconItemBuilder.builder()
                .withText(text)
                .build();
    }

    /**
     * Pairs a label from createHiddenText with a field from createTextFieldWithoutHint; the value
     * therefore ends up in the field's placeholder.
     */
    public static TextFieldLabelItem createInputItem(String label, String value, InputType inputType, ImeAction imeAction) {
        return TextFieldLabelItemImpl.builder()
                .setLabel(createHiddenText(label))
                .setTextField(createTextFieldWithoutHint(value, inputType, imeAction))
                .build();
    }

    public static void setButtonAction(ButtonModel button, TapAction action) {
        ((ButtonControl)button).setAction(action);
    }

    /**
     * General form of the preset icon creators, taking the hidden flag explicitly instead of
     * fixing it.
     */
    public static IconModel createIcon(Icon icon, boolean hidden) {
        return IconViewModel.builder()
                .withIcon(icon)
                .withHidden(hidden)
                .build();
    }

    /**
     * Delegates with a null placeholder resource and false for the flag passed to setHidden.
     */
    public static Image createLocalImage(String image) {
        return createLocalImageView(image, null, false);
    }

    public static IconItem createEmptyPlaceholderRow() {
        return IconItemBuilder.builder()
                .withText("")
                .withIcon(Icon.ICN_GENERIC_ORANGE_PLACEHOLDER)
                .build();
    }

    /**
     * Value and max both start at 0, and the hidden flag is left to the builder default.
     */
    public static RangeFieldContract createStepperItem(TapAction action) {
        return RangeFieldModel.newBuilder()
                .withValue(0)
                .withMax(0)
                .withAction(action)
                .build();
    }

    public static TextFieldLabelItem createTextInputItem(String label, ImageResource binding, InputType inputType, ImeAction imeAction) {
        return TextFieldLabelItemImpl.builder()
                .setLabel(createHiddenText(label))
                .setTextField(EditTextViewModel.builder()
                        .withInputType(inputType)
                        .withImeAction(imeAction)
                        .withImageResource(binding)
                        .build())
                .build();
    }

    /**
     * A non-empty url, as judged by UrlUtils.isNotEmpty, is upper-cased into the label, so "abc"
     * gives "ABC". Otherwise the label comes from createVisibleText, which carries no text. The
     * category list is always the immutable Collections.emptyList.
     */
    public static CategoryListViewModel createAvatarOrLabel(String url) {
        return CategoryListViewModelImpl.builder()
                .categoryItems(Collections.emptyList())
                .titleLabel(UrlUtils.isNotEmpty(url)
                        ? ComponentFactory.createHiddenText(url.toUpperCase())
                        : ComponentFactory.createVisibleText())
                .build();
    }

    public static void setRowChecked(ListItemView row, boolean checked) {
        ((ListItem)row).setIsEnabled(checked);
    }

    /**
     * Same guard as setTextHidden: the downcast to IconViewModel and the write happen only when
     * the state changes.
     */
    public static void setIconHidden(IconModel icon, boolean hidden) {
        if (icon.isHidden() != hidden) {
            ((IconViewModel)icon).setIsHidden(hidden);
        }
    }

    /**
     * The most complete text-field creator, with text, placeholder, input type, IME action and tap
     * action; createLabeledInputItem builds on it.
     */
    public static EditTextStateModel createTextFieldWithAction(String value, String defaultText, InputType inputType, ImeAction imeAction, TapAction callback) {
        return EditTextViewModel.builder()
                .withText(value)
                .withPlaceholder(defaultText)
                .withInputType(inputType)
                .withImeAction(imeAction)
                .withAction(callback)
                .build();
    }

    /**
     * Writes only when the hidden state differs, so a button already in the requested state is not
     * cast or touched.
     */
    public static void setButtonHidden(ButtonModel button, boolean hidden) {
        if (button.isHidden() != hidden) {
            ((ButtonControl)button).setIsHidden(hidden);
        }
    }

    public static Toggle createDefaultSwitch() {
        return ToggleViewModel2.builder()
                .withHidden(true)
                .build();
    }

    /**
     * Trace: visible true gives a chevron icon built with hidden false, while visible false gives
     * createVisibleIcon, which has no icon and hidden true.
     */
    public static ListItem createChevronRow(String text, TapAction callback, boolean visible) {
        return ListItem.builder()
                .setTitle(text)
                .setTap(callback)
                .setNext(visible ? createHiddenIcon(Icon.ICN_CHEVRON_RIGHT) : createVisibleIcon())
                .build();
    }

    /**
     * Hidden is given as true, so DualButtonTitleModel.applyDefaults keeps that value and only
     * fills IS_ENABLED with true. The title comes from createEmptyText and both buttons come from
     * separate createDefaultButton calls.
     */
    public static DualButtonTitleView createDualButtonTitle() {
        return DualButtonTitleModel.builder()
                .withHidden(true)
                .withTitle(createEmptyText())
                .withButton1(createDefaultButton())
                .withButton2(createDefaultButton())
                .build();
    }

    /**
     * Image plus action, with hidden fixed to true and no label.
     */
    public static ButtonControl createActionButton(ImageResource binding, TapAction callback) {
        return buildButton(binding, null, callback, true, false);
    }

    public static ImageTextView createBulletItem(String text) {
        return ImageTextViewModel.builder()
                .withImage(Icon.ICN_BULLET)
                .withText(createHiddenText(text))
                .build();
    }

    /**
     * Hidden row whose next icon comes from createVisibleIcon; no title or tap action is set.
     */
    public static ListItem createDefaultChevronRow() {
        return ListItem.builder()
                .setHidden(true)
                .setNext(createVisibleIcon())
                .build();
    }

    public static ToolbarModel createHeader(TextItem text, ButtonModel closeButton, ButtonModel checkmark) {
        // A fresh default button fills the second right slot, so headers built here always have
        // one, even when callers pass only two buttons.
        ButtonModel defaultButton = createDefaultButton();
        return createHeaderWithActions(text, closeButton, checkmark, defaultButton);
    }

    /**
     * Uses a NoOpTapAction instance rather than null for the action. Each call builds a new
     * button, so rows never share one instance.
     */
    public static ButtonControl createDefaultButton() {
        return ButtonControl.builder()
                .withHidden(true)
                .withAction(new NoOpTapAction())
                .build();
    }

    /**
     * Same as createDefaultButton, but it also carries an image resource.
     */
    public static ButtonControl createHiddenImageButton(ImageResource binding) {
        return ButtonControl.builder()
                .withHidden(true)
                .withImageResource(binding)
                .withAction(new NoOpTapAction())
                .build();
    }

    /**
     * The given image becomes the row's trailing next icon, built through createHiddenIcon.
     */
    public static ListItem createIconRow(String label, TapAction callback, Icon image) {
        return ListItem.builder()
                .setTitle(label)
                .setTap(callback)
                .setNext(createHiddenIcon(image))
                .build();
    }

    /**
     * Maps back to the left button, primary to the right button and secondary to the second right
     * button.
     */
    public static ToolbarModel createHeaderWithActions(TextItem title, ButtonModel back, ButtonModel primary, ButtonModel secondary) {
        return ToolbarViewModel.builder()
                .title(title)
                .leftButton(back)
                .rightButton(primary)
                .secondRightButton(secondary)
                .build();
    }

    public static TextItem createTextWithVisibility(String text, boolean visible) {
        return TextItemImpl.builder()
                .text(text)
                .hidden(visible)
                .build();
    }

    /**
     * The type is always LOCAL_IMAGE and the image string is stored as the URL; the binding
     * becomes the placeholder resource.
     */
    public static Image createLocalImageView(String image, ImageResource binding, boolean visible) {
        return ImageModel.builder()
                .setType(ImageType.LOCAL_IMAGE)
                .setUrl(image)
                .setPlaceHolderResource(binding)
                .setHidden(visible)
                .build();
    }

    public static ButtonControl createPlainButton(ImageResource binding, String label, TapAction callback) {
        return buildButton(binding, label, callback, false, false);
    }

    /**
     * Label-only button: the image is null and both the hidden and disabled flags are false.
     */
    public static ButtonControl createLabelButton(String label, TapAction callback) {
        return buildButton(null, label, callback, false, false);
    }

    /**
     * Builds the same kind of button as createLabelButton, but with hidden true instead of false.
     */
    public static ButtonControl createLabeledButton(String label, TapAction callback) {
        return ButtonControl.builder()
                .withLabel(label)
                .withAction(callback)
                .withHidden(true)
                .build();
    }

    public static ButtonControl createLabelButtonFlag(String label, TapAction callback, boolean hideImage) {
        return buildButton(null, label, callback, hideImage, false);
    }

    public static void setRowVisible(LoadingItem row, boolean visible) {
        ((LoadingItemImpl)row).setIsEnabled(visible);
    }

    /**
     * The most general label button; every other label-only wrapper fixes one or both of its
     * flags.
     */
    public static ButtonControl createLabelButtonFull(String label, TapAction callback, boolean hideImage, boolean disabled) {
        return buildButton(null, label, callback, hideImage, disabled);
    }

    public static void setButtonEnabled(ButtonModel button, boolean enabled) {
        ((ButtonControl)button).setIsEnabled(enabled);
    }

    /**
     * Central builder behind most button creators here. Every argument, nulls included, is passed
     * on to ButtonControl's builder unchanged.
     */
    public static ButtonControl buildButton(ImageResource binding, String label, TapAction callback, boolean isHidden, boolean isDisabled) {
        return ButtonControl.builder()
                .withImageResource(binding)
                .withLabel(label)
                .withAction(callback)
                .withHidden(isHidden)
                .withDisabled(isDisabled)
                .build();
    }

    /**
     * Passes "" as the value, which createInputItem hands on to the field's placeholder.
     */
    public static TextFieldLabelItem createInputItemWithType(String label, InputType inputType, ImeAction imeAction) {
        return createInputItem(label, "", inputType, imeAction);
    }

    public static TextFieldLabelItem createInputItemDefault(String label, ImeAction imeAction) {
        return createInputItem(label, "", InputType.DEFAULT, imeAction);
    }

    public static void setButtonBinding(ImageResource binding, ButtonModel button) {
        ((ButtonControl)button).setImage(binding);
    }

    /**
     * Writes the text and then the third argument, as given, into the hidden flag.
     */
    public static void setTextWithVisibility(String label, TextItem row, boolean visible) {
        ((TextItemImpl)row).setText(label);
        ((TextItemImpl)row).setIsHidden(visible);
    }

    public static void setTextValue(String value, TextItem textField) {
        TextItemImpl textItem = (TextItemImpl)textField;
        textItem.setText(value);
        // Hides the item whenever the new value counts as empty for UrlUtils.isEmpty, so "" gives
        // hidden true and "x" gives false.
        textItem.setIsHidden(UrlUtils.isEmpty(value));
    }

    /**
     * Creates a CheckableCheckBox, typed as CheckableItemImpl, and sets only its title.
     */
    public static CheckableItemImpl createLabelItem(String title) {
        CheckableItemImpl checkBox = new CheckableCheckBox();
        checkBox.setTitle(title);
        return checkBox;
    }

    /**
     * The button argument becomes the item's text, next to the orange placeholder icon.
     */
    public static IconItem createPlaceholderLabel(String button) {
        return IconItemBuilder.builder()
                .withText(button)
                .withIcon(Icon.ICN_GENERIC_ORANGE_PLACEHOLDER)
                .build();
    }

    public static ButtonControl createVisibilityButton(ImageResource icon, TapAction callback, boolean visible) {
        return buildButton(icon, null, callback, visible, false);
    }

}
