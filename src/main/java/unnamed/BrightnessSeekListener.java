package unnamed;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import cylatec.watereffectphotoeditor.Activity.Edit_Activity;

/**
 * Moving the seek bar brightens (right of the middle) or darkens (left) both photos. The
 * brightness is the layer paint of each photo, so it adds to the colour effect on the photo.
 */
public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Edit_Activity activity;

    public BrightnessSeekListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float offset = progress - seekBar.getMax() / 2f;
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0}));
        activity.firstImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        activity.secondImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
