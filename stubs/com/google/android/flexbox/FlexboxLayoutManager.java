// Stand-in for com.google.android.flexbox.FlexboxLayoutManager (Flexbox): a RecyclerView layout that
// puts items in rows, starting a new row when the next item doesn't fit (flex-wrap: wrap).
package com.google.android.flexbox;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public FlexboxLayoutManager(Context context) {
    }

    @Override
    protected boolean wrapLines() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
