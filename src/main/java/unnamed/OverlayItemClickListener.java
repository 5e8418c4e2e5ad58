package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cylatec.watereffectphotoeditor.Activity.Edit_Activity;

/**
 * A tap on an overlay shows its background over the two photos.
 */
public class OverlayItemClickListener implements AdapterView.OnItemClickListener {
    public final Edit_Activity activity;

    public OverlayItemClickListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.overlayImage.setImageResource(activity.overlayItems.get(position).background);
    }
}
