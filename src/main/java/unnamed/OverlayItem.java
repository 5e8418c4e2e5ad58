package unnamed;

/**
 * One entry of the overlay list: the thumbnail it shows and the background it puts over the
 * photos.
 */
public class OverlayItem {
    public final int thumb;
    public final int background;

    public OverlayItem(int thumb, int background) {
        this.thumb = thumb;
        this.background = background;
    }
}
