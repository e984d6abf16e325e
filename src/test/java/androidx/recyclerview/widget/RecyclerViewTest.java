/*
 * Checks RecyclerView layout and binding with a TextAdapter whose rows are TextViews of fixed
 * height 50, laid out in a 400 by 1000 box. The linear test covers binding every item, row
 * positions and rebinding after notifyDataSetChanged. The grid test covers placing items in
 * columns.
 */
package androidx.recyclerview.widget;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewTest {
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    static class TextAdapter extends RecyclerView.Adapter<Holder> {
        final List<String> items = new ArrayList<>();
        /**
         * Counts onCreateViewHolder calls, which tells new holders apart from reused ones.
         */
        int created;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            created++;
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static void layout(RecyclerView view) {
        // No window drives this view, so each check measures and lays it out itself at exactly 400
        // by 1000.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 1000);
    }

    private static List<String> texts(RecyclerView view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void bindsEveryItemAndRebindsOnChange() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        TextAdapter adapter = new TextAdapter();
        adapter.items.addAll(Arrays.asList("a", "b", "c"));
        view.setAdapter(adapter);
        layout(view);
        assertEquals(Arrays.asList("a", "b", "c"), texts(view));
        // Rows of 50 stack from 0, so the third row starts at 2 × 50 = 100.
        assertEquals(100, view.getChildAt(2).getTop());
        assertEquals(1, view.getChildAdapterPosition(view.getChildAt(1)));

        adapter.items.set(1, "B");
        adapter.items.add("d");
        // notifyDataSetChanged marks the shown holders invalid, so the next layout binds them
        // again, showing "B" in place of "b".
        adapter.notifyDataSetChanged();
        layout(view);
        assertEquals(Arrays.asList("a", "B", "c", "d"), texts(view));
        // the three holders already shown were bound again, one more was created
        assertEquals(4, adapter.created);
    }

    @Test
    public void gridPutsSpanCountItemsInARow() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // A span count of 2 splits the 400 width into two columns of 200.
        GridLayoutManager grid = new GridLayoutManager(view.getContext(), 2);
        view.setLayoutManager(grid);
        TextAdapter adapter = new TextAdapter();
        adapter.items.addAll(Arrays.asList("a", "b", "c"));
        view.setAdapter(adapter);
        layout(view);
        // Item 1 shares row 0 with item 0 and starts at x = 200. Item 2 wraps to the second row at
        // y = 50 and keeps the column width of 200.
        assertEquals(0, view.getChildAt(1).getTop());
        assertEquals(200, view.getChildAt(1).getLeft());
        assertEquals(50, view.getChildAt(2).getTop());
        assertTrue(view.getChildAt(2).getWidth() == 200);
    }
}
