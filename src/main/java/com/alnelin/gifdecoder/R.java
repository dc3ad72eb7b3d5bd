package com.alnelin.gifdecoder;

/**
 * R file
 */
public final class R {
    private R() {
    }

    /**
     * string resources
     */
    public static final class string {
        public static final int app_name = 2131820727;

        private string() {
        }
    }
}
