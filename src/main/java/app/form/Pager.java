package app.form;

import androidx.databinding.g_2;
import app.property.ViewModelHolder;

/**
 * A titled pager; isSamePage lets callers compare it with another pager.
 */
public interface Pager extends ViewModelHolder, g_2 {
    
    boolean isSamePage(Pager other);

    String getTitle();
}
