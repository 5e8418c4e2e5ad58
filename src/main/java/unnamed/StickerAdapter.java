/*
 * A BaseAdapter over drawable resource ids. Each position shows its id in a 64 dp square
 * ImageView, fitted to centre with 4 dp padding, and the item id is the position itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each image of a list, 64 dp square: the stickers of the sticker list.
 */
public class StickerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    private ImageView newItemView() {
        // For example, at density 2, size is 128 px and the padding is 8 px on each side.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(size / 16, size / 16, size / 16, size / 16);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An old view is reused only if it is an ImageView. HorizontalListView always passes null,
        // so there a new view is built for every item.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : newItemView();
        imageView.setImageResource(stickers.get(position));
        return imageView;
    }
}
