/*
 * Stand-in for the Toasty library's configuration (not served by any registry). Only the Config
 * chain is called: apply() makes that Config the one in force.
 */
package es.dmoral.toasty;

import android.graphics.Typeface;

public class Toasty {
    private static Config config = new Config();

    public static class Config {
        private boolean tintIcon = true;
        private int textSize = 16;
        private Typeface typeface = Typeface.DEFAULT;
        private boolean allowQueue = true;

        public static Config getInstance() {
            return new Config();
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.config = this;
        }
    }
}
