// Stand-in for androidx.fragment.app.DialogFragment (fragment): a fragment shown in its own Dialog.
// show() adds it to a FragmentManager; its view (onCreateView) becomes the dialog's content; the
// dialog shows while the fragment is started; dismiss() (or the dialog going away) removes it.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the fragment's view inside a Dialog: performGetLayoutInflater builds the dialog through
 * onCreateDialog, performCreateView sets the view as its content, start and stop show and hide it,
 * and dismissal or view destruction tears it down.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    private int mStyle = STYLE_NORMAL;
    private int mTheme = 0;
    private boolean mCancelable = true;
    private boolean mShowsDialog = true;
    private Dialog mDialog;
    private boolean mDismissed = true;
    private boolean mViewDestroyed;
    private boolean mCreatingDialog;

    public DialogFragment() {
    }

    public void setStyle(int style, int theme) {
        // Unlike the library, which falls back to the Theme_Panel style for STYLE_NO_FRAME and
        // STYLE_NO_INPUT when theme is 0, this stub leaves mTheme unchanged.
        mStyle = style;
        if (theme != 0) {
            mTheme = theme;
        }
    }

    public int getTheme() {
        return mTheme;
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    public int show(FragmentTransaction transaction, String tag) {
        mDismissed = false;
        transaction.add(this, tag);
        return transaction.commit();
    }

    public void showNow(FragmentManager manager, String tag) {
        mDismissed = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitNow();
    }

    public void dismiss() {
        // In this stub dismiss() removes the fragment with commitAllowingStateLoss, just as
        // dismissAllowingStateLoss does; the library's dismiss() uses commit(), which throws once
        // state is saved.
        dismissInternal();
    }

    public void dismissAllowingStateLoss() {
        dismissInternal();
    }

    private void dismissInternal() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        FragmentManager manager = getFragmentManager();
        if (manager != null && isAdded()) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public final Dialog requireDialog() {
        if (mDialog == null) {
            throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        }
        return mDialog;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public void setShowsDialog(boolean showsDialog) {
        mShowsDialog = showsDialog;
    }

    public boolean getShowsDialog() {
        return mShowsDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /** The dialog went away: the fragment leaves its manager. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal();
        }
    }

    @Override
    boolean canCacheLayoutInflater() {
        return !mCreatingDialog;
    }

    @Override
    LayoutInflater performGetLayoutInflater() {
        if (!mShowsDialog || mCreatingDialog) {
            // asked again from inside onCreateDialog: the plain inflater
            return mCreatingDialog ? LayoutInflater.from(requireContext()) : super.performGetLayoutInflater();
        }
        mCreatingDialog = true;
        try {
            mDialog = onCreateDialog(null);
        } finally {
            mCreatingDialog = false;
        }
        if (mStyle == STYLE_NO_TITLE || mStyle == STYLE_NO_FRAME || mStyle == STYLE_NO_INPUT) {
            mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        return LayoutInflater.from(mDialog.getContext());
    }

    @Override
    void performCreateView(ViewGroup container) {
        mViewDestroyed = false;
        mDismissed = false;
        super.performCreateView(mShowsDialog ? null : container);
        if (mDialog != null) {
            View view = getView();
            if (view != null) {
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                mDialog.setContentView(view);
            }
            mDialog.setCancelable(mCancelable);
            mDialog.setOnCancelListener(this);
            mDialog.setOnDismissListener(this);
        }
    }

    @Override
    void performStart() {
        super.performStart();
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    void performStop() {
        super.performStop();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    void performDestroyView() {
        mViewDestroyed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        super.performDestroyView();
        mDialog = null;
    }
}
