// Stand-in for the ad SDK's full-screen ad, which no registry here serves: loading hands the
// callback an ad at once, and showing it opens a plain dialog in place of an ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setPadding(64, 64, 64, 64);
        dialog.setContentView(text);
        dialog.show();
    }
}
