// Stand-in for androidx.recyclerview.widget.DiffUtil (recyclerview): the ItemCallback that tells
// ListAdapter which items are the same and which changed.
package androidx.recyclerview.widget;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }
}
