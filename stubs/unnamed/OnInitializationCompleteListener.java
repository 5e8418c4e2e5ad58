// Stand-in for the ad SDK's start-up callback, which no registry here serves.
package unnamed;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
