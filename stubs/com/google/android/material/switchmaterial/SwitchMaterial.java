// Stand-in for com.google.android.material.switchmaterial.SwitchMaterial (Material Components): the
// platform Switch.
package com.google.android.material.switchmaterial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Extends the platform Switch, while the library's SwitchMaterial extends SwitchCompat.
 */
public class SwitchMaterial extends Switch {
    public SwitchMaterial(Context context) {
        super(context);
    }

    public SwitchMaterial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchMaterial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
