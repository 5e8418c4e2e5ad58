/*
 * A view click handler that stores GalleryConstants.value in a local and then throws
 * NullPointerException.
 */
package cylatec.watereffectphotoeditor;

import android.view.View;

import unnamed.GalleryConstants;

public class GallaryAdapter$2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        int value = GalleryConstants.value;
        throw null;
    }
}
