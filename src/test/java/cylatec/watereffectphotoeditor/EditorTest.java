/*
 * Drives the photo editor screen under Robolectric and checks what its buttons, lists, seek bar
 * and touch gestures do to the views in its main frame. Each test starts from a fresh editor built
 * by openEditor, which first sets the static photos in BitmapHolder to two solid 40 by 40 pictures
 * and clears any text bitmap. Tests that need other photos change BitmapHolder and build a new
 * editor. Colours are checked by drawing the whole frame into a bitmap and sampling the middle of
 * a photo. Gestures are fed as hand-built MotionEvents from touch, and the save test relies on the
 * stub ad classes, whose interstitial opens a plain dialog at once.
 */
package cylatec.watereffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cylatec.watereffectphotoeditor.Activity.Edit_Activity;
import cylatec.watereffectphotoeditor.Activity.MainActivity;
import cylatec.watereffectphotoeditor.Subfile.StickerImageView;
import cylatec.watereffectphotoeditor.Subfile.TextDemoActivity;
import unnamed.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Edit_Activity edit;

    /**
     * Builds a 40 by 40 opaque picture of one colour, used as the editor's photos so every pixel,
     * and so any sampled one, has a known value.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Before
    public void openEditor() {
        // The channels 128, 96 and 64 are all distinct and mid-range, so inversion and brightness
        // shifts give clear, unclamped values. These static fields are set before the activity is
        // built, and the text bitmap is reset so one test's value does not carry into the next.
        BitmapHolder.firstBitmap = solid(0xFF806040);
        BitmapHolder.secondBitmap = solid(Color.BLUE);
        TextDemoActivity.textBitmap = null;
        edit = Robolectric.buildActivity(Edit_Activity.class).setup().get();
    }

    private void tap(int id) {
        edit.findViewById(id).performClick();
    }

    /** The colour that the editor's frame shows at the middle of the given photo. */
    private int shown(ImageView image) {
        // Renders the frame as drawn on screen, overlay and effects included, then samples at the
        // photo's layout centre. getLeft and getTop ignore translation and scale, so this is the
        // middle of the view's laid-out box within the frame.
        Bitmap bitmap = Bitmap.createBitmap(edit.mainFrame.getWidth(), edit.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        edit.mainFrame.draw(new Canvas(bitmap));
        return bitmap.getPixel(image.getLeft() + image.getWidth() / 2, image.getTop() + image.getHeight() / 2);
    }

    private StickerImageView lastSticker() {
        // Added stickers are expected at the end of the frame's children; the cast throws if the
        // last child is some other view.
        return (StickerImageView) edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
    }

    /**
     * Compares only red, green and blue, ignoring alpha, with a margin under 24 per channel to
     * absorb smoothing in the scaled, saved picture.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 24 && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
    }

    @Test
    public void photoShowsBothPicksAndCloseHidesThePanel() {
        assertTrue(edit.adContainer.getChildAt(0) instanceof AdView);
        tap(R.id.photo);
        assertEquals(View.VISIBLE, edit.allList.getVisibility());
        assertEquals(View.VISIBLE, edit.galleryLayout.getVisibility());
        tap(R.id.close_all_list);
        assertEquals(View.GONE, edit.allList.getVisibility());
        assertEquals(View.GONE, edit.galleryLayout.getVisibility());
    }

    @Test
    public void overlayListsTwentyFiveAndShowsTheTappedBackground() {
        tap(R.id.overlay);
        assertEquals(View.VISIBLE, edit.overlayList.getVisibility());
        assertEquals(View.GONE, edit.galleryLayout.getVisibility());
        // Index 4 is the fifth item, so it should show the background5 resource.
        assertEquals(25, edit.overlayList.row.getChildCount());
        edit.overlayList.row.getChildAt(4).performClick();
        Bitmap shown = ((BitmapDrawable) edit.overlayImage.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.background5)));
    }

    @Test
    public void effectChangesTheColoursOfBothPhotos() {
        tap(R.id.effect);
        assertEquals(View.VISIBLE, edit.effectScroll.getVisibility());
        tap(R.id.ef3);
        // ef3 inverts each channel: 255-128, 255-96 and 255-64 give 0x7F, 0x9F and 0xBF, and
        // inverted blue is yellow.
        assertEquals(0xFF7F9FBF, shown(edit.firstImage));
        assertEquals(Color.YELLOW, shown(edit.secondImage));
        tap(R.id.ef1);
        int grey = shown(edit.firstImage);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        tap(R.id.ef_original);
        assertEquals(0xFF806040, shown(edit.firstImage));
    }

    @Test
    public void brightnessBrightensAndDarkensBothPhotosOverTheEffect() {
        tap(R.id.bright_btn);
        assertEquals(View.VISIBLE, edit.brightnessSeek.getVisibility());
        // The expected values show that brightness adds progress minus 100 to each channel. At 200
        // that is +100: 0x80, 0x60 and 0x40 become 0xE4, 0xC4 and 0xA4. On the blue photo, red and
        // green become 0x64 and blue clamps at 0xFF.
        edit.brightnessSeek.setProgress(200);
        assertEquals(0xFFE4C4A4, shown(edit.firstImage));
        assertEquals(0xFF6464FF, shown(edit.secondImage));
        tap(R.id.ef3);
        // Brightness is expected on top of the effect: the inverted 0x7F, 0x9F and 0xBF plus 100
        // give 0xE3, with the other two clamped to 0xFF.
        assertEquals(0xFFE3FFFF, shown(edit.firstImage));
        tap(R.id.ef_original);
        edit.brightnessSeek.setProgress(50);
        // At progress 50 the offset is -50: 128, 96 and 64 become 78, 46 and 14, that is 0x4E,
        // 0x2E and 0x0E.
        assertEquals(0xFF4E2E0E, shown(edit.firstImage));
    }

    private static MotionEvent touch(int action, float... xy) {
        // One pointer per x,y pair, with pointer ids 0, 1 and so on in order; an odd trailing
        // value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, meta and button state are 0, precision is 1 on both axes,
        // and device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void draggingMovesAndPinchingZoomsThePhoto() {
        View photo = edit.secondImage;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
        // The pointer moved from (10,10) to (30,40), so the photo should shift by 20 and 30.
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(30f, photo.getTranslationY(), 0.01f);
        // The pointer index is packed into the action, so this is the second pointer, index 1,
        // going down while the first stays at (30,40).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 40, 60, 40));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40, 90, 40));
        // The pointers' distance grows from 30 (30 to 60) to 60 (30 to 90), so the scale doubles.
        // The first pointer did not move, so the translation stays at 20.
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
    }

    @Test
    public void stickersAreAddedShownHiddenMovedAndDeleted() {
        // Counts the frame's existing children, photos included, so the assertions measure only
        // the stickers that are added.
        int before = edit.mainFrame.getChildCount();
        tap(R.id.stickers);
        assertEquals(32, edit.stickersList.row.getChildCount());
        edit.stickersList.row.getChildAt(2).performClick();
        // Index 31 is the last of the 32 items and should give the sticker32 picture.
        edit.stickersList.row.getChildAt(31).performClick();
        assertEquals(before + 2, edit.mainFrame.getChildCount());
        StickerImageView sticker = lastSticker();
        Bitmap shown = ((BitmapDrawable) ((ImageView) sticker.mainView).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.sticker32)));

        // A tap on the frame, over a photo, hides the controls of every sticker.
        edit.mainFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        edit.mainFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        assertEquals(View.INVISIBLE, sticker.deleteControl.getVisibility());
        assertEquals(View.INVISIBLE, sticker.border.getVisibility());
        // A tap on the sticker shows its own controls only.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 50));
        assertEquals(View.VISIBLE, sticker.deleteControl.getVisibility());
        // The sticker at index before is the first one added; its controls should stay hidden
        // while the tapped one shows its own.
        assertEquals(View.INVISIBLE, ((StickerImageView) edit.mainFrame.getChildAt(before)).scaleControl.getVisibility());
        // A drag moves it and is no tap.
        tap(R.id.main_frm);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 90));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 90));
        // A move from (50,50) to (100,90) shifts the sticker by 50 and 40. Its controls stay
        // hidden because a drag does not count as a tap.
        assertEquals(50f, sticker.getTranslationX(), 0.01f);
        assertEquals(40f, sticker.getTranslationY(), 0.01f);
        assertEquals(View.INVISIBLE, sticker.deleteControl.getVisibility());

        sticker.deleteControl.performClick();
        assertEquals(before + 1, edit.mainFrame.getChildCount());
        tap(R.id.main_frm);
    }

    @Test
    public void theHandleTurnsAndScalesTheSticker() {
        tap(R.id.stickers);
        edit.stickersList.row.getChildAt(0).performClick();
        StickerImageView sticker = lastSticker();
        // Runs queued main-thread work before the sticker's size and place are read for the centre
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        int[] frame = new int[2];
        edit.mainFrame.getLocationOnScreen(frame);
        // The handle is driven in screen coordinates, so the centre is the frame's screen position
        // plus the sticker's position and half its size.
        float cx = frame[0] + sticker.getX() + sticker.getWidth() / 2f;
        float cy = frame[1] + sticker.getY() + sticker.getHeight() / 2f;
        View handle = sticker.scaleControl;
        // The handle starts 50 px right of the centre, at angle 0, and ends 100 px below it, at 90
        // degrees. The angle change gives the 90 degree rotation, and the distance going from 50
        // to 100 gives the scale of 2.
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx + 50, cy));
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy + 100));
        assertEquals(90f, sticker.getRotation(), 0.01f);
        assertEquals(2f, sticker.getScaleX(), 0.01f);
    }

    @Test
    public void textDoneAddsTheTypedTextAsASticker() {
        int before = edit.mainFrame.getChildCount();
        tap(R.id.text);
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(TextDemoActivity.class.getName(), request.getComponent().getClassName());

        TextDemoActivity empty = Robolectric.buildActivity(TextDemoActivity.class, request).setup().get();
        // With no text typed, done should close the text screen as cancelled, and a cancelled
        // result should add no sticker.
        empty.findViewById(R.id.text_done).performClick();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
        shadowOf(edit).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(before, edit.mainFrame.getChildCount());

        TextDemoActivity text = Robolectric.buildActivity(TextDemoActivity.class, request).setup().get();
        text.textInput.setText("Hello");
        text.findViewById(R.id.text_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // A single line of text such as "Hello" is expected to give a picture wider than it is
        // tall.
        assertTrue(TextDemoActivity.textBitmap.getWidth() > TextDemoActivity.textBitmap.getHeight());
        // The result carries no data, so the editor must read the picture from the static
        // TextDemoActivity.textBitmap. Bitmap does not override equals, so the assertion checks
        // that it is that very object.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(before + 1, edit.mainFrame.getChildCount());
        assertEquals(TextDemoActivity.textBitmap,
                ((BitmapDrawable) ((ImageView) lastSticker().mainView).getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesTheEditedPictureThenShowsTheInterstitial() {
        BitmapHolder.firstBitmap = solid(Color.RED);
        edit = Robolectric.buildActivity(Edit_Activity.class).setup().get();
        // ef3 inverts the photos, turning the red first photo cyan and the blue second photo
        // yellow, as the samples below expect.
        tap(R.id.ef3);
        tap(R.id.stickers);
        edit.stickersList.row.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.save);

        assertTrue(ShadowToast.showedToast("Image Saved"));
        assertTrue(edit.progressDialog.isShowing());
        Bitmap saved = BitmapFactory.decodeFile(BitmapHolder.savedPath);
        // Trimmed to the two photos, 160 each side by side; the sticker at the middle, without
        // its border.
        assertEquals(320, saved.getWidth());
        assertEquals(160, saved.getHeight());
        assertTrue(near(Color.CYAN, saved.getPixel(40, 80)));
        assertTrue(near(Color.YELLOW, saved.getPixel(280, 80)));
        assertTrue(near(0xFFDF1F1F, saved.getPixel(160, 80)));
        assertTrue(near(Color.CYAN, saved.getPixel(100, 14)));
        // The media scanner is asked for the saved file itself.
        assertEquals(BitmapHolder.savedPath, shadowOf(edit).getBroadcastIntents().get(0).getData().getPath());

        // Advances the main looper clock by a second so delayed work runs; the progress dialog
        // should then be gone and the stub interstitial's plain dialog showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(edit.progressDialog.isShowing());
        assertNotEquals(edit.progressDialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSaveWithNothingToWriteShowsNoProgressAndKeepsNoPath() {
        // With no photos there is nothing to save, so no progress dialog is created and no saved
        // path is recorded.
        BitmapHolder.firstBitmap = null;
        BitmapHolder.secondBitmap = null;
        edit = Robolectric.buildActivity(Edit_Activity.class).setup().get();
        tap(R.id.save);
        assertTrue(ShadowToast.showedToast("Image Not Saved"));
        assertEquals(null, edit.progressDialog);
        assertEquals(null, BitmapHolder.savedPath);
    }

    @Test
    public void backOpensTheStartScreen() {
        tap(R.id.back);
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }
}
