package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import cylatec.watereffectphotoeditor.Activity.Edit_Activity;

/**
 * Keeps the loaded interstitial in the editor, which shows it once a picture has been saved.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Edit_Activity activity;

    public InterstitialLoadCallback(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
