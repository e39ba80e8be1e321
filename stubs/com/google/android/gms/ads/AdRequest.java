package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads SDK: a request that the ad stand-in ignores, since no ad is loaded.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
