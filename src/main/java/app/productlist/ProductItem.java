/*
 * Observable view-model holder for one product entry: a remote image, a name label and a tap
 * action.
 */
package app.productlist;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.property.ViewModelHolder;
import app.text2.TextItem;
import app.ui3.IconItem;

public interface ProductItem extends ViewModelHolder, Observable {
    IconItem getRemoteImage();
    
    TapAction getTapAction();
    
    TextItem getNameLabel();
}
