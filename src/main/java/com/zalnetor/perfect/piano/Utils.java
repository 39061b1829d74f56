/*
 * Applies the bundled Roboto Medium asset font to a text view through either of two matching
 * overloads.
 */
package com.zalnetor.perfect.piano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

@SuppressLint("DefaultLocale")
public class Utils {

    public static final String DEV_ACC_NAME = "Sample Apps Studio";

    public static void setFont(Activity activity, TextView txtView) {
        // The font is loaded from assets again on every call; a missing asset makes
        // createFromAsset throw.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "ROBOTO-MEDIUM.TTF");
        txtView.setTypeface(font);
    }

    public static void setFont(Context mContext, TextView txtView) {
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-MEDIUM.TTF");
        txtView.setTypeface(font);
    }

}
