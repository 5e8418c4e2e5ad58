/*
 * Provides the photo-editing screen that shows two photos inside one frame and lets the user
 * change backgrounds, overlays, filters, brightness, text and stickers, then save the frame as a
 * JPEG. A single onClick dispatcher handles the toolbar and effect thumbnails. Each panel opener
 * first calls hideAllPanels, so only one panel is visible at a time. Stickers and text are added
 * as views to mainFrame under random positive ids kept in stickerIds, which lets
 * hideStickerControls find them again. Saving draws mainFrame into a bitmap, crops it to its
 * non-transparent area and writes it under DCIM. State reaches other screens through static fields
 * on BitmapHolder and TextDemoActivity.
 */
package cylatec.watereffectphotoeditor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import cylatec.watereffectphotoeditor.R;
import cylatec.watereffectphotoeditor.Subfile.DemoStickerView;
import cylatec.watereffectphotoeditor.Subfile.HorizontalListView;
import cylatec.watereffectphotoeditor.Subfile.StickerImageView;
import cylatec.watereffectphotoeditor.Subfile.TextDemoActivity;

import unnamed.BitmapHolder;
import unnamed.BrightnessSeekListener;
import unnamed.EffectFilters;
import unnamed.ImageTouchListener;
import unnamed.InterstitialLoadCallback;
import unnamed.OverlayAdapter;
import unnamed.OverlayItem;
import unnamed.OverlayItemClickListener;
import unnamed.SaveCompleteRunnable;
import unnamed.StickerAdapter;
import unnamed.ViewColorUtils;

/**
 * Registers itself as the click listener for most views, so every toolbar button, picker entry and
 * effect thumbnail is routed by view id through the one onClick switch below.
 */
public class Edit_Activity extends AppCompatActivity implements View.OnClickListener {

     public static final int DEFAULT_INDEX = 0;
     public FrameLayout mainFrame;
     public LinearLayout photoButton;
     public LinearLayout overlayButton;
     public LinearLayout effectButton;
     public LinearLayout textButton;
     public LinearLayout stickersButton;
     public LinearLayout brightButton;
     public ImageView saveButton;
     public ImageView backButton;
     /**
      * Set from the gallery result for REQUEST_CODE and passed as a string extra to CropActivity.
      */
     public Uri imageUri;
     /**
      * Set from the gallery result for REQUEST_CODE1 and passed as a string extra to
      * CropActivity1.
      */
     public Uri imageUri1;
     public ImageView firstImage;
     public ImageView secondImage;
     public ImageView overlayImage;

     public LinearLayout allList;
     public ImageView closeAllList;
     public HorizontalListView overlayList;
     public HorizontalListView stickersList;
     public HorizontalScrollView effectScroll;
     public SeekBar brightnessSeek;

     /**
      * Rebuilt from scratch each time the overlay panel opens, so it holds the 25 thumbnail and
      * background pairs shown by the overlay adapter.
      */
     public ArrayList<OverlayItem> overlayItems;

     /**
      * Rebuilt each time the sticker panel opens; a click position in stickersList is used
      * directly as an index into this list, so the list and the adapter must stay in the same
      * order.
      */
     public ArrayList<Integer> stickerResIds;

     /**
      * Holds only the most recently added sticker or text view; earlier ones stay in mainFrame and
      * are reached through stickerIds instead.
      */
     public StickerImageView currentSticker;

     // Store sticker IDs of all added stickers
     public ArrayList<Integer> stickerIds = new ArrayList<>();
     /**
      * Last random id generated; each new sticker overwrites it after the id has been stored in
      * stickerIds.
      */
     public int stickerId;

     public StickerAdapter stickerAdapter;
     /**
      * Drawable resource of the sticker picked last, read from stickerResIds at the clicked
      * position.
      */
     public Integer selectedStickerRes;

     public LinearLayout pic1Layout;
     public LinearLayout pic2Layout;
     public LinearLayout galleryLayout;

     public ImageView efOriginal;
     public ImageView effect1Image;
     public ImageView effect2Image;
     public ImageView effect3Image;
     public ImageView effect4Image;
     public ImageView effect5Image;
     public ImageView effect6Image;
     public ImageView effect7Image;
     public ImageView effect8Image;
     public ImageView effect9Image;
     public ImageView effect10Image;
     public ImageView effect11Image;
     public ImageView effect12Image;
     public ImageView effect13Image;
     public ImageView effect14Image;
     public ImageView effect15Image;
     public ImageView effect16Image;
     public ImageView effect17Image;
     public ImageView effect18Image;
     public ImageView effect19Image;
     public ImageView effect20Image;
     public ImageView effect21Image;
     public ImageView effect22Image;


     /**
      * Created only after a successful write in the save case, and kept in a public field on the
      * activity that is also handed to SaveCompleteRunnable.
      */
     public ProgressDialog progressDialog;

     /**
      * Request code for picking the first photo; the text screen uses the literal 12 instead of a
      * named constant.
      */
     private static final int REQUEST_CODE = 10;
     private static final int REQUEST_CODE1 = 100;

     public AdView adView;
     public FrameLayout adContainer;

     public InterstitialAd interstitialAd;

    /**
     * Overrides no methods and is passed to every StickerImageView built here, both from the
     * sticker list and from the text screen.
     */
    public DemoStickerView.StickerListener listener = new DemoStickerView.StickerListener() {
    };

    public Edit_Activity() {
        stickerIds = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_edit_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        // Requests an interstitial at startup with the unit id from string resources; the result
        // goes to InterstitialLoadCallback, which receives this activity.
        InterstitialAd.load(this,getString(R.string.Admob_interstitial),adRequest,new InterstitialLoadCallback(this));

        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.back);
        // Routes the on-screen back arrow through onBackPressed, so it behaves the same as the
        // system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        photoButton = (LinearLayout) findViewById(R.id.photo);
        photoButton.setOnClickListener(this);

        overlayButton = (LinearLayout) findViewById(R.id.overlay);
        overlayButton.setOnClickListener(this);

        effectButton = (LinearLayout) findViewById(R.id.effect);
        effectButton.setOnClickListener(this);

        textButton = (LinearLayout) findViewById(R.id.text);
        textButton.setOnClickListener(this);

        stickersButton = (LinearLayout) findViewById(R.id.stickers);
        stickersButton.setOnClickListener(this);

        mainFrame = (FrameLayout) findViewById(R.id.main_frm);
        // A tap on an empty part of the frame reaches the main_frm case, which hides the handles
        // of every sticker.
        mainFrame.setOnClickListener(this);

        brightButton = (LinearLayout) findViewById(R.id.bright_btn);
        brightButton.setOnClickListener(this);

        // The seek bar's change listener is attached further down, after the other panel views are
        // found.
        brightnessSeek = (SeekBar) findViewById(R.id.light_btn);

        pic1Layout = (LinearLayout) findViewById(R.id.pic1);
        pic1Layout.setOnClickListener(this);

        pic2Layout = (LinearLayout) findViewById(R.id.pic2);
        pic2Layout.setOnClickListener(this);

        galleryLayout = (LinearLayout) findViewById(R.id.galleryimage);

        firstImage = (ImageView) findViewById(R.id.first_img);
        // Reads the static bitmap that BitmapHolder already holds for the first photo; if it is
        // null, the view simply shows nothing.
        firstImage.setImageBitmap(BitmapHolder.firstBitmap);
        // Each photo gets its own ImageTouchListener instance instead of sharing one.
        firstImage.setOnTouchListener(new ImageTouchListener());

        secondImage = (ImageView) findViewById(R.id.second_img);
        secondImage.setImageBitmap(BitmapHolder.secondBitmap);
        secondImage.setOnTouchListener(new ImageTouchListener());

        overlayImage = (ImageView) findViewById(R.id.overlay_image);

        allList = (LinearLayout) findViewById(R.id.all_list);

        closeAllList = (ImageView) findViewById(R.id.close_all_list);
        closeAllList.setOnClickListener(this);

        overlayList = (HorizontalListView) findViewById(R.id.overlay_list);
        stickersList = (HorizontalListView) findViewById(R.id.stickers_list);
        effectScroll = (HorizontalScrollView) findViewById(R.id.HL_Effact);

        // The listener receives this activity, so it can reach the public photo views it adjusts.
        brightnessSeek.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        efOriginal = (ImageView) findViewById(R.id.ef_original);
        // The original thumbnail and all 22 effect thumbnails use this activity as their click
        // listener; their ids map to the ef_original and ef1 to ef22 cases in onClick.
        efOriginal.setOnClickListener(this);

        effect1Image = (ImageView) findViewById(R.id.ef1);
        effect1Image.setOnClickListener(this);

        effect2Image = (ImageView) findViewById(R.id.ef2);
        effect2Image.setOnClickListener(this);

        effect3Image = (ImageView) findViewById(R.id.ef3);
        effect3Image.setOnClickListener(this);

        effect4Image = (ImageView) findViewById(R.id.ef4);
        effect4Image.setOnClickListener(this);

        effect5Image = (ImageView) findViewById(R.id.ef5);
        effect5Image.setOnClickListener(this);

        effect6Image = (ImageView) findViewById(R.id.ef6);
        effect6Image.setOnClickListener(this);

        effect7Image = (ImageView) findViewById(R.id.ef7);
        effect7Image.setOnClickListener(this);

        effect8Image = (ImageView) findViewById(R.id.ef8);
        effect8Image.setOnClickListener(this);

        effect9Image = (ImageView) findViewById(R.id.ef9);
        effect9Image.setOnClickListener(this);

        effect10Image = (ImageView) findViewById(R.id.ef10);
        effect10Image.setOnClickListener(this);

        effect11Image = (ImageView) findViewById(R.id.ef11);
        effect11Image.setOnClickListener(this);

        effect12Image = (ImageView) findViewById(R.id.ef12);
        effect12Image.setOnClickListener(this);

        effect13Image = (ImageView) findViewById(R.id.ef13);
        effect13Image.setOnClickListener(this);

        effect14Image = (ImageView) findViewById(R.id.ef14);
        effect14Image.setOnClickListener(this);

        effect15Image = (ImageView) findViewById(R.id.ef15);
        effect15Image.setOnClickListener(this);

        effect16Image = (ImageView) findViewById(R.id.ef16);
        effect16Image.setOnClickListener(this);

        effect17Image = (ImageView) findViewById(R.id.ef17);
        effect17Image.setOnClickListener(this);

        effect18Image = (ImageView) findViewById(R.id.ef18);
        effect18Image.setOnClickListener(this);

        effect19Image = (ImageView) findViewById(R.id.ef19);
        effect19Image.setOnClickListener(this);

        effect20Image = (ImageView) findViewById(R.id.ef20);
        effect20Image.setOnClickListener(this);

        effect21Image = (ImageView) findViewById(R.id.ef21);
        effect21Image.setOnClickListener(this);

        effect22Image = (ImageView) findViewById(R.id.ef22);
        effect22Image.setOnClickListener(this);

        // Preview each effect on its own thumbnail
        EffectFilters.applyOriginal(efOriginal);

        // Each thumbnail gets the same EffectFilters method that its onClick case later applies to
        // both photos, in the same ef1 to ef22 order.
        EffectFilters.applyEffect1(effect1Image);
        EffectFilters.applyEffect2(effect2Image);
        EffectFilters.applyEffect3(effect3Image);
        EffectFilters.applyEffect4(effect4Image);
        EffectFilters.applyEffect5(effect5Image);
        EffectFilters.applyEffect6(effect6Image);
        EffectFilters.applyEffect7(effect7Image);
        EffectFilters.applyEffect8(effect8Image);
        EffectFilters.applyEffect9(effect9Image);
        EffectFilters.applyEffect10(effect10Image);
        EffectFilters.applyEffect11(effect11Image);
        EffectFilters.applyEffect12(effect12Image);
        EffectFilters.applyEffect13(effect13Image);
        EffectFilters.applyEffect14(effect14Image);
        EffectFilters.applyEffect15(effect15Image);
        EffectFilters.applyEffect16(effect16Image);
        EffectFilters.applyEffect17(effect17Image);
        EffectFilters.applyEffect18(effect18Image);
        EffectFilters.applyEffect19(effect19Image);
        EffectFilters.applyEffect20(effect20Image);
        EffectFilters.applyEffect21(effect21Image);
        EffectFilters.applyEffect22(effect22Image);


        // Initialization is requested again with an empty callback before the banner is set up.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adContainer = findViewById(R.id.ad_view_container);

        // Post a callback to load the ad after the container is laid out
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // adView stays null until this posted runnable runs, which is why onPause,
                // onResume and onDestroy check it for null.
                adView = new AdView(Edit_Activity.this);
                adView.setAdUnitId(getString(R.string.AdMob_Banner));

                // Clearing the container first makes sure it holds only this one banner view.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // Banner width in dp from the screen width
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // The adaptive size needs the width in dp, so pixels are divided by density; for
                // example 1080 px at density 2.625 gives (int) 411.4, which is 411 dp.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Edit_Activity.this,
                        (int) (outMetrics.widthPixels / outMetrics.density));
                adView.setAdSize(adSize);

                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);

                // The load is asynchronous; the banner fills in once a response arrives.
                adView.loadAd(adRequest);
            }
        });
    }

    /**
     * Returns the editor to a state where no panel is shown; every panel opener calls this first
     * and then makes allList plus its own child visible.
     */
    public final void hideAllPanels() {
        allList.setVisibility(View.GONE); // Hide the main list container
        overlayList.setVisibility(View.GONE); // Hide overlays list
        stickersList.setVisibility(View.GONE); // Hide stickers list
        effectScroll.setVisibility(View.GONE); // Hide effects scroll view
        brightnessSeek.setVisibility(View.GONE); // Hide brightness seek bar
        galleryLayout.setVisibility(View.GONE); // Hide gallery options

        // Also hides the handles of every sticker, so closing or switching panels leaves only the
        // content visible.
        hideStickerControls();

    }

    /**
     * Looks up every remembered id inside mainFrame; an id whose view is not found there, or is
     * not a StickerImageView, is skipped. Nothing in this class ever removes ids from stickerIds,
     * so the list grows with each added sticker or text.
     */
    public final void hideStickerControls() {
        for (int i = 0; i < stickerIds.size(); i++) {
            int id = stickerIds.get(i);
            View view = mainFrame.findViewById(id);
            if (view instanceof StickerImageView) {
                StickerImageView stickerImageView = (StickerImageView) view;
                stickerImageView.setControlItemsHidden(true);
            }
        }
    }

        /**
         * Dispatches on the clicked view's id; ids with no case do nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //////////////////// BACKGROUND /////////////////////////////
                case R.id.photo:
                    // The background panel shows only the gallery choices for picking a new first
                    // or second photo.
                    hideAllPanels();
                    allList.setVisibility(View.VISIBLE);

                    galleryLayout.setVisibility(View.VISIBLE);

                    break;
                case R.id.pic1:
                    // Opens the system image picker; the chosen image comes back in
                    // onActivityResult under REQUEST_CODE and is then sent to CropActivity.
                    Intent picture = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(picture, REQUEST_CODE);
                    break;
                case R.id.pic2:
                    Intent picture2 = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The second photo uses REQUEST_CODE1, so onActivityResult sends it to
                    // CropActivity1 instead.
                    startActivityForResult(picture2, REQUEST_CODE1);
                    break;
                //////////////////// OVERLAY /////////////////////////////
                case R.id.overlay:
                    hideAllPanels();
                    allList.setVisibility(View.VISIBLE);
                    overlayList.setVisibility(View.VISIBLE);
                    // A fresh list is made on every open, so repeated opens do not add duplicate
                    // entries.
                    overlayItems = new ArrayList<OverlayItem>();
                    ViewColorUtils.addOverlayItem(R.drawable.thum1, R.drawable.background1, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum2, R.drawable.background2, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum3, R.drawable.background3, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum4, R.drawable.background4, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum5, R.drawable.background5, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum6, R.drawable.background6, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum7, R.drawable.background7, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum8, R.drawable.background8, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum9, R.drawable.background9, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum10, R.drawable.background10, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum11, R.drawable.background11, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum12, R.drawable.background12, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum13, R.drawable.background13, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum14, R.drawable.background14, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum15, R.drawable.background15, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum16, R.drawable.background16, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum17, R.drawable.background17, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum18, R.drawable.background18, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum19, R.drawable.background19, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum20, R.drawable.background20, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum21, R.drawable.background21, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum22, R.drawable.background22, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum23, R.drawable.background23, overlayItems);
                    ViewColorUtils.addOverlayItem(R.drawable.thum24, R.drawable.background24, overlayItems);
                    // The 25th pair is built directly with the OverlayItem constructor rather than
                    // through the helper.
                    overlayItems.add(new OverlayItem(R.drawable.thum25, R.drawable.background25));

                    OverlayAdapter adapter = new OverlayAdapter(this, overlayItems);
                    overlayList.setAdapter(adapter);
                    // The item click listener receives this activity, so it can reach overlayItems
                    // and the overlay views.
                    overlayList.setOnItemClickListener(new OverlayItemClickListener(this));
                    break;
                //////////////////// TEXT /////////////////////////////
                case R.id.text:
                    hideAllPanels();
                    // Request code 12 is matched in onActivityResult, where the returned text
                    // image becomes a movable sticker.
                    startActivityForResult(new Intent(this, TextDemoActivity.class), 12);
                    break;
                //////////////////// EFFECT /////////////////////////////
                case R.id.effect:
                    hideAllPanels();
                    allList.setVisibility(View.VISIBLE);
                    // The effect strip is filled in onCreate, so opening it only makes it visible.
                    effectScroll.setVisibility(View.VISIBLE);
                    break;
                case R.id.ef_original:
                    // Every effect case applies the same filter to both photos, so the two halves
                    // of the frame always match.
                    EffectFilters.applyOriginal(firstImage);
                    EffectFilters.applyOriginal(secondImage);
                    break;
                case R.id.ef1:
                    EffectFilters.applyEffect1(firstImage);
                    EffectFilters.applyEffect1(secondImage);
                    break;
                case R.id.ef2:
                    EffectFilters.applyEffect2(firstImage);
                    EffectFilters.applyEffect2(secondImage);
                    break;
                case R.id.ef3:
                    EffectFilters.applyEffect3(firstImage);
                    EffectFilters.applyEffect3(secondImage);
                    break;
                case R.id.ef4:
                    EffectFilters.applyEffect4(firstImage);
                    EffectFilters.applyEffect4(secondImage);
                    break;
                case R.id.ef5:
                    EffectFilters.applyEffect5(firstImage);
                    EffectFilters.applyEffect5(secondImage);
                    break;
                case R.id.ef6:
                    EffectFilters.applyEffect6(firstImage);
                    EffectFilters.applyEffect6(secondImage);
                    break;
                case R.id.ef7:
                    EffectFilters.applyEffect7(firstImage);
                    EffectFilters.applyEffect7(secondImage);
                    break;
                case R.id.ef8:
                    EffectFilters.applyEffect8(firstImage);
                    EffectFilters.applyEffect8(secondImage);
                    break;
                case R.id.ef9:
                    EffectFilters.applyEffect9(firstImage);
                    EffectFilters.applyEffect9(secondImage);
                    break;
                case R.id.ef10:
                    EffectFilters.applyEffect10(firstImage);
                    EffectFilters.applyEffect10(secondImage);
                    break;
                case R.id.ef11:
                    EffectFilters.applyEffect11(firstImage);
                    EffectFilters.applyEffect11(secondImage);
                    break;
                case R.id.ef12:
                    EffectFilters.applyEffect12(firstImage);
                    EffectFilters.applyEffect12(secondImage);
                    break;
                case R.id.ef13:
                    EffectFilters.applyEffect13(firstImage);
                    EffectFilters.applyEffect13(secondImage);
                    break;
                case R.id.ef14:
                    EffectFilters.applyEffect14(firstImage);
                    EffectFilters.applyEffect14(secondImage);
                    break;
                case R.id.ef15:
                    EffectFilters.applyEffect15(firstImage);
                    EffectFilters.applyEffect15(secondImage);
                    break;
                case R.id.ef16:
                    EffectFilters.applyEffect16(firstImage);
                    EffectFilters.applyEffect16(secondImage);
                    break;
                case R.id.ef17:
                    EffectFilters.applyEffect17(firstImage);
                    EffectFilters.applyEffect17(secondImage);
                    break;
                case R.id.ef18:
                    EffectFilters.applyEffect18(firstImage);
                    EffectFilters.applyEffect18(secondImage);
                    break;
                case R.id.ef19:
                    EffectFilters.applyEffect19(firstImage);
                    EffectFilters.applyEffect19(secondImage);
                    break;
                case R.id.ef20:
                    EffectFilters.applyEffect20(firstImage);
                    EffectFilters.applyEffect20(secondImage);
                    break;
                case R.id.ef21:
                    EffectFilters.applyEffect21(firstImage);
                    EffectFilters.applyEffect21(secondImage);
                    break;
                case R.id.ef22:
                    EffectFilters.applyEffect22(firstImage);
                    EffectFilters.applyEffect22(secondImage);
                    break;
                //////////////////// STICKER /////////////////////////////
                case R.id.stickers:
                    hideAllPanels();
                    allList.setVisibility(View.VISIBLE);
                    stickersList.setVisibility(View.VISIBLE);

                    // 32 resource ids, added in order so that list position n maps to sticker n+1.
                    stickerResIds = new ArrayList<>();

                    stickerResIds.add(R.drawable.sticker1);
                    stickerResIds.add(R.drawable.sticker2);
                    stickerResIds.add(R.drawable.sticker3);
                    stickerResIds.add(R.drawable.sticker4);
                    stickerResIds.add(R.drawable.sticker5);
                    stickerResIds.add(R.drawable.sticker6);
                    stickerResIds.add(R.drawable.sticker7);
                    stickerResIds.add(R.drawable.sticker8);
                    stickerResIds.add(R.drawable.sticker9);
                    stickerResIds.add(R.drawable.sticker10);
                    stickerResIds.add(R.drawable.sticker11);
                    stickerResIds.add(R.drawable.sticker12);
                    stickerResIds.add(R.drawable.sticker13);
                    stickerResIds.add(R.drawable.sticker14);
                    stickerResIds.add(R.drawable.sticker15);
                    stickerResIds.add(R.drawable.sticker16);
                    stickerResIds.add(R.drawable.sticker17);
                    stickerResIds.add(R.drawable.sticker18);
                    stickerResIds.add(R.drawable.sticker19);
                    stickerResIds.add(R.drawable.sticker20);
                    stickerResIds.add(R.drawable.sticker21);
                    stickerResIds.add(R.drawable.sticker22);
                    stickerResIds.add(R.drawable.sticker23);
                    stickerResIds.add(R.drawable.sticker24);
                    stickerResIds.add(R.drawable.sticker25);
                    stickerResIds.add(R.drawable.sticker26);
                    stickerResIds.add(R.drawable.sticker27);
                    stickerResIds.add(R.drawable.sticker28);
                    stickerResIds.add(R.drawable.sticker29);
                    stickerResIds.add(R.drawable.sticker30);
                    stickerResIds.add(R.drawable.sticker31);
                    stickerResIds.add(R.drawable.sticker32);

                    stickerAdapter = new StickerAdapter(this, stickerResIds);
                    stickersList.setAdapter(stickerAdapter);

                    stickersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Each tap creates a new sticker view; earlier stickers stay in the
                            // frame.
                            currentSticker = new StickerImageView(Edit_Activity.this, listener);
                            selectedStickerRes = stickerResIds.get(position);
                            currentSticker.setImageResource(selectedStickerRes);
                            Random ran = new Random();
                            // nextInt can return a negative value; subtracting twice the value
                            // flips its sign, for example -7 - (2 × -7) = 7.
                            stickerId = ran.nextInt();
                            if (stickerId < 0) {
                                stickerId = stickerId - (2 * stickerId); // Making it positive
                            }
                            currentSticker.setId(stickerId);
                            // Recording the id is what lets hideStickerControls find this view
                            // later among mainFrame's children.
                            stickerIds.add(stickerId);
                            // Tapping a sticker shows its control handles again after they were
                            // hidden by a panel change or a tap on the frame.
                            currentSticker.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((StickerImageView) v).setControlItemsHidden(false);
                                }
                            });
                            // FrameLayout draws later children on top, so the newest sticker sits
                            // above the photos and above earlier stickers.
                            mainFrame.addView(currentSticker);
                        }
                    });
                    break;

                case R.id.bright_btn:
                    hideAllPanels();
                    allList.setVisibility(View.VISIBLE);
                    brightnessSeek.setVisibility(View.VISIBLE);
                    break;
                case R.id.save:
                    // Clears sticker handles and panels before drawing, so the handles are not
                    // rendered into the saved image.
                    hideAllPanels();
                    View content = mainFrame;
                    // mainFrame must already be laid out, because Bitmap.createBitmap throws for
                    // zero width or height; ARGB_8888 keeps the alpha channel that the crop scan
                    // below reads.
                    Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    content.draw(canvas);

                    // The minimums start past the far edge and the maximums start at -1, so if no
                    // pixel is opaque the maximums stay below the minimums.
                    int minX = bitmap.getWidth();
                    int minY = bitmap.getHeight();
                    int maxX = -1;
                    int maxY = -1;

                    // Visits every pixel with getPixel and reads alpha from the top byte; any
                    // pixel with alpha above 0 widens the bounding box.
                    for (int y = 0; y < bitmap.getHeight(); y++) {
                        for (int x = 0; x < bitmap.getWidth(); x++) {
                            if (((bitmap.getPixel(x, y) >> 24) & 0xFF) > 0) {
                                if (x < minX) minX = x;
                                if (x > maxX) maxX = x;
                                if (y < minY) minY = y;
                                if (y > maxY) maxY = y;
                            }
                        }
                    }

                    // For example, opaque pixels spanning x 10 to 109 and y 5 to 54 give a crop of
                    // 100 × 50 starting at (10, 5).
                    if (maxX < minX || maxY < minY) {
                        bitmap = null; // Image is completely transparent
                    } else {
                        bitmap = Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
                    }

                    // The cropped bitmap, or null for a fully transparent frame, is published
                    // before the write is attempted, so it is set even when saving fails.
                    BitmapHolder.savedBitmap = bitmap;

                    // The album folder sits under the public DCIM directory; the boolean from
                    // mkdirs is ignored, so an existing folder is fine.
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Photo Book Dual Photo Editor");
                    folder.mkdirs();
                    // The name is a timestamp from year down to seconds plus a .jpeg extension, so
                    // names sort by save time.
                    String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    fileName = fileName + ".jpeg";
                    File file = new File(folder, fileName);
                    file.renameTo(file);
                    String fileUri = "file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Photo Book Dual Photo Editor/" + fileName;
                    BitmapHolder.savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Photo Book Dual Photo Editor/" + fileName;
                    OutputStream outStream = null;
                    try {
                        outStream = new FileOutputStream(file);
                        // JPEG has no alpha channel, so transparency left inside the cropped box
                        // is not kept in the file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                        // Asks the media scanner to index the new file so it appears in gallery
                        // apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(fileUri)));
                        Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // The write failed, so neither the path nor the saving dialog is kept.
                        e.printStackTrace();
                        BitmapHolder.savedPath = null;
                        Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
                        break;
                    } finally {
                        try {
                            // Closes the stream if the try block exited before its own close;
                            // closing an already closed FileOutputStream has no effect.
                            if (outStream != null) outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached only when the write succeeded, because the catch block leaves the
                    // switch with break.
                    progressDialog = ProgressDialog.show(Edit_Activity.this, "Please Wait", "Image Is Saving");
                    Handler handler = new Handler();
                    // A Handler created with no arguments uses the current thread's looper, here
                    // the main thread, so SaveCompleteRunnable runs on the UI thread about one
                    // second later.
                    handler.postDelayed(new SaveCompleteRunnable(this), 1000);
                    break;

                ///////////// CLOSE THE SCROLL VIEW ALL LIST /////////////////////////
                case R.id.close_all_list:
                    // The close button only hides panels and sticker handles; nothing that was
                    // applied is undone.
                    hideAllPanels();
                    break;
                case R.id.main_frm:
                    // Unlike hideAllPanels, this leaves any open panel visible and hides only the
                    // sticker handles.
                    hideStickerControls();
                    break;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                if (requestCode == 12) {
                    // The text screen returns its image through the static
                    // TextDemoActivity.textBitmap, which is then tracked with a random id exactly
                    // like an image sticker.
                    currentSticker = new StickerImageView(Edit_Activity.this, listener);
                    currentSticker.setImageBitmap(TextDemoActivity.textBitmap);
                    Random ran = new Random();
                    stickerId = ran.nextInt();
                    if (stickerId < 0) {
                        stickerId = stickerId - (2 * stickerId); // Making it positive
                    }

                    currentSticker.setId(stickerId);
                    stickerIds.add(stickerId);
                    currentSticker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((StickerImageView) v).setControlItemsHidden(false);
                        }
                    });
                    mainFrame.addView(currentSticker);
                }
                if (requestCode == REQUEST_CODE) {
                    // data is read only after RESULT_OK; the URI is passed on as a string extra
                    // under the key "image_Uri".
                    imageUri = data.getData();
                    // Start the new activity and pass the image URI as an extra data
                    Intent intent = new Intent(Edit_Activity.this, CropActivity.class);
                    intent.putExtra("image_Uri", imageUri.toString());
                    startActivity(intent);

                    // This editor closes once the crop screen starts, so it is not on the back
                    // stack behind CropActivity.
                    finish();
                }
                if (requestCode == REQUEST_CODE1) {
                    imageUri1 = data.getData();
                    // Start the new activity and pass the image URI as an extra data
                    Intent intent = new Intent(Edit_Activity.this, CropActivity1.class);
                    intent.putExtra("image_Uri1", imageUri1.toString());
                    startActivity(intent);

                    // Same hand-off as for the first photo, using CropActivity1 and the extra key
                    // "image_Uri1".
                    finish();
                }

            }
        }

        @Override
        public void onBackPressed() {
            startActivity(new Intent(Edit_Activity.this, MainActivity.class));
            finish();
        }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, and only if the posted setup has already
        // created it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The banner resumes only after the activity has resumed, which mirrors the order used in
        // onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
