// Stand-in for the ad SDK's start-up status, which no registry here serves.
package unnamed;

public class InitializationStatus {
}
