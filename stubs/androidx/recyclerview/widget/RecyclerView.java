// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview): a list view that creates view
// holders through its Adapter, binds every item and lays all of them out in lines as its LayoutManager
// says (a column or row, a grid, wrapped rows), scrolled along the list's direction. Holders are
// reused by view type through a RecycledViewPool; item decorations add offsets and draw.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final LayoutManager mDefaultLayout = new LinearLayoutManager(null);
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private RecycledViewPool mRecyclerPool = new RecycledViewPool();
    /** The holders shown, by adapter position. */
    private final ArrayList<ViewHolder> mShown = new ArrayList<>();
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private final State mState = new State();
    private boolean mDataChanged;
    private boolean mHasFixedSize;
    private int mScrollOffset;
    private int mContentExtent;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mLastTouch;
    private float mDownTouch;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    // ----- adapter and layout manager -----

    public void setAdapter(Adapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        // Cleared on every adapter change here, even when other lists share the pool; the library
        // clears it only when no other adapter still uses it.
        mRecyclerPool.clear();
        mAdapter = adapter;
        mScrollOffset = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        markDataChanged();
    }

    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        // removeAndRecycleExistingViews is ignored, so this always acts as setAdapter; in the
        // library, false keeps the old views for the new adapter to reuse.
        setAdapter(adapter);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout == layout) {
            return;
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored; measuring here never reads it, where the library uses it to avoid
        // re-measuring the list when adapter contents change.
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        mRecyclerPool = pool == null ? new RecycledViewPool() : pool;
    }

    public RecycledViewPool getRecycledViewPool() {
        return mRecyclerPool;
    }

    /**
     * No effect here: with every item always bound there is no offscreen view cache to size.
     */
    public void setItemViewCacheSize(int size) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) {
            mItemDecorations.add(decor);
        } else {
            mItemDecorations.add(index, decor);
        }
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return mItemDecorations.get(index);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    // ----- holders -----

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (child.getParent() != this || !(lp instanceof LayoutParams)) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return ((LayoutParams) lp).mViewHolder;
    }

    public ViewHolder findContainingViewHolder(View view) {
        View child = view;
        while (child != null && child.getParent() != this) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        return child == null ? null : getChildViewHolder(child);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAbsoluteAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getLayoutPosition();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        if (mDataChanged || position < 0 || position >= mShown.size()) {
            return null;
        }
        return mShown.get(position);
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    private void markDataChanged() {
        mDataChanged = true;
        for (ViewHolder holder : mShown) {
            // After any notify, getLayoutPosition also reads NO_POSITION until the next layout;
            // the library keeps a holder's layout position until then.
            holder.mPosition = NO_POSITION;
        }
        requestLayout();
        invalidate();
    }

    private void recycleAll() {
        for (ViewHolder holder : mShown) {
            if (isAttachedToWindow() && mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
            removeViewInLayout(holder.itemView);
            if (mAdapter != null) {
                mAdapter.onViewRecycled(holder);
            }
            holder.mPosition = NO_POSITION;
            holder.mOwnerRecyclerView = null;
            if (holder.isRecyclable()) {
                mRecyclerPool.putRecycledView(holder);
            }
        }
        mShown.clear();
    }

    /** Rebuilds the children from the adapter after a data change: one bound holder per item. */
    private void processDataChanges() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        ArrayList<ViewHolder> old = new ArrayList<>(mShown);
        for (ViewHolder holder : old) {
            if (isAttachedToWindow() && mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
            removeViewInLayout(holder.itemView);
        }
        mShown.clear();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        mState.mItemCount = count;
        // Every item gets a bound child here, visible or not, so onBindViewHolder runs for all
        // positions on each change; the library binds only the items in or near view.
        for (int position = 0; position < count; position++) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            // keep a holder at its place when the type still fits, so its views stay the same
            if (position < old.size() && old.get(position) != null && old.get(position).mItemViewType == type) {
                holder = old.set(position, null);
            }
            if (holder == null) {
                holder = mRecyclerPool.getRecycledView(type);
            }
            if (holder == null) {
                holder = mAdapter.createViewHolder(this, type);
            }
            holder.mOwnerRecyclerView = this;
            mAdapter.bindViewHolder(holder, position);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rvLp;
            if (lp == null) {
                rvLp = (LayoutParams) generateDefaultLayoutParams();
            } else if (!checkLayoutParams(lp)) {
                rvLp = (LayoutParams) generateLayoutParams(lp);
            } else {
                rvLp = (LayoutParams) lp;
            }
            rvLp.mViewHolder = holder;
            addViewInLayout(holder.itemView, -1, rvLp, true);
            mShown.add(holder);
            if (isAttachedToWindow()) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }
        for (ViewHolder holder : old) {
            if (holder != null) {
                mAdapter.onViewRecycled(holder);
                holder.mPosition = NO_POSITION;
                holder.mOwnerRecyclerView = null;
                if (holder.isRecyclable()) {
                    mRecyclerPool.putRecycledView(holder);
                }
            }
        }
    }

    // ----- measuring, layout, drawing -----

    boolean isVerticalList() {
        return mLayout == null || mLayout.layoutOrientation() == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        processDataChanges();
        // with no layout manager set, the items are laid out as a vertical list
        LayoutManager layout = mLayout != null ? mLayout : mDefaultLayout;
        // The library shows no children at all while no LayoutManager is set; here the items are
        // still measured and shown.
        int[] content = layout.measureItems(this, widthSpec, heightSpec);
        int width = resolveSize(content[0] + getPaddingLeft() + getPaddingRight(), widthSpec);
        int height = resolveSize(content[1] + getPaddingTop() + getPaddingBottom(), heightSpec);
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
        mContentExtent = isVerticalList() ? content[1] : content[0];
        clampScrollOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        processDataChanges();
        placeChildren();
    }

    private void placeChildren() {
        boolean vertical = isVerticalList();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect f = lp.mFrame;
            int dx = vertical ? 0 : -mScrollOffset;
            int dy = vertical ? -mScrollOffset : 0;
            child.layout(f.left + dx, f.top + dy, f.right + dx, f.bottom + dy);
        }
    }

    private int viewportExtent() {
        return isVerticalList() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void clampScrollOffset() {
        int viewport = isVerticalList() ? getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
                : getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int max = Math.max(0, mContentExtent - viewport);
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, max));
    }

    void getItemDecorInsetsForChild(View child, Rect out) {
        out.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            decoration.getItemOffsets(tmp, child, this, mState);
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDrawOver(c, this, mState);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdapter != null && !mDataChanged) {
            for (ViewHolder holder : mShown) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdapter != null && !mDataChanged) {
            for (ViewHolder holder : mShown) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }
    }

    // ----- scrolling -----

    @Override
    public void scrollBy(int x, int y) {
        int delta = isVerticalList() ? y : x;
        int before = mScrollOffset;
        mScrollOffset += delta;
        int max = Math.max(0, mContentExtent - viewportExtent());
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, max));
        int moved = mScrollOffset - before;
        if (moved != 0) {
            placeChildren();
            invalidate();
            dispatchOnScrolled(isVerticalList() ? 0 : moved, isVerticalList() ? moved : 0);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // the list scrolls by its own offset, not by the View scroll position
    }

    public void smoothScrollBy(int dx, int dy) {
        // Listeners see SETTLING then IDLE before this returns; the library animates over later
        // frames and reports IDLE when the motion ends.
        setScrollState(SCROLL_STATE_SETTLING);
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void scrollToPosition(int position) {
        // The item is always put at the start here; LinearLayoutManager in the library scrolls
        // only as far as needed to bring it into view.
        scrollToPositionWithSnap(position, LinearSmoothScroller.SNAP_TO_START, 0);
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
            return;
        }
        // With no LayoutManager the library only logs and does not scroll; here the list still
        // jumps to the item.
        setScrollState(SCROLL_STATE_SETTLING);
        scrollToPositionWithSnap(position, LinearSmoothScroller.SNAP_TO_ANY, 0);
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Scrolls so that the item at {@code position} is at the start, end or just in view. */
    void scrollToPositionWithSnap(int position, int snap, int offset) {
        if (isLayoutRequested() || mDataChanged) {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
        if (position < 0 || position >= mShown.size()) {
            return;
        }
        LayoutParams lp = (LayoutParams) mShown.get(position).itemView.getLayoutParams();
        boolean vertical = isVerticalList();
        int start = (vertical ? lp.mFrame.top - getPaddingTop() : lp.mFrame.left - getPaddingLeft());
        int end = (vertical ? lp.mFrame.bottom - getPaddingTop() : lp.mFrame.right - getPaddingLeft());
        int viewport = viewportExtent();
        int target;
        if (snap == LinearSmoothScroller.SNAP_TO_START) {
            target = start - offset;
        } else if (snap == LinearSmoothScroller.SNAP_TO_END) {
            target = end - viewport;
        } else if (start < mScrollOffset) {
            target = start;
        } else if (end > mScrollOffset + viewport) {
            target = end - viewport;
        } else {
            target = mScrollOffset;
        }
        int delta = target - mScrollOffset;
        scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!isVerticalList()) {
            return false;
        }
        return direction < 0 ? mScrollOffset > 0 : mScrollOffset < mContentExtent - viewportExtent();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (isVerticalList()) {
            return false;
        }
        return direction < 0 ? mScrollOffset > 0 : mScrollOffset < mContentExtent - viewportExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return isVerticalList() ? mScrollOffset : 0;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return isVerticalList() ? 0 : mScrollOffset;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    /** A finger drag along the list's direction scrolls it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float pos = isVerticalList() ? e.getY() : e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownTouch = mLastTouch = pos;
            return false;
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(pos - mDownTouch) > android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float pos = isVerticalList() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouch = mLastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                int delta = (int) (mLastTouch - pos);
                mLastTouch = pos;
                scrollBy(isVerticalList() ? 0 : delta, isVerticalList() ? delta : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No fling: lifting the finger stops the list at once, where the library keeps
                // scrolling with the finger's velocity.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    // ----- layout params -----

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout != null) {
            return mLayout.generateDefaultLayoutParams();
        }
        // With no LayoutManager this and the other generateLayoutParams methods still return
        // params here; the library throws IllegalStateException from each.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        /** Where the item sits with no scrolling, in this view's coordinates. */
        final Rect mFrame = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewAdapterPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getBindingAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }
    }

    // ----- nested types -----

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;
        RecyclerView mOwnerRecyclerView;
        Adapter<? extends ViewHolder> mBindingAdapter;
        private int mIsRecyclableCount;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getBindingAdapterPosition() {
            if (mOwnerRecyclerView == null || mOwnerRecyclerView.mAdapter == null) {
                return NO_POSITION;
            }
            return mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final Adapter<? extends ViewHolder> getBindingAdapter() {
            return mBindingAdapter;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final void setIsRecyclable(boolean recyclable) {
            mIsRecyclableCount = recyclable ? mIsRecyclableCount - 1 : mIsRecyclableCount + 1;
            if (mIsRecyclableCount < 0) {
                mIsRecyclableCount = 0;
            }
        }

        public final boolean isRecyclable() {
            return mIsRecyclableCount == 0;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition
                    + " type=" + mItemViewType + "}";
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // The library throws IllegalStateException when this is called while observers are
            // registered; no such check here.
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mItemViewType = getItemViewType(position);
            holder.mBindingAdapter = this;
            if (hasStableIds()) {
                holder.mItemId = getItemId(position);
            }
            // The payload list is always empty here, so payloads from notifyItemChanged never
            // reach the adapter; the library passes them through.
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public final boolean hasObservers() {
            return mObservable.hasObservers();
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            mObservable.notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            mObservable.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    static class AdapterDataObservable {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        void registerObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        void unregisterObserver(AdapterDataObserver observer) {
            // An observer that was never registered is ignored here; android.database.Observable,
            // which the library uses, throws IllegalStateException for it.
            mObservers.remove(observer);
        }

        boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    private final class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // Every notification, even for one item, marks the whole list changed and rebinds
            // every holder; the library applies the range update with animations and throws if it
            // arrives while a layout or scroll is being computed.
            markDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            markDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            markDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            markDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            markDataChanged();
        }
    }

    /**
     * Places a RecyclerView's items. The line layout (measureItems) puts the items in lines across
     * the list's direction: one item a line for a plain list, spanCount spans a line for a grid, as
     * many as fit for wrapped rows.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract RecyclerView.LayoutParams generateDefaultLayoutParams();

        /** VERTICAL or HORIZONTAL: the direction the list runs and scrolls. */
        protected int layoutOrientation() {
            return VERTICAL;
        }

        /** Spans in one line. */
        protected int layoutSpanCount() {
            return 1;
        }

        /** Spans the item at {@code position} takes. */
        protected int spanSizeAt(int position) {
            return 1;
        }

        /** True: lines hold as many items as fit (flex wrap), not a span count. */
        protected boolean wrapLines() {
            return false;
        }

        public boolean canScrollVertically() {
            return layoutOrientation() == VERTICAL;
        }

        public boolean canScrollHorizontally() {
            return layoutOrientation() == HORIZONTAL;
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getPosition(View view) {
            return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public View findViewByPosition(int position) {
            if (mRecyclerView == null) {
                return null;
            }
            ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public int getWidth() {
            return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
        }

        public int getHeight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(position);
            }
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            // Every LayoutManager runs a LinearSmoothScroller here; in the library the base class
            // only logs, and LinearLayoutManager supplies this behaviour.
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView == null) {
                return;
            }
            int snap = layoutOrientation() == VERTICAL ? smoothScroller.snapPreferenceVertical()
                    : smoothScroller.snapPreferenceHorizontal();
            mRecyclerView.setScrollState(SCROLL_STATE_SETTLING);
            mRecyclerView.scrollToPositionWithSnap(smoothScroller.getTargetPosition(), snap, 0);
            mRecyclerView.setScrollState(SCROLL_STATE_IDLE);
        }

        /** Measures the children and sets their frames; returns the content's {width, height}. */
        int[] measureItems(RecyclerView rv, int widthSpec, int heightSpec) {
            boolean vertical = layoutOrientation() == VERTICAL;
            int crossSpec = vertical ? widthSpec : heightSpec;
            int crossPadding = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
            int crossMode = MeasureSpec.getMode(crossSpec);
            int crossAvail = crossMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
            int spanCount = Math.max(1, layoutSpanCount());
            boolean wrap = wrapLines();
            int mainStart = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            int crossStart = vertical ? rv.getPaddingLeft() : rv.getPaddingTop();

            int childCount = rv.getChildCount();
            int main = 0;
            int maxCross = 0;
            int lineStart = 0;
            int lineExtent = 0;
            int lineCross = 0;
            int spansUsed = 0;
            List<View> line = new ArrayList<>();
            Rect insets = new Rect();
            for (int i = 0; i < childCount; i++) {
                View child = rv.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (child.getVisibility() == GONE) {
                    lp.mFrame.set(0, 0, 0, 0);
                    continue;
                }
                rv.getItemDecorInsetsForChild(child, insets);
                lp.mDecorInsets.set(insets);
                // A span size above spanCount is cut down to spanCount here; GridLayoutManager in
                // the library throws IllegalArgumentException for such an item.
                int spanSize = wrap ? 1 : Math.min(spanCount, Math.max(1, spanSizeAt(lp.getViewLayoutPosition())));
                int hInset = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
                int vInset = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
                int crossInset = vertical ? hInset : vInset;
                int mainInset = vertical ? vInset : hInset;

                int cellCross;
                int childCrossSpec;
                if (wrap || crossAvail < 0) {
                    childCrossSpec = crossAvail < 0
                            ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : MeasureSpec.makeMeasureSpec(crossAvail, MeasureSpec.AT_MOST);
                    childCrossSpec = getChildMeasureSpec(childCrossSpec, crossInset, vertical ? lp.width : lp.height);
                    cellCross = -1;
                } else {
                    // With crossAvail 1000 and spanCount 3, each one-span cell is 1000 * 1 / 3 =
                    // 333, leaving 1 pixel unused at the line's end; the library spreads that
                    // remainder over the cells.
                    cellCross = crossAvail * spanSize / spanCount;
                    childCrossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellCross, MeasureSpec.EXACTLY),
                            crossInset, vertical ? lp.width : lp.height);
                }
                int childMainSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        mainInset, vertical ? lp.height : lp.width);
                if (vertical) {
                    child.measure(childCrossSpec, childMainSpec);
                } else {
                    child.measure(childMainSpec, childCrossSpec);
                }
                int childCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossInset;
                int childMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainInset;
                int cellWidth = cellCross < 0 ? childCross : Math.max(cellCross, 0);

                boolean newLine = wrap
                        ? !line.isEmpty() && crossAvail >= 0 && lineCross + cellWidth > crossAvail
                        : !line.isEmpty() && spansUsed + spanSize > spanCount;
                if (newLine) {
                    main += lineExtent;
                    maxCross = Math.max(maxCross, lineCross);
                    line.clear();
                    lineExtent = 0;
                    lineCross = 0;
                    spansUsed = 0;
                }
                lineStart = main;
                int crossPos = lineCross;
                line.add(child);
                spansUsed += spanSize;
                lineCross += cellWidth;
                lineExtent = Math.max(lineExtent, childMain);

                int left;
                int top;
                if (vertical) {
                    left = crossStart + crossPos + insets.left + lp.leftMargin;
                    top = mainStart + lineStart + insets.top + lp.topMargin;
                } else {
                    left = mainStart + lineStart + insets.left + lp.leftMargin;
                    top = crossStart + crossPos + insets.top + lp.topMargin;
                }
                lp.mFrame.set(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            main += lineExtent;
            maxCross = Math.max(maxCross, lineCross);
            return vertical ? new int[]{maxCross, main} : new int[]{main, maxCross};
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Animates item changes; this list shows changes at once, so it only keeps its settings. */
    public abstract static class ItemAnimator {
        private long mChangeDuration = 250;

        public long getChangeDuration() {
            return mChangeDuration;
        }

        public void setChangeDuration(long changeDuration) {
            mChangeDuration = changeDuration;
        }
    }

    /** Scrolls the list to a target position (started through LayoutManager.startSmoothScroll). */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        int snapPreferenceVertical() {
            return LinearSmoothScroller.SNAP_TO_ANY;
        }

        int snapPreferenceHorizontal() {
            return LinearSmoothScroller.SNAP_TO_ANY;
        }
    }

    /** Keeps view holders no longer shown, by view type, for reuse. */
    public static class RecycledViewPool {
        private static final int DEFAULT_MAX_SCRAP = 5;
        private final SparseArray<ArrayList<ViewHolder>> mScrap = new SparseArray<>();
        private final SparseArray<Integer> mMax = new SparseArray<>();

        public void setMaxRecycledViews(int viewType, int max) {
            mMax.put(viewType, max);
            ArrayList<ViewHolder> scrap = mScrap.get(viewType);
            while (scrap != null && scrap.size() > max) {
                scrap.remove(scrap.size() - 1);
            }
        }

        public void clear() {
            mScrap.clear();
        }

        public ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> scrap = mScrap.get(viewType);
            if (scrap == null || scrap.isEmpty()) {
                return null;
            }
            return scrap.remove(scrap.size() - 1);
        }

        public int getRecycledViewCount(int viewType) {
            ArrayList<ViewHolder> scrap = mScrap.get(viewType);
            return scrap == null ? 0 : scrap.size();
        }

        public void putRecycledView(ViewHolder scrap) {
            int viewType = scrap.getItemViewType();
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            if (list == null) {
                list = new ArrayList<>();
                mScrap.put(viewType, list);
            }
            if (list.size() >= mMax.get(viewType, DEFAULT_MAX_SCRAP)) {
                return;
            }
            // The holder is stored as it is; the library resets its position, id and flags before
            // pooling it.
            list.add(scrap);
        }
    }
}
