package unnamed;

import cylatec.watereffectphotoeditor.Activity.Edit_Activity;

/**
 * Keeps the loaded interstitial in the editor, which shows it once a picture has been saved.
 */
public class InterstitialLoadCallback {
    public final Edit_Activity activity;

    public InterstitialLoadCallback(Edit_Activity activity) {
        this.activity = activity;
    }

    public void onAdLoaded(InterstitialAdHelper interstitialAd) {
        activity.interstitialHelper = interstitialAd;
    }
}
