// Stand-in for androidx.core.view.WindowInsetsCompat (core): wraps the platform WindowInsets.
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    private final WindowInsets mInsets;

    private WindowInsetsCompat(WindowInsets insets) {
        mInsets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        // Unlike the library, a null argument is accepted here; the library throws
        // NullPointerException at once.
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return mInsets;
    }

    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(mInsets.getInsets(typeMask));
    }

    public static final class Type {
        private Type() {
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
