package unnamed;

import cylatec.watereffectphotoeditor.Activity.Edit_Activity;

/**
 * Runs a second after a save: closes the progress dialog and shows the interstitial, if one was
 * loaded.
 */
public class SaveCompleteRunnable implements Runnable {
    public final Edit_Activity activity;

    public SaveCompleteRunnable(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
    }
}
