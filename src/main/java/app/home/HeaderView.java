/*
 * Read side of a header view model: header text, header button and category list container,
 * observable for data binding.
 */
package app.home;

import app.property.ViewModelHolder;

import androidx.databinding.Observable;

import app.text2.TextItem;

import app.ui.categories.CategoryScreenViewModel;

import app.button.ButtonModel;

public interface HeaderView extends ViewModelHolder, Observable {
	TextItem getHeader();

	CategoryScreenViewModel getCategoryListContainer();

	ButtonModel getHeaderButton();
}
