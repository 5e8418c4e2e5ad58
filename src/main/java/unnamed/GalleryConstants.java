package unnamed;

/**
 * The shared value that the GallaryAdapter$* click listeners read first.
 */
public class GalleryConstants {
    public static int value;
}
