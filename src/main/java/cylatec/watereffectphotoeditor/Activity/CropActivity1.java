/*
 * Lets the user crop one image, chosen by a content URI string passed in the "image_Uri1" intent
 * extra, by picking a frame shape or aspect ratio and rotating in 90-degree steps, then hands the
 * result to Edit_Activity through static fields of BitmapHolder. onCreate binds the views, routes
 * the listed buttons to one shared click listener, starts in square mode, schedules a banner ad
 * and decodes the image into the CropImageView. Each tap first resets every option highlight
 * through clearSelections, so at most one option is highlighted afterwards. Back, and failure to
 * open the image, both return to MainActivity, and the ad view follows the activity's resume,
 * pause and destroy callbacks.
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

public class CropActivity1 extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Both are set only in onCreate: the URI parsed from the intent extra and the full decoded
     * image given to the crop view, not the cropped result.
     */
    public Uri imageUri;
    public Bitmap bitmap;
    public CropImageView cropImageView;
    /**
     * Each label pairs with the icon of the same option below; clearSelections sets all ten of
     * each to white, and a mode tap then tints one pair with the accent colour.
     */
    public TextView freeLabel, oneToOneLabel, fitImageLabel, ratio34Label, ratio43Label, ratio916Label, ratio169Label, customLabel, circleLabel, squareCircleLabel;
    public ImageView freeIcon, oneToOneIcon, fitImageIcon, ratio34Icon, ratio43Icon, ratio916Icon, ratio169Icon, customIcon, circleIcon, squareCircleIcon;

    /**
     * Created only inside the runnable posted in onCreate, so it stays null until that runs; the
     * lifecycle methods check for null for that reason.
     */
    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Dispatches on the tapped view's id; every branch calls clearSelections first, so rotate,
     * back and done leave no option highlighted even though the crop mode itself is kept.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Iv_back_crop:
                    clearSelections(CropActivity1.this);
                    onBackPressed();
                    break;
                case R.id.buttonRotateLeft:
                    clearSelections(CropActivity1.this);
                    // Rotates the displayed image 90 degrees counter-clockwise; the next case
                    // turns it 90 degrees clockwise.
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    clearSelections(CropActivity1.this);
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonDone:
                    clearSelections(CropActivity1.this);
                    // The crop result lives in BitmapHolder.bitmap, which the scaling below reads
                    // and overwrites in place. It must be fully assigned before Edit_Activity is
                    // started, which shows it as the second photo, BitmapHolder.secondBitmap.
                    BitmapHolder.bitmap = cropImageView.getCroppedBitmap();

                    // Scale the cropped bitmap down so it fits on the screen
                    Display display = getWindowManager().getDefaultDisplay();
                    // Display size in pixels is the bound for the scaling below; a cropped bitmap
                    // already within both bounds is left as it is and is never enlarged.
                    int width = display.getWidth();
                    int height = display.getHeight();
                    // A portrait crop is fitted by height first, then by width. For a 3000x3200
                    // crop on a 1080x1920 display: the height gives a width of 3000*1920/3200 =
                    // 1800, so 1800x1920, then the width gives a height of 1920*1080/1800 = 1152,
                    // so 1080x1152. The second check is needed because fitting one side can leave
                    // the other still too large.
                    if (BitmapHolder.bitmap.getHeight() > BitmapHolder.bitmap.getWidth()) {
                        if (BitmapHolder.bitmap.getHeight() > height) {
                            // Integer division truncates, so the aspect ratio is kept only to
                            // within one pixel; the filter flag false makes createScaledBitmap
                            // sample without bilinear filtering.
                            int widthToSet = (BitmapHolder.bitmap.getWidth() * height) / BitmapHolder.bitmap.getHeight();
                            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, widthToSet, height, false);
                        }
                        if (BitmapHolder.bitmap.getWidth() > width) {
                            int heightToSet = (BitmapHolder.bitmap.getHeight() * width) / BitmapHolder.bitmap.getWidth();
                            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, width, heightToSet, false);
                        }
                    } else {
                        // Landscape and square crops are fitted by width first. For 4000x3000 on a
                        // 1080x1920 display: height = 3000*1080/4000 = 810, giving 1080x810, which
                        // already fits the height.
                        if (BitmapHolder.bitmap.getWidth() > width) {
                            int heightToSet = (BitmapHolder.bitmap.getHeight() * width) / BitmapHolder.bitmap.getWidth();
                            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, width, heightToSet, false);
                        }
                        if (BitmapHolder.bitmap.getHeight() > height) {
                            int widthToSet = (BitmapHolder.bitmap.getWidth() * height) / BitmapHolder.bitmap.getHeight();
                            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, widthToSet, height, false);
                        }
                    }
                    // Both fields now refer to the same scaled bitmap object.
                    BitmapHolder.secondBitmap = BitmapHolder.bitmap;
                    startActivity(new Intent(CropActivity1.this, Edit_Activity.class));
                    // Finishing here means backing out of Edit_Activity does not return to this
                    // crop screen.
                    finish();
                    break;
                case R.id.buttonFree:
                    clearSelections(CropActivity1.this);
                    // Highlights only the chosen option after clearSelections has reset all of
                    // them to white; every mode case below follows the same three steps.
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, freeIcon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, freeLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonFitImage:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, fitImageIcon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, fitImageLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, oneToOneIcon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, oneToOneLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, ratio34Icon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, ratio34Label);
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, ratio43Icon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, ratio43Label);
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, ratio916Icon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, ratio916Label);
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, ratio169Icon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, ratio169Label);
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonCustom:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, customIcon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, customLabel);
                    // Sets a fixed crop frame of 7 wide by 5 high through setCustomRatio instead
                    // of a named CropMode.
                    cropImageView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, circleIcon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, circleLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    clearSelections(CropActivity1.this);
                    ViewColorUtils.setIconTint(CropActivity1.this, R.color.colorAccent, squareCircleIcon);
                    ViewColorUtils.setTextColor(CropActivity1.this, R.color.colorAccent, squareCircleLabel);
                    // Uses the library's CIRCLE_SQUARE mode for this option.
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
            }
        }
    };

    /**
     * Static and given the activity explicitly, so it can be called from the anonymous listener;
     * it reads the twenty view fields and so relies on onCreate having bound them before the first
     * tap.
     */
    public static void clearSelections(CropActivity1 instance) {
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.freeIcon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.oneToOneIcon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.fitImageIcon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.ratio34Icon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.ratio43Icon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.ratio916Icon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.ratio169Icon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.customIcon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.circleIcon);
        ViewColorUtils.setIconTint(instance, R.color.colorWhite, instance.squareCircleIcon);

        // Labels are listed in a different order from the icons, but the same ten are covered.
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.freeLabel);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.oneToOneLabel);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.fitImageLabel);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.ratio43Label);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.ratio34Label);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.customLabel);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.circleLabel);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.squareCircleLabel);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.ratio916Label);
        ViewColorUtils.setTextColor(instance, R.color.colorWhite, instance.ratio169Label);
    }

    /**
     * Replaces the default back behaviour: it opens MainActivity and finishes this screen. The
     * back button and the failed image open in onCreate also come through here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(CropActivity1.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id looked up below, since each result is used without
        // a null check.
        setContentView(R.layout.activity_crop);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        // Every listed button shares the one listener; registering it again on the same view
        // replaces the earlier registration, so each view keeps a single listener.
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);

        // These fields are bound after the listeners are set, which still precedes any tap because
        // clicks are delivered only after onCreate returns.
        freeLabel = (TextView) findViewById(R.id.tv_free);
        freeIcon = (ImageView) findViewById(R.id.iv_free);
        oneToOneLabel = (TextView) findViewById(R.id.tv_one11);
        oneToOneIcon = (ImageView) findViewById(R.id.iv_one11);
        fitImageLabel = (TextView) findViewById(R.id.tv_fitImage);
        fitImageIcon = (ImageView) findViewById(R.id.iv_fitImage);
        ratio34Label = (TextView) findViewById(R.id.tv_34);
        ratio34Icon = (ImageView) findViewById(R.id.iv_34);
        ratio43Label = (TextView) findViewById(R.id.tv_43);
        ratio43Icon = (ImageView) findViewById(R.id.iv_43);
        ratio916Label = (TextView) findViewById(R.id.tv_916);
        ratio916Icon = (ImageView) findViewById(R.id.iv_916);
        ratio169Label = (TextView) findViewById(R.id.tv_169);
        ratio169Icon = (ImageView) findViewById(R.id.iv_169);
        customLabel = (TextView) findViewById(R.id.tv_custom);
        customIcon = (ImageView) findViewById(R.id.iv_custom);
        circleLabel = (TextView) findViewById(R.id.tv_circle);
        circleIcon = (ImageView) findViewById(R.id.iv_circle);
        squareCircleLabel = (TextView) findViewById(R.id.tv_squrecircle);
        squareCircleIcon = (ImageView) findViewById(R.id.iv_squrecircle);

        // Square is the starting mode; no option icon or label is tinted by this code at start.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        // Initialize the ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        // post defers the ad setup until after onCreate returns and runs it on the main thread,
        // with the container already attached.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Create a new ad view.
                adView = new AdView(CropActivity1.this);
                adView.setAdUnitId(getString(R.string.AdMob_Banner));
                // Clearing first keeps this new ad view as the only child of the container.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // Determine the screen width to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // The adaptive banner API takes a width in density-independent pixels, so the
                // pixel width is divided by density: 1080 px at density 2.75 gives 392.7,
                // truncated to 392.
                int adWidth = (int) (widthPixels / density);

                // Get the adSize.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CropActivity1.this, adWidth);

                // Set the adaptive ad's size.
                adView.setAdSize(adSize);

                // Create and load an ad request.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                AdRequest adRequest = new AdRequest(adRequestBuilder);

                adView.loadAd(adRequest);
            }
        });

        Intent in = getIntent();

        // The URI arrives as a string in the "image_Uri1" extra and is turned back into a Uri
        // here.
        String path = in.getStringExtra("image_Uri1");
        imageUri = Uri.parse(path);
        InputStream inputStream = null;
        try {
            // Opening through the content resolver covers both content and file URIs; the catch
            // handles a missing source and a permission denial.
            inputStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException | SecurityException e) {
            // Without the image there is nothing to crop, so the screen goes back to the start.
            e.printStackTrace();
            Toast.makeText(this, "Cannot Open Image", Toast.LENGTH_LONG).show();
            // The return is needed because the rest of onCreate would otherwise try to decode from
            // a stream that never opened while the activity is already finishing.
            onBackPressed();
            return;
        }
        // decodeStream returns null when the data is not a decodable image, so bitmap can be null
        // at this point.
        bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            // The stream is closed once decoding is done; a failure to close is only logged and
            // does not affect the decoded bitmap.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The crop view now owns the displayed image; cropping, rotation and modes all act on it
        // until Done reads the result.
        cropImageView.setImageBitmap(bitmap);
    }


    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the posted ad runnable has usually not run yet, so adView can still
        // be null here.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass callback, mirroring onResume, where it resumes
        // after it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Releases the ad view before the activity is torn down; nothing happens if the ad was
        // never created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
