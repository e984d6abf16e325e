// Stand-in for androidx.constraintlayout.widget.Barrier (constraintlayout): a helper that takes no room.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Reads no barrier direction, unlike the library's Barrier.
 */
public class Barrier extends ConstraintHelper {
    public Barrier(Context context) {
        super(context);
    }

    public Barrier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Barrier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
