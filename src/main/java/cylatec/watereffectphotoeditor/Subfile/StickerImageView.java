package cylatec.watereffectphotoeditor.Subfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A sticker whose main view is an image: one of the sticker images, or the text made into a
 * picture.
 */
public class StickerImageView extends DemoStickerView {

    public StickerImageView(Context context, StickerListener listener) {
        super(context, listener, new ImageView(context));
    }

    public void setImageResource(int resId) {
        ((ImageView) mainView).setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) mainView).setImageBitmap(bitmap);
    }
}
