/*
 * Declares the two property keys of a note field and hands the list of both to ValidatedField for
 * the given field.
 */
package app.notes;

import app.binding.ValidatedField;

import app.form.TextFieldLabelBase;

import app.text2.TextItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NotesFieldProperties extends ValidatedField<BaseNoteField> {
	
	/**
	 * Each key carries a property name, getter and setter names, and the value class.
	 */
	public static final Property2<TextItem> header = new Property2<TextItem>("header", "getHeader", "setHeader", TextItem.class);
	public static final Property2<TextFieldLabelBase> multiLineTextField = new Property2<TextFieldLabelBase>("multiLineTextField", "getMultiLineTextField", "setMultiLineTextField", TextFieldLabelBase.class);

	/**
	 * Unmodifiable, so the key list handed to every instance cannot be changed at runtime.
	 */
	public static final List<? extends Property2> all = Collections.unmodifiableList(Arrays.asList(header, multiLineTextField));

	public NotesFieldProperties(BaseNoteField notesField, boolean enabled, boolean showError) {
		super(notesField, enabled, showError, all);
	}

}
