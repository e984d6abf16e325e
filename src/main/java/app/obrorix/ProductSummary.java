/*
 * Summary block of a configured product: title button, product code, two price lines, extra
 * information, an image with its tap action, and an add-to-project button.
 */
package app.obrorix;

import androidx.databinding.Observable;

import app.property.ViewModelHolder;

import app.text2.TextItem;

import app.ui3.IconItem;

import app.action.TapAction;

import app.button.ButtonModel;

public interface ProductSummary extends ViewModelHolder, Observable {

  TapAction getImageTapAction();

  ButtonModel getAddToProjectButton();

  TextItem getPriceLine1();

  TextItem getPriceLine2();

  TextItem getExtraInformation();

  IconItem getImage();

  ButtonModel getTitle();

  TextItem getProductCode();
}
