/*
 * Contract for the categories screen, adding the list of category action items to the shared view
 * and validation interfaces.
 */
package app.editplan;

import app.ui3.ValidatedItem;

import java.util.List;

public interface ObjectCategoriesView extends HeatOptionsView, ValidatedItem<HeatOptionsListener> {
    public List<ActionItemContract> getObjectCategories();
}
