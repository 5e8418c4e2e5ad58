package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between the screens: the crop result, the two photos that Edit_Activity shows,
 * and the last saved picture with its path.
 */
public class BitmapHolder {
    public static Bitmap bitmap;
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap savedBitmap;
    public static String savedPath;
}
