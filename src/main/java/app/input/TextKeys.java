/*
 * Each Property2 pairs a property name with getter and setter names and a value type. Stores are
 * keyed by these shared static instances, so a presenter and a field's store refer to the same key
 * objects. The class holds only constants and cannot be instantiated.
 */
package app.input;

import app.action.TapAction;
import app.color.ColorValue;
import app.property.ImageResource;
import app.property.Property2;

/**
 * The keys of a text field's PropertyStore (EditTextViewModel). Presenters observe TEXT for what
 * the user types and EDITOR_ACTION for the keyboard's action key; text, textProperty and
 * TEXT_CHANGE are TEXT under the names some callers use.
 */
public final class TextKeys {
	public static final Property2<String> TEXT = new Property2<>("text", "getText", "setText", String.class);
	public static final Property2<String> HINT = new Property2<>("hint", "getHint", "setHint", String.class);
	public static final Property2<String> ERROR = new Property2<>("error", "getError", "setError", String.class);
	public static final Property2<InputType> INPUT_TYPE = new Property2<>("inputType", "getInputType", "setInputType", InputType.class);
	public static final Property2<ImeAction> IME_ACTION = new Property2<>("imeAction", "getImeAction", "setImeAction", ImeAction.class);
	/**
	 * The constant is named EDITOR_ACTION, but its property name and accessor names use
	 * onImeAction.
	 */
	public static final Property2<TapAction> EDITOR_ACTION = new Property2<>("onImeAction", "getOnImeAction", "setOnImeAction", TapAction.class);
	public static final Property2<TapAction> FOCUS_ACTION = new Property2<>("onFocusAction", "getOnFocusAction", "setOnFocusAction", TapAction.class);
	public static final Property2<TapAction> BLUR_ACTION = new Property2<>("onBlurAction", "getOnBlurAction", "setOnBlurAction", TapAction.class);
	public static final Property2<Integer> MAX_LENGTH = new Property2<>("maxLength", "getMaxLength", "setMaxLength", Integer.class);
	public static final Property2<ColorValue> TEXT_COLOR = new Property2<>("textColor", "getTextColor", "setTextColor", ColorValue.class);
	public static final Property2<ImageResource> START_ICON = new Property2<>("startIcon", "getStartIcon", "setStartIcon", ImageResource.class);
	public static final Property2<ImageResource> END_ICON = new Property2<>("endIcon", "getEndIcon", "setEndIcon", ImageResource.class);
	/**
	 * Like IS_HIDDEN, its getter name is the property name itself rather than a get-prefixed form.
	 */
	public static final Property2<Boolean> IS_ENABLED = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
	/**
	 * Uses the same name and accessor strings as IconViewModel.isHiddenProperty, but it is a
	 * separate instance.
	 */
	public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

	/**
	 * All three aliases are the very same instance as TEXT, so a value set under any one of them
	 * is the value read or observed under the others.
	 */
	public static final Property2<String> text = TEXT;
	public static final Property2<String> textProperty = TEXT;
	public static final Property2<String> TEXT_CHANGE = TEXT;

	private TextKeys() {
	}
}
