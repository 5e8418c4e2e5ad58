// Stand-in for the ad SDK's start-up, which no registry here serves: it is ready at once.
package unnamed;

import android.content.Context;

public class AdsInitializer {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
