package ar.com.calnolio.apptransporte;

import app.tucumantransporte.R;

/**
 * Gives the custom views their attribute arrays under one name; each index follows the order in
 * attrs.xml.
 */
public final class AppResourceHelper {
    /**
     * Attribute arrays of the app's custom views, as declared in res/values/attrs.xml.
     */
    public static final class Styleables {
        /** [0] font asset path */
        public static final int[] CustomFontHelper = R.styleable.CustomFontHelper;
        /** [0] end colour, [1] start colour */
        public static final int[] GradientView = R.styleable.GradientView;
    }
}
