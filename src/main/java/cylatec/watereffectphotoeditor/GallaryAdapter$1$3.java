/*
 * A dialog button handler tied to a GallaryAdapter$1 parent. onClick reads the parent's class,
 * stores GalleryConstants.value in a local, then throws NullPointerException.
 */
package cylatec.watereffectphotoeditor;

import android.content.DialogInterface;

import unnamed.GalleryConstants;

public class GallaryAdapter$1$3 implements DialogInterface.OnClickListener {
    public GallaryAdapter$1 parentListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.getClass();
        int value = GalleryConstants.value;
        throw null;
    }
}
