/*
 * The contract a dimensions row offers its controller: it can read the selection, select by type
 * and code or by a DimensionsInput, and register a listener.
 */
package app.cell;

import app.survey2.AbstractQuestion;
import app.survey2.DimensionsInput;

public interface SurfaceView extends PropertyItem {
	DimensionsInput getSelectedType ();

	void selectSubtype (String type, String value);

	void selectType (DimensionsInput value);

	void setListener (SurfaceViewListener listener);

	public interface SurfaceViewListener {
		void onSelectionChanged (AbstractQuestion question, DimensionsInput selection);
	}

}
