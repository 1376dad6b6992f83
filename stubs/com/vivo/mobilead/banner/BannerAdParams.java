/*
 * Stand-in for the vivo ad SDK's request parameters, which no package registry serves: the
 * position (unit) id of the ad to load.
 */
package com.vivo.mobilead.banner;

public class BannerAdParams {
    private final String positionId;

    private BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}
