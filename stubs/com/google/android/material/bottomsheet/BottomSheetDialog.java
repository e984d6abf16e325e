// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog (Material Components): a
// Dialog whose content sits in a bottom sheet (id design_bottom_sheet, with a BottomSheetBehavior)
// at the bottom of a CoordinatorLayout, drawing the theme's android:colorBackground (the full-screen
// window itself is transparent, so the screen behind shows); a tap outside the sheet cancels when cancelable.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

public class BottomSheetDialog extends Dialog {
    private final CoordinatorLayout mCoordinator;
    private final FrameLayout mBottomSheet;
    private final BottomSheetBehavior<FrameLayout> mBehavior = new BottomSheetBehavior<>();
    private boolean mCancelable = true;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        supportRequestNoTitle();
        mCoordinator = new CoordinatorLayout(getContext());
        mBottomSheet = new FrameLayout(getContext());
        mBottomSheet.setId(R.id.design_bottom_sheet);
        // The sheet draws the theme's colorBackground; the library styles it from the theme's
        // bottom sheet style instead.
        TypedArray background = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        mBottomSheet.setBackground(background.getDrawable(0));
        background.recycle();
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.setBehavior(mBehavior);
        mCoordinator.addView(mBottomSheet, lp);
        // A tap outside the sheet cancels whenever the dialog is cancelable;
        // setCanceledOnTouchOutside(false) does not stop it here, unlike the library.
        mCoordinator.setOnClickListener(v -> {
            if (mCancelable && isShowing()) {
                cancel();
            }
        });
        mBottomSheet.setClickable(true);
    }

    private void supportRequestNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, mBottomSheet, false));
    }

    @Override
    public void setContentView(View view) {
        mBottomSheet.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mBottomSheet.addView(view);
        if (mCoordinator.getParent() == null) {
            super.setContentView(mCoordinator);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        setContentView(view);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        mCancelable = cancelable;
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return mBehavior;
    }
}
