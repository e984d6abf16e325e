// Stand-in for androidx.recyclerview.widget.ListAdapter (recyclerview): an adapter over a submitted
// list; a new list is compared with the old one through the DiffUtil.ItemCallback and the adapter
// told which items changed, came or went (done at once, on the caller's thread).
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private List<T> mList;
    private List<T> mReadOnlyList = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(List<T> list) {
        submitList(list, null);
    }

    public void submitList(List<T> newList, Runnable commitCallback) {
        List<T> previousList = mReadOnlyList;
        if (newList == mList) {
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }
        if (newList == null) {
            int countRemoved = mList == null ? 0 : mList.size();
            mList = null;
            mReadOnlyList = Collections.emptyList();
            if (countRemoved > 0) {
                notifyItemRangeRemoved(0, countRemoved);
            }
        } else if (mList == null) {
            mList = newList;
            mReadOnlyList = Collections.unmodifiableList(newList);
            if (!newList.isEmpty()) {
                notifyItemRangeInserted(0, newList.size());
            }
        } else {
            List<T> oldList = new ArrayList<>(mList);
            mList = newList;
            mReadOnlyList = Collections.unmodifiableList(newList);
            dispatchDiff(oldList, newList);
        }
        onCurrentListChanged(previousList, mReadOnlyList);
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

    /** Same items at the same places: only the changed ones are rebound; otherwise the whole list. */
    private void dispatchDiff(List<T> oldList, List<T> newList) {
        if (oldList.size() == newList.size()) {
            boolean sameItems = true;
            for (int i = 0; i < oldList.size() && sameItems; i++) {
                sameItems = mDiffCallback.areItemsTheSame(oldList.get(i), newList.get(i));
            }
            if (sameItems) {
                for (int i = 0; i < oldList.size(); i++) {
                    if (!mDiffCallback.areContentsTheSame(oldList.get(i), newList.get(i))) {
                        notifyItemChanged(i, mDiffCallback.getChangePayload(oldList.get(i), newList.get(i)));
                    }
                }
                return;
            }
        }
        // The library runs a full DiffUtil pass and reports inserts, removals and moves; here any
        // change beyond same-place content edits becomes one notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public List<T> getCurrentList() {
        return mReadOnlyList;
    }

    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
    }

    protected T getItem(int position) {
        return mReadOnlyList.get(position);
    }

    @Override
    public int getItemCount() {
        return mReadOnlyList.size();
    }
}
