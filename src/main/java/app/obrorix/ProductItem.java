/*
 * A selectable product item with a tap action, image, title, display shape and selected and
 * available flags; it is pageable and observable.
 */
package app.obrorix;

import androidx.databinding.Observable;

import app.action.TapAction;

import app.form.Pager;

import app.text2.TextItem;

import app.ui3.IconItem;

public interface ProductItem extends Pager, Observable {

  TapAction getTap();

  IconItem getImage();

  TextItem getTitle();

  ImageShape getItemType();

  Boolean isSelected();

  Boolean isAvailable();
}
