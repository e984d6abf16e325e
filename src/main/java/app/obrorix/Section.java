package app.obrorix;

import androidx.databinding.g_2;

import app.button.ButtonModel;

import app.form.Pager;

import app.text2.TextItem;

import java.util.List;

/**
 * A group of product items under a header, with a tooltip button.
 */
public interface Section extends Pager, g_2 {

  ButtonModel getTooltip();

  List<ProductItem> getItems();

  TextItem getHeader();
}
