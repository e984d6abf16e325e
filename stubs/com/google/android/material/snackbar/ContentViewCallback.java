// Stand-in for com.google.android.material.snackbar.ContentViewCallback (Material Components): told
// when a bar's content should animate in and out.
package com.google.android.material.snackbar;

public interface ContentViewCallback {
    void animateContentIn(int delay, int duration);

    void animateContentOut(int delay, int duration);
}
