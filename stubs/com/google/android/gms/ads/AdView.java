// Stand-in for the AdMob SDK's AdView: a plain View that layouts inflate. loadAd fetches
// nothing; it only shows a grey placeholder bar where the banner would stand.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * This class extends View, while the AdMob SDK's AdView is a ViewGroup that holds the banner.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(Color.LTGRAY);
    }
}
