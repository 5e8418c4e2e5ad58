/*
 * Robolectric tests of the pick-and-crop flow. In the editor, pic1 or pic2 sends an ACTION_PICK
 * request; the simulated result then opens CropActivity or CropActivity1, and the editor finishes.
 * Done on a crop screen finishes it and starts a new editor, whose first_img or second_img shows
 * the cropped bitmap. Test photos are red on the left half and blue on the right, so the pixel
 * colours reveal the rotation.
 */
package cylatec.watereffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cylatec.watereffectphotoeditor.Activity.CropActivity;
import cylatec.watereffectphotoeditor.Activity.CropActivity1;
import cylatec.watereffectphotoeditor.Activity.Edit_Activity;
import cylatec.watereffectphotoeditor.Activity.MainActivity;
import unnamed.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class CropFlowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs before each test. The holders are static and outlive activities, so without this a
     * photo from an earlier test would break the null checks on the other photo.
     */
    @Before
    public void clearPhotos() {
        BitmapHolder.firstBitmap = null;
        BitmapHolder.secondBitmap = null;
    }

    /** A photo whose left half is red and right half blue, saved as a PNG file. */
    private Uri photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // The clip limits the second fill to x < width / 2, so red covers only the left half of
        // the blue fill.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        // TemporaryFolder deletes the file after each test.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the photo with the editor's pic1 or pic2 and opens the crop screen it hands it to. */
    static <T extends Activity> ActivityController<T> pick(int picId, Uri uri, Class<T> screen) {
        Edit_Activity edit = Robolectric.buildActivity(Edit_Activity.class).setup().get();
        edit.findViewById(R.id.photo).performClick();
        edit.findViewById(picId).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // Feeds back the pick as if the user had chosen uri. The editor is expected to start the
        // crop screen straight away, which is checked next.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals(screen.getName(), crop.getComponent().getClassName());
        assertTrue(edit.isFinishing());
        // setup() drives the crop screen through create, start and resume, so it has already tried
        // to open uri when it is returned.
        return Robolectric.buildActivity(screen, crop).setup();
    }

    /** Taps Done and opens the editor that it starts, returning the given photo of it. */
    static Bitmap done(Activity crop, int imageId) {
        crop.findViewById(R.id.buttonDone).performClick();
        assertTrue(crop.isFinishing());
        Intent next = shadowOf(crop).getNextStartedActivity();
        Edit_Activity edit = Robolectric.buildActivity(Edit_Activity.class, next).setup().get();
        // Assumes the image's drawable is a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) edit.findViewById(imageId)).getDrawable()).getBitmap();
    }

    @Test
    public void firstScreenTurnsCropsSquareAndHandsOnTheFirstPhoto() throws Exception {
        ActivityController<CropActivity> controller = pick(R.id.pic1, photo(200, 100), CropActivity.class);
        CropActivity crop = controller.get();
        // By the end of setup, the crop screen must have placed an AdView as the first child of
        // its ad container.
        assertTrue(crop.adViewContainer.getChildAt(0) instanceof AdView);
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.button1_1).performClick();
        Bitmap first = done(crop, R.id.first_img);
        // Turned right, the red left half is on top; 1:1 keeps the middle 100x100.
        assertEquals(100, first.getWidth());
        assertEquals(100, first.getHeight());
        // The crop starts at row 50 of the 100x200 turned photo, whose first 100 rows are red. Row
        // 10 is therefore source row 60 (red) and row 90 is row 140 (blue).
        assertEquals(Color.RED, first.getPixel(50, 10));
        assertEquals(Color.BLUE, first.getPixel(50, 90));
        assertEquals(null, BitmapHolder.secondBitmap);
        // Runs the screen's teardown too; the test fails if pausing, stopping or destroying it
        // throws.
        controller.pause().stop().destroy();
    }

    @Test
    public void secondScreenCutsACircleAndHandsOnTheSecondPhoto() throws Exception {
        CropActivity1 crop = pick(R.id.pic2, photo(300, 200), CropActivity1.class).get();
        assertTrue(crop.adContainer.getChildAt(0) instanceof AdView);
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        crop.findViewById(R.id.buttonCircle).performClick();
        Bitmap second = done(crop, R.id.second_img);
        // Turned left, the red left half is at the bottom; the circle is 200 wide, clear outside.
        assertEquals(200, second.getWidth());
        assertEquals(Color.TRANSPARENT, second.getPixel(2, 2));
        assertEquals(Color.BLUE, second.getPixel(100, 20));
        assertEquals(Color.RED, second.getPixel(100, 180));
        assertEquals(null, BitmapHolder.firstBitmap);
    }

    @Test
    public void doneScalesAPhotoLargerThanTheScreenDownToFitIt() throws Exception {
        // The screen is 320x470: a 450x500 photo is first cut to 470 high (423 wide), then to
        // 320 wide.
        CropActivity crop = pick(R.id.pic1, photo(450, 500), CropActivity.class).get();
        crop.findViewById(R.id.buttonFitImage).performClick();
        Bitmap first = done(crop, R.id.first_img);
        assertEquals(320, first.getWidth());
        // 470 x 320 / 423 = 355.6, and the expected 355 shows the height is truncated, not
        // rounded.
        assertEquals(355, first.getHeight());

        CropActivity1 crop1 = pick(R.id.pic2, photo(1000, 400), CropActivity1.class).get();
        crop1.findViewById(R.id.buttonCustom).performClick();
        Bitmap second = done(crop1, R.id.second_img);
        // 7:5 of 1000x400 is 560x400, then 320 wide.
        assertEquals(320, second.getWidth());
        // 400 x 320 / 560 = 228.6, again truncated.
        assertEquals(228, second.getHeight());
    }

    @Test
    public void backOpensTheStartScreen() throws Exception {
        CropActivity crop = pick(R.id.pic1, photo(40, 40), CropActivity.class).get();
        crop.findViewById(R.id.Iv_back_crop).performClick();
        // Back starts MainActivity by explicit intent rather than returning to the editor, which
        // pick has already seen finish.
        assertEquals(MainActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void aPhotoThatCannotBeOpenedSendsEachCropScreenBackToTheStart() throws Exception {
        // This file inside the temporary folder is never created, so opening it fails.
        Uri gone = Uri.fromFile(new File(folder.getRoot(), "gone.png"));
        Activity crop = pick(R.id.pic1, gone, CropActivity.class).get();
        assertEquals(MainActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
        Activity crop1 = pick(R.id.pic2, gone, CropActivity1.class).get();
        assertEquals(MainActivity.class.getName(), shadowOf(crop1).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop1.isFinishing());
        // The count covers the whole test, so each crop screen showed exactly one toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Cannot Open Image", ShadowToast.getTextOfLatestToast());
    }
}
