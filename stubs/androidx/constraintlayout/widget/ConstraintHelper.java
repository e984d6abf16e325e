// Stand-in for androidx.constraintlayout.widget.ConstraintHelper (constraintlayout): the base of the
// layout helpers (Barrier …), views that take no room.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ConstraintHelper extends View {
    public ConstraintHelper(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public ConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }
}
