// Stand-in for com.google.android.material.R (Material Components' resource ids): the one id callers
// look up, the bottom sheet view of a BottomSheetDialog (the app's id of that name, res/values/ids.xml).
package com.google.android.material;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int design_bottom_sheet = app.R.id.design_bottom_sheet;
    }
}
