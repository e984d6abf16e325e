/*
 * A headed group of product items with a tooltip button; it is pageable and observable.
 */
package app.obrorix;

import androidx.databinding.Observable;

import app.button.ButtonModel;

import app.form.Pager;

import app.text2.TextItem;

import java.util.List;

public interface Section extends Pager, Observable {

  ButtonModel getTooltip();

  List<ProductItem> getItems();

  TextItem getHeader();
}
