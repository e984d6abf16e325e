/*
 * Note field whose text is loaded from an Estimate, read back through value and checked for edits
 * with isChanged.
 */
package app.notes;

import app.estimate.Estimate;

public interface EditableNotesField extends NoteFieldModel {
	void setText(Estimate estimate);

	boolean isChanged();

	String value();
}
