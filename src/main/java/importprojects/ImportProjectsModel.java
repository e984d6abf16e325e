package importprojects;

import app.ui3.ValidatedItem;

/**
 * Interface for the model of the import projects dialog.
 */
public interface ImportProjectsModel extends ValidatedItem<ImportProjectsView> {

	/**
	 * Imports the projects contained in the given file content.
	 */
	void importFile(String file);

}
