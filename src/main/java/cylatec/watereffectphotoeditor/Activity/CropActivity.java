/*
 * Loads the image behind the launch intent's URI into a CropImageView, lets the user pick a crop
 * shape or ratio or rotate it, and on confirm passes a screen-sized result to the edit screen
 * through static BitmapHolder fields. One shared click listener handles every button by view id.
 * Each branch first calls resetCropButtons to paint all option icons and labels white, then tints
 * the chosen one, so at most one option shows as selected. A banner ad is built once the container
 * has been posted to, and its pause, resume and destroy follow this activity's lifecycle. Leaving,
 * by back or by a failed image open, always goes to MainActivity.
 */
package cylatec.watereffectphotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import cylatec.watereffectphotoeditor.R;

import unnamed.BitmapHolder;
import unnamed.ViewColorUtils;

/**
 * This screen crops the image named by the "image_Uri" intent extra and hands the result to
 * Edit_Activity as its first photo, BitmapHolder.firstBitmap.
 */
public class CropActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;

    /**
     * Each crop option has an icon and a label. Both are bound in onCreate, painted white together
     * by resetCropButtons and tinted together by the click listener.
     */
    public ImageView circleIcon;

    public TextView circleLabel;

    public ImageView customIcon;

    public TextView customLabel;

    public ImageView fitImageIcon;

    public TextView fitImageLabel;

    public ImageView freeIcon;

    public TextView freeLabel;

    /**
     * Holds the image being cropped. It starts in SQUARE mode, and its current mode and rotation
     * decide what getCroppedBitmap returns when Done is pressed.
     */
    public CropImageView cropImageView;

    /**
     * The image decoded at full size from imageUri, with no sampling, and handed straight to
     * cropImageView.
     */
    public Bitmap bitmap;

    public ImageView oneToOneIcon;

    public TextView oneToOneLabel;

    public ImageView ratio169Icon;

    public TextView ratio169Label;

    public ImageView ratio34Icon;

    public TextView ratio34Label;

    public ImageView ratio43Icon;

    public TextView ratio43Label;

    public ImageView ratio916Icon;

    public TextView ratio916Label;

    public ImageView squareCircleIcon;

    public TextView squareCircleLabel;

    public Uri imageUri;

    /**
     * Created only inside the posted runnable in onCreate, so it is null until that runs. The
     * lifecycle overrides check for null for that reason.
     */
    public AdView adView;


    public FrameLayout adViewContainer;

    /**
     * A single listener serves every button. It switches on the clicked view's id; an id with no
     * case returns without doing anything.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.Iv_back_crop:
                    // Back and both rotations also clear the option highlight, even though
                    // rotating leaves the crop mode as it was.
                    CropActivity.resetCropButtons(CropActivity.this);
                    CropActivity.this.onBackPressed();
                    return;
                case R.id.buttonRotateRight:
                    CropActivity.resetCropButtons(CropActivity.this);
                    CropActivity.this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                case R.id.buttonRotateLeft:
                    CropActivity.resetCropButtons(CropActivity.this);
                    CropActivity.this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonFree:
                    CropActivity.resetCropButtons(CropActivity.this);
                    // Resetting before tinting keeps exactly one option accent-coloured after each
                    // choice.
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.freeIcon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.freeLabel);
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    return;
                case R.id.buttonFitImage:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.fitImageIcon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.fitImageLabel);
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    return;
                case R.id.buttonDone:
                    CropActivity.resetCropButtons(CropActivity.this);
                    // The cropped image is scaled in BitmapHolder.bitmap, then leaves this screen
                    // as the first photo, BitmapHolder.firstBitmap, which Edit_Activity shows.
                    BitmapHolder.bitmap = CropActivity.this.cropImageView.getCroppedBitmap();
                    // The display's pixel size sets the largest width and height the stored bitmap
                    // may keep.
                    Display display = CropActivity.this.getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    int height = display.getHeight();
                    // Scale the cropped bitmap down so it fits the screen
                    if (BitmapHolder.bitmap.getHeight() > BitmapHolder.bitmap.getWidth()) {
                        // Images taller than wide are fitted to the height first, then the width.
                        // Example: a 3000x4000 crop on a 1080x1920 display becomes 1440x1920
                        // (3000*1920/4000), then 1080x1440 (1920*1080/1440). Integer division
                        // rounds each side down, and a bitmap already within bounds is left at its
                        // size, never enlarged.
                        if (BitmapHolder.bitmap.getHeight() > height)
                            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, BitmapHolder.bitmap.getWidth() * height / BitmapHolder.bitmap.getHeight(), height, false);
                        if (BitmapHolder.bitmap.getWidth() > width)
                            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, width, BitmapHolder.bitmap.getHeight() * width / BitmapHolder.bitmap.getWidth(), false);
                    } else {
                        // Wide and square images are fitted to the width first. Example: 4000x3000
                        // on a 1080x1920 display becomes 1080x810 (3000*1080/4000). 810 is under
                        // 1920, so the height step does nothing.
                        if (BitmapHolder.bitmap.getWidth() > width)
                            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, width, BitmapHolder.bitmap.getHeight() * width / BitmapHolder.bitmap.getWidth(), false);
                        if (BitmapHolder.bitmap.getHeight() > height)
                            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, BitmapHolder.bitmap.getWidth() * height / BitmapHolder.bitmap.getHeight(), height, false);
                    }
                    // After this, firstBitmap and bitmap refer to the same Bitmap object.
                    BitmapHolder.firstBitmap = BitmapHolder.bitmap;
                    CropActivity.this.startActivity(new Intent(CropActivity.this, Edit_Activity.class));
                    // Finishing removes this screen from the back stack, so it is not resumed
                    // behind Edit_Activity.
                    CropActivity.this.finish();
                    return;
                case R.id.buttonCustom:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.customIcon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.customLabel);
                    // Custom uses a fixed 7:5 width-to-height frame; for example, a frame 700
                    // pixels wide is 500 tall.
                    CropActivity.this.cropImageView.setCustomRatio(7, 5);
                    return;
                case R.id.buttonCircle:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.circleIcon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.circleLabel);
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    return;
                case R.id.buttonShowCircleButCropAsSquare:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.squareCircleIcon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.squareCircleLabel);
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    return;
                case R.id.button16_9:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.ratio169Icon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.ratio169Label);
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    return;
                case R.id.button9_16:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.ratio916Icon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.ratio916Label);
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    return;
                case R.id.button4_3:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.ratio43Icon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.ratio43Label);
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    return;
                case R.id.button3_4:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.ratio34Icon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.ratio34Label);
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    return;
                case R.id.button1_1:
                    CropActivity.resetCropButtons(CropActivity.this);
                    ViewColorUtils.setImageColor(CropActivity.this, R.color.colorAccent, CropActivity.this.oneToOneIcon);
                    ViewColorUtils.setTextColor(CropActivity.this, R.color.colorAccent, CropActivity.this.oneToOneLabel);
                    // The 1:1 option maps to SQUARE, the same mode onCreate starts in.
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    return;
            }
        }
    };

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Static and given the activity explicitly, so the anonymous listener can call it. It reads
     * all ten icon fields and all ten label fields, so it must run only after onCreate has bound
     * them.
     */
    public static void resetCropButtons(CropActivity activity) {
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.freeIcon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.oneToOneIcon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.fitImageIcon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.ratio34Icon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.ratio43Icon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.ratio916Icon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.ratio169Icon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.customIcon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.circleIcon);
        ViewColorUtils.setImageColor(activity, R.color.colorWhite, activity.squareCircleIcon);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.freeLabel);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.oneToOneLabel);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.fitImageLabel);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.ratio43Label);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.ratio34Label);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.customLabel);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.circleLabel);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.squareCircleLabel);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.ratio916Label);
        ViewColorUtils.setTextColor(activity, R.color.colorWhite, activity.ratio169Label);
    }

    /**
     * Rather than returning to whichever screen launched this one, it starts MainActivity and
     * finishes. onCreate also uses this path to leave when the image cannot be opened.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_crop);
        this.cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(this.clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(this.clickListener);
        findViewById(R.id.button1_1).setOnClickListener(this.clickListener);
        findViewById(R.id.button3_4).setOnClickListener(this.clickListener);
        findViewById(R.id.button4_3).setOnClickListener(this.clickListener);
        findViewById(R.id.button9_16).setOnClickListener(this.clickListener);
        findViewById(R.id.button16_9).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(this.clickListener);
        // Binding the option views after setting the listeners is fine: clicks are handled on the
        // main thread only after onCreate returns.
        this.freeLabel = (TextView) findViewById(R.id.tv_free);
        this.freeIcon = (ImageView) findViewById(R.id.iv_free);
        this.oneToOneLabel = (TextView) findViewById(R.id.tv_one11);
        this.oneToOneIcon = (ImageView) findViewById(R.id.iv_one11);
        this.fitImageLabel = (TextView) findViewById(R.id.tv_fitImage);
        this.fitImageIcon = (ImageView) findViewById(R.id.iv_fitImage);
        this.ratio34Label = (TextView) findViewById(R.id.tv_34);
        this.ratio34Icon = (ImageView) findViewById(R.id.iv_34);
        this.ratio43Label = (TextView) findViewById(R.id.tv_43);
        this.ratio43Icon = (ImageView) findViewById(R.id.iv_43);
        this.ratio916Label = (TextView) findViewById(R.id.tv_916);
        this.ratio916Icon = (ImageView) findViewById(R.id.iv_916);
        this.ratio169Label = (TextView) findViewById(R.id.tv_169);
        this.ratio169Icon = (ImageView) findViewById(R.id.iv_169);
        this.customLabel = (TextView) findViewById(R.id.tv_custom);
        this.customIcon = (ImageView) findViewById(R.id.iv_custom);
        this.circleLabel = (TextView) findViewById(R.id.tv_circle);
        this.circleIcon = (ImageView) findViewById(R.id.iv_circle);
        this.squareCircleLabel = (TextView) findViewById(R.id.tv_squrecircle);
        this.squareCircleIcon = (ImageView) findViewById(R.id.iv_squrecircle);
        this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        // The empty completion callback means nothing waits for initialization; the ad load below
        // runs on its own schedule.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {}
                });
        this.adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Posting defers ad setup until the main thread's queue reaches this runnable, after
        // onCreate has returned.
        this.adViewContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        CropActivity.this.adView = new AdView(CropActivity.this);
                        CropActivity.this.adView.setAdUnitId(CropActivity.this.getString(R.string.AdMob_Banner));
                        // Clearing the container first leaves this AdView as its only child.
                        CropActivity.this.adViewContainer.removeAllViews();
                        CropActivity.this.adViewContainer.addView(CropActivity.this.adView);
                        Display display = CropActivity.this.getWindowManager().getDefaultDisplay();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        display.getMetrics(displayMetrics);
                        // The adaptive size takes the width in dp, which is pixels divided by
                        // density. For example, 1080 px at density 2.625 gives 411.43, which the
                        // cast truncates to 411.
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CropActivity.this, (int) ((displayMetrics.widthPixels / displayMetrics.density)));
                        CropActivity.this.adView.setAdSize(adSize);
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(adRequestBuilder);
                        // The ad unit id and size are both set before loadAd, which needs them.
                        CropActivity.this.adView.loadAd(adRequest);
                    }
                });
        // The extra is a string, so it is parsed back into a Uri here.
        this.imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        InputStream inputStream = null;
        try {
            // If the URI cannot be opened, there is nothing to crop: the screen says so and goes
            // back to the start.
            inputStream = getContentResolver().openInputStream(this.imageUri);
        } catch (FileNotFoundException | SecurityException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            Toast.makeText(this, "Cannot Open Image", Toast.LENGTH_LONG).show();
            // onBackPressed finishes the activity, and the return stops onCreate before decoding
            // from a stream that was never opened.
            onBackPressed();
            return;
        }
        // decodeStream returns null when the data is not a decodable image, and that null is
        // passed on to cropImageView unchanged.
        this.bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            // A failed close is only logged, because the bitmap has already been decoded by then.
            inputStream.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        this.cropImageView.setImageBitmap(this.bitmap);
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, mirroring the order in onResume, where the ad resumes
        // after super.
        if (this.adView != null)
            this.adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and resumed in onResume only after super.onResume
        // has run.
        if (this.adView != null)
            this.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null)
            this.adView.resume();
    }
}
