/*
 * Start screen: it shows the start_app layout with no title bar, loads a banner ad, and requests
 * an interstitial that displays itself as soon as it loads. The start and rateus handlers open the
 * piano screen or view the URI held in R.string.rate. Pressing back opens ExitActivity and
 * finishes this activity.
 */
package com.zalnetor.perfect.piano;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
    private InterstitialAd interstitialAd;

    /**
     * Takes a View so it can serve as a click handler; it opens main_piano.
     */
    public void start(View v) {
        Intent intent = new Intent(this.getBaseContext(),
                main_piano.class);
        startActivity(intent);

    }

    /**
     * Sends ACTION_VIEW for the URI string resource; startActivity throws
     * ActivityNotFoundException if no app handles it.
     */
    public void rateus(View v) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(getResources().getString(R.string.rate)));
        startActivity(goToMarket);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.start_app);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        load();
    }

    /**
     * The interstitial is shown from onAdLoaded, so it appears whenever loading finishes. A failed
     * load is ignored and nothing is shown.
     */
    public void load() {
        // 1. Instantiate an interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));

        // 2. Set a listener to be notified when an interstitial is loaded
        //    and ready to display.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // 3. Display an interstitial when prepared.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        // 4. Dynamically attach a LoadAdRequest
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Returns true for every key, so each key event counts as handled. Back opens ExitActivity and
     * then finishes this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyCode = 8;
            Intent intent = new Intent(this.getApplicationContext(),
                    ExitActivity.class);
            startActivity(intent);
            finish();
        }
        super.onKeyDown(keyCode, event);
        return true;
    }
}
