/*
 * Copies each overlay's thumbnail id, in order, into a StickerAdapter list, so position N shows
 * overlay N's thumbnail. The copy is made once, so later changes to the list are not seen.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each overlay in the overlay list.
 */
public class OverlayAdapter extends StickerAdapter {

    public OverlayAdapter(Context context, ArrayList<OverlayItem> items) {
        super(context, thumbs(items));
    }

    private static ArrayList<Integer> thumbs(ArrayList<OverlayItem> items) {
        ArrayList<Integer> thumbs = new ArrayList<>();
        for (OverlayItem item : items) {
            thumbs.add(item.thumb);
        }
        return thumbs;
    }
}
