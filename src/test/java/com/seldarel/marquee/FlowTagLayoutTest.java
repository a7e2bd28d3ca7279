/*
 * Drives FlowTagLayout with a three-tag adapter under Robolectric. One case checks that the layout
 * makes a child per adapter item, wraps tags into rows by width and rebuilds when the adapter
 * reports a change. The other case sets single-choice mode and checks the initial selection and
 * the click and select callbacks.
 */
package com.seldarel.marquee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

    /** Tags 120 px wide and 40 px high; position 1 starts selected. */
    private static class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {
        /**
         * A mutable list, so a test can add a tag and then call notifyDataSetChanged.
         */
        final List<String> tags = new ArrayList<>(Arrays.asList("a", "b", "c"));

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View tag = new View(parent.getContext());
            // Every tag has the same fixed size, so row breaks and heights can be worked out:
            // three 120 px tags in 300 px give two rows of 40 px.
            tag.setLayoutParams(new ViewGroup.MarginLayoutParams(120, 40));
            return tag;
        }

        @Override
        public boolean isSelectedPosition(int position) {
            // FlowTagLayout asks this through OnInitSelectedPosition when the adapter is set, so
            // tag 1 is selected before any click.
            return position == 1;
        }
    }

    private FlowTagLayout layout;
    private TagAdapter adapter;

    @Before
    public void setUp() {
        // A fully set-up Activity gives the layout a real context and resources to build its views
        // with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test gets a new layout and adapter, so the selection and listeners of one case
        // never reach the other.
        layout = new FlowTagLayout(activity);
        adapter = new TagAdapter();
    }

    @Test
    public void wrapsTheAdapterTagsIntoRowsAndRebuildsWhenTheDataChanges() {
        layout.setAdapter(adapter);
        // Setting the adapter alone builds one child per item, before any measure pass.
        assertEquals(3, layout.getChildCount());

        // Width 300 exactly, height unspecified, so the measured height comes only from the rows.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());
        // Two tags take 240 of the 300 px; a third would need 360, so it starts a second row and
        // the height is 2 × 40 = 80.
        assertEquals(80, layout.getMeasuredHeight());
        // The second tag sits right after the first, at x = 120.
        assertEquals(120, layout.getChildAt(1).getLeft());
        // The third tag wraps to the start of the second row: x = 0, y = 40.
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());

        adapter.tags.add("d");
        // The layout observes its adapter, so this change alone brings it to 4 children.
        adapter.notifyDataSetChanged();
        assertEquals(4, layout.getChildCount());
    }

    @Test
    public void reportsTheClickedAndSelectedPositions() {
        final List<Integer> clicked = new ArrayList<>();
        final List<List<Integer>> selections = new ArrayList<>();
        // Single mode is set before the adapter, so the initial selection is applied in that mode.
        layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                clicked.add(position);
            }
        });
        layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selections.add(selectedList);
            }
        });
        layout.setAdapter(adapter);
        assertTrue(layout.getChildAt(1).isSelected());

        // Clicking tag 2 reports its position to the click listener and makes it the only
        // selection, which deselects tag 1.
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);
        assertEquals(Arrays.asList(2), selections.get(0));
        assertFalse(layout.getChildAt(1).isSelected());

        // A second click on the already-selected tag 2 still reaches the click listener but clears
        // the selection, so the select listener gets an empty list.
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2, 2), clicked);
        assertEquals(new ArrayList<Integer>(), selections.get(1));
    }
}
