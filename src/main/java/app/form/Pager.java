/*
 * A view-model holder that is data-binding observable and can compare pages.
 */
package app.form;

import androidx.databinding.Observable;
import app.property.ViewModelHolder;

public interface Pager extends ViewModelHolder, Observable {
    
    boolean isSamePage(Pager other);

    String getTitle5();
}
