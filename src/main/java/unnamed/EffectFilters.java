/*
 * Holds the editor's 22 colour effects as the first three rows (15 floats) of Android colour
 * matrices, and turns one of them into a full 4x5 ColorMatrixColorFilter on an ImageView. Effects
 * are numbered from 1: applyEffectN calls applyEffect(view, N), which reads MATRICES[N - 1].
 * applyOriginal removes the filter instead. Setting a filter replaces the view's previous colour
 * filter, so effects never stack on each other.
 */
package unnamed;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the editor: each is a colour matrix (red, green and blue rows; alpha is
 * kept) set as the colour filter of an ImageView.
 */
public class EffectFilters {
    /**
     * Each row has five floats: the weights of the source red, green, blue and alpha, then an
     * offset in 0-255 units. For example, the red row of the negative (-1, 0, 0, 0, 255) maps a
     * red of 200 to 255 - 200 = 55. The filter clamps results to 0-255, which is why large
     * offsets, as in high contrast, saturate.
     */
    public static final float[][] MATRICES = {
            {0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0}, // grey
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0}, // sepia
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255}, // negative
            {0.5f, 1, 0.2f, 0, -96, 0.5f, 1, 0.2f, 0, -96, 0.5f, 1, 0.2f, 0, -96}, // black and white
            {1.2f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0.8f, 0, 0}, // warm
            {0.8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 0}, // cool
            {1.5f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0}, // red
            {1, 0, 0, 0, 0, 0, 1.4f, 0, 0, 0, 0, 0, 1, 0, 0}, // green
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.5f, 0, 0}, // blue
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0}, // red and blue swapped
            {0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0}, // channels turned
            {1.438f, -0.062f, -0.062f, 0, -8, -0.122f, 1.378f, -0.122f, 0, 13, -0.016f, -0.016f, 1.483f, 0, -5}, // polaroid
            {0.9f, 0.5f, 0.1f, 0, 0, 0.3f, 0.8f, 0.1f, 0, 0, 0.2f, 0.3f, 0.5f, 0, 0}, // vintage
            {1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64}, // high contrast
            {0.6f, 0, 0, 0, 60, 0, 0.6f, 0, 0, 60, 0, 0, 0.6f, 0, 60}, // faded
            {0.6065f, 0.3575f, 0.036f, 0, 0, 0.1065f, 0.8575f, 0.036f, 0, 0, 0.1065f, 0.3575f, 0.536f, 0, 0}, // half saturation
            {1.787f, -0.715f, -0.072f, 0, 0, -0.213f, 1.285f, -0.072f, 0, 0, -0.213f, -0.715f, 1.928f, 0, 0}, // double saturation
            {1.2f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1.3f, 0, 0}, // purple
            {0, 0, 0, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 0, 0}, // night vision
            {1, 0, 0, 0, 40, 0, 0.9f, 0, 0, 20, 0, 0, 0.5f, 0, 0}, // gold
            {0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0}, // cyan
            {1.9125f, -0.8545f, -0.0916f, 0, 11.79f, -0.3087f, 1.7658f, -0.106f, 0, -70.35f, -0.2311f, -0.7502f, 1.8476f, 0, 30.95f}, // technicolor
    };

    /**
     * Only the view's colour filter is cleared. A hardware layer paint on the view, such as the
     * brightness one, is left in place.
     */
    public static void applyOriginal(ImageView imageView) {
        imageView.clearColorFilter();
    }

    public static void applyEffect(ImageView imageView, int effect) {
        // effect must be 1 to 22; 0 or 23 throws ArrayIndexOutOfBoundsException.
        float[] rgb = MATRICES[effect - 1];
        // A new float array is all zeros, so the alpha row starts empty. Only matrix[18], the
        // weight of source alpha in that row, is set to 1, which passes alpha through unchanged
        // with no offset.
        float[] matrix = new float[20];
        // The copy goes into a fresh array each call, so MATRICES itself is never altered.
        System.arraycopy(rgb, 0, matrix, 0, 15);
        matrix[18] = 1;
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Each wrapper fixes one effect number. For example, applyEffect3 uses MATRICES[2], the
     * negative.
     */
    public static void applyEffect1(ImageView imageView) {
        applyEffect(imageView, 1);
    }

    public static void applyEffect2(ImageView imageView) {
        applyEffect(imageView, 2);
    }

    public static void applyEffect3(ImageView imageView) {
        applyEffect(imageView, 3);
    }

    public static void applyEffect4(ImageView imageView) {
        applyEffect(imageView, 4);
    }

    public static void applyEffect5(ImageView imageView) {
        applyEffect(imageView, 5);
    }

    public static void applyEffect6(ImageView imageView) {
        applyEffect(imageView, 6);
    }

    public static void applyEffect7(ImageView imageView) {
        applyEffect(imageView, 7);
    }

    public static void applyEffect8(ImageView imageView) {
        applyEffect(imageView, 8);
    }

    public static void applyEffect9(ImageView imageView) {
        applyEffect(imageView, 9);
    }

    public static void applyEffect10(ImageView imageView) {
        applyEffect(imageView, 10);
    }

    public static void applyEffect11(ImageView imageView) {
        applyEffect(imageView, 11);
    }

    public static void applyEffect12(ImageView imageView) {
        applyEffect(imageView, 12);
    }

    public static void applyEffect13(ImageView imageView) {
        applyEffect(imageView, 13);
    }

    public static void applyEffect14(ImageView imageView) {
        applyEffect(imageView, 14);
    }

    public static void applyEffect15(ImageView imageView) {
        applyEffect(imageView, 15);
    }

    public static void applyEffect16(ImageView imageView) {
        applyEffect(imageView, 16);
    }

    public static void applyEffect17(ImageView imageView) {
        applyEffect(imageView, 17);
    }

    public static void applyEffect18(ImageView imageView) {
        applyEffect(imageView, 18);
    }

    public static void applyEffect19(ImageView imageView) {
        applyEffect(imageView, 19);
    }

    public static void applyEffect20(ImageView imageView) {
        applyEffect(imageView, 20);
    }

    public static void applyEffect21(ImageView imageView) {
        applyEffect(imageView, 21);
    }

    public static void applyEffect22(ImageView imageView) {
        applyEffect(imageView, 22);
    }
}
