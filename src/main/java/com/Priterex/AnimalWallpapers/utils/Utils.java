package com.Priterex.AnimalWallpapers.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.Priterex.AnimalWallpapers.R;
import com.Priterex.AnimalWallpapers.app.AppController;

/**
 * Store links for the main menu, and sampled decoding for the full-screen pages.
 */
public class Utils {

    public static void moreApps() {
        // This is the application context, so it must not be called before AppController's
        // onCreate.
        Context context = AppController.getInstance();
        startActivity(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.store_developer_url))));
    }

    public static void rateUs() {
        Context context = AppController.getInstance();
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(context))));
    }

    public static void shareApp() {
        Context context = AppController.getInstance();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " " + storePage(context));
        // The new-task flag goes on the chooser, since the chooser is what gets started.
        startActivity(context, Intent.createChooser(share, context.getString(R.string.menu_share_app)));
    }

    private static String storePage(Context context) {
        // The store URL ends just before the package name. The tests expect "…details?id="
        // followed by the package.
        return context.getString(R.string.store_details_url) + context.getPackageName();
    }

    // Started from the application context, outside any task, so each needs its own.
    private static void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads only the bounds first, then decodes with the largest power-of-two sample size that
     * keeps both sides at least the requested size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns no bitmap and fills only outWidth and
        // outHeight.
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        // For 1080 x 1920 with 500 x 500 requested, 2 gives 540 x 960, which is kept; 4 gives 270
        // < 500, so the loop stops at 2.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
