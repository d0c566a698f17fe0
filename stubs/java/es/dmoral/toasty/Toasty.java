/*
 * Stand-in for the Toasty library's configuration (not served by any registry). Only the Config
 * chain is called: its values become the config in force when apply() runs.
 */
package es.dmoral.toasty;

import android.graphics.Typeface;

public class Toasty {
    private static boolean tintIcon = true;
    private static int textSize = 16;
    private static Typeface typeface = Typeface.DEFAULT;
    private static boolean allowQueue = true;

    public static class Config {
        private boolean tintIcon = Toasty.tintIcon;
        private int textSize = Toasty.textSize;
        private Typeface typeface = Toasty.typeface;
        private boolean allowQueue = Toasty.allowQueue;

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
            Toasty.tintIcon = tintIcon;
            Toasty.textSize = textSize;
            Toasty.typeface = typeface;
            Toasty.allowQueue = allowQueue;
        }
    }
}
