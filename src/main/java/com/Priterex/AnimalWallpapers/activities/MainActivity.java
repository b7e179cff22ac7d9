/*
 * Shows the wallpaper gallery as a grid with a banner ad and an interstitial ad, and opens
 * FullScreenActivity for a tapped image. onCreate builds the grid from
 * GloxeyConstants.getImageList() and loads the banner. It then loads the interstitial, whose close
 * callback shares the tap handling. The tapped index is kept in a field because navigation may
 * happen later, from the ad's close callback, rather than inside the tap. The banner follows the
 * activity's pause, resume and destroy calls, and both back presses and the launch go through the
 * shared AnimUtil singleton so their animations pair up.
 */
package com.Priterex.AnimalWallpapers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.Priterex.AnimalWallpapers.R;
import com.Priterex.AnimalWallpapers.adapters.GalleryAdapter;
import com.Priterex.AnimalWallpapers.utils.AnimUtil;
import com.Priterex.AnimalWallpapers.utils.GAdMobHandler;
import com.Priterex.AnimalWallpapers.utils.GloxeyConstants;
import com.Priterex.AnimalWallpapers.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    private AdView adView;
    private GridView gridView;
    private InterstitialAd interstitialAd;
    /**
     * Index of the last tapped cell, kept until navigateToScreen reads it, possibly only after an
     * interstitial has been closed.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setBasicViews();
        // The interstitial is created after the grid listener is set; the listener reads the field
        // only on a tap, by which time it is assigned.
        setInterstitialAd();
    }


    private void setBasicViews() {
        adView = findViewById(R.id.adView);
        gridView = findViewById(R.id.gvMain);
        GalleryAdapter galleryAdapter = new GalleryAdapter(MainActivity.this, GloxeyConstants.getImageList());
        gridView.setAdapter(galleryAdapter);
        // A loaded ad is shown first and its close handler navigates; without one the tap
        // navigates at once, so each tap opens the screen once.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            this.position = position;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                navigateToScreen();
            }
        });
        GAdMobHandler.loadBannerAd(adView);
    }

    private void setInterstitialAd() {
        interstitialAd = GAdMobHandler.loadInterstitialAd(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            // Closing the ad starts FullScreenActivity with the stored position, in place of the tap.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                navigateToScreen();
            }
        });
    }

    private void navigateToScreen() {
        Bundle bundle = new Bundle();
        // The key "Position" carries the index into the list from GloxeyConstants.getImageList(),
        // for example 0 for the first drawable c1.
        bundle.putInt("Position", position);
        AnimUtil.getInstance().setFirstActivity(this)
                .fadeInActivityTransition(FullScreenActivity.class)
                .setBundle(bundle)
                .build();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // AnimUtil finishes this activity and picks its exit animation from the last enter
        // animation it recorded, so a screen opened with fade_in closes with fade_out.
        AnimUtil.getInstance().onBackPressed(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menuFacebook:
                Utils.moreApps();
                break;
            case R.id.menuRateUs:
                Utils.rateUs();
                break;
            case R.id.menuShareApp:
                Utils.shareApp();
                break;
        }
        // Every item, including one not matched above, is reported as handled.
        return true;
    }
}
