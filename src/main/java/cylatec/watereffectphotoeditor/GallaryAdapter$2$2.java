/*
 * A dialog button handler that cancels the clicked dialog, whatever button index is passed.
 */
package cylatec.watereffectphotoeditor;

import android.content.DialogInterface;

public class GallaryAdapter$2$2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
