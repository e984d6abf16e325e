// Stand-in for com.google.android.material.R (Material Components' resource ids): the one id callers
// look up, the bottom sheet view of a BottomSheetDialog.
package com.google.android.material;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int design_bottom_sheet = 0x0b0f0001;
    }
}
