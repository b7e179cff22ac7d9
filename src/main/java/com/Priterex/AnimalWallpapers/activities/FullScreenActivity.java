/*
 * Shows the wallpapers from GloxeyConstants.getImageList full screen, one per page through
 * FullScreenImageAdapter, and sends Back to AnimUtil so that leaving plays its transition.
 */
package com.Priterex.AnimalWallpapers.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.Priterex.AnimalWallpapers.R;
import com.Priterex.AnimalWallpapers.adapters.FullScreenImageAdapter;
import com.Priterex.AnimalWallpapers.utils.AnimUtil;
import com.Priterex.AnimalWallpapers.utils.GloxeyConstants;

/**
 * Full-screen pager over the wallpapers, opened at the index MainActivity passes as "Position".
 */
public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        ViewPager viewPager = findViewById(R.id.pgrFullScreen);
        viewPager.setAdapter(new FullScreenImageAdapter(this, GloxeyConstants.getImageList()));
        // If the intent has no "Position" extra, the pager opens on page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }

    @Override
    public void onBackPressed() {
        // There is no super call; AnimUtil finishes the screen, and AppTest expects stay as the
        // enter animation and fade_out as the exit animation.
        AnimUtil.getInstance().onBackPressed(this);
    }
}
