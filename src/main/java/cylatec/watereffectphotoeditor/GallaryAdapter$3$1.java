/*
 * A dialog button handler tied to a GallaryAdapter$3 parent. onClick reads the parent's class,
 * then throws NullPointerException.
 */
package cylatec.watereffectphotoeditor;

import android.content.DialogInterface;

public class GallaryAdapter$3$1 implements DialogInterface.OnClickListener {
    public GallaryAdapter$3 parentListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.getClass();
        throw null;
    }
}
