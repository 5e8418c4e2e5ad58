// Stand-in for the ad SDK's ad request, which no registry here serves.
package unnamed;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
