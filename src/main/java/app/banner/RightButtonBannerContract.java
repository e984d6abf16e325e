/*
 * Read-only contract of a right-button banner for data binding: two buttons and two texts, plus
 * ViewModelHolder and androidx Observable.
 */
package app.banner;

import androidx.databinding.Observable;

import app.button.ButtonModel;

import app.property.ViewModelHolder;

import app.text2.TextItem;

public interface RightButtonBannerContract extends ViewModelHolder, Observable {

    ButtonModel getCloseButton();

    ButtonModel getRightButton();

    TextItem getSubTitle();

    TextItem getTitle();
}
