/*
 * Static helpers: they tint an ImageView or colour a TextView with a colour resource resolved
 * through the given context, and append an overlay entry to a list.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Small helpers that the screens share: tinting views with a colour resource and filling the
 * overlay list.
 */
public class ViewColorUtils {

    public static void setImageColor(Context context, int colorRes, ImageView imageView) {
        // SRC_IN keeps the image's alpha and paints every visible pixel in the tint, which turns
        // an icon into a one-colour shape. It replaces any earlier colour filter on the view.
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static void setIconTint(Context context, int colorRes, ImageView imageView) {
        setImageColor(context, colorRes, imageView);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void addOverlayItem(int thumb, int background, ArrayList<OverlayItem> items) {
        items.add(new OverlayItem(thumb, background));
    }
}
