package com.vungle.warren;

/* Stand-in for the Vungle SDK (an ad service, not served): ad options and the banner sizes. */
public class AdConfig {
    public enum AdSize {
        VUNGLE_MREC(300, 250),
        BANNER_LEADERBOARD(728, 90),
        BANNER(320, 50),
        BANNER_SHORT(300, 50);

        private final int width;
        private final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** Every size here is shown by the banner calls. */
        public static boolean isBannerAdSize(AdSize size) {
            // Accepts VUNGLE_MREC too; the real check rejects it.
            return size != null;
        }
    }
}
