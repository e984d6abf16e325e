/*
 * Navigation callbacks that a section view triggers from taps on its items and its view-all
 * button.
 */
package app.home;

import app.product3.Category;

public interface HomePresenter {

	void navigateToViewAll();

	void showEmptyState();

	void navigateToCategory(String key, String title);

	void navigateToSection(Category section, String title);
}
