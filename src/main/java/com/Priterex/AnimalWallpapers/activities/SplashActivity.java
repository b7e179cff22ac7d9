/*
 * Shows the splash layout for SPLASH_DISPLAY_LENGTH milliseconds (5000), then fades into
 * MainActivity and finishes itself; onDestroy drops the pending callback.
 */
package com.Priterex.AnimalWallpapers.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.Priterex.AnimalWallpapers.R;
import com.Priterex.AnimalWallpapers.utils.AnimUtil;

public class SplashActivity extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(this::handleScreenNavigation, SPLASH_DISPLAY_LENGTH);
    }

    private void handleScreenNavigation() {
        AnimUtil.getInstance().setFirstActivity(SplashActivity.this)
                .fadeInActivityTransition(MainActivity.class)
                .build();
        // Finishing after starting MainActivity removes the splash from the back stack, so a back
        // press in MainActivity does not return here.
        finish();
    }


    @Override
    public void onBackPressed() {
        AnimUtil.getInstance().onBackPressed(this);
    }

    /**
     * A splash left before its delay ends opens nothing later.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
