/*
 * Builds every view of a ListAdapter once, in order, into one horizontal LinearLayout inside the
 * scroll view. Taps on those views are passed to an AdapterView-style item listener, always with a
 * null AdapterView and the adapter's item id.
 */
package cylatec.watereffectphotoeditor.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of an adapter's views. A tap on an item calls the item click
 * listener with that item's position.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * This is the scroll view's only child. Nothing is recycled, so a long adapter creates all of
     * its views up front.
     */
    public final LinearLayout row;
    public AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        // A second setAdapter call rebuilds the row from scratch instead of appending to it.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after
                    // setAdapter. If it is null, taps do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
