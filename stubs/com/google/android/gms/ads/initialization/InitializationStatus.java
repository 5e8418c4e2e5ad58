// Stand-in for the ad SDK's start-up status, which no registry here serves.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
