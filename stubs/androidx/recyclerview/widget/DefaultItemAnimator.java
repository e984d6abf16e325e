// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (recyclerview): the animator a
// RecyclerView starts with.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
