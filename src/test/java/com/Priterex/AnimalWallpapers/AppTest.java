/*
 * Robolectric tests with native graphics that run the app's screens. They cover the splash timing,
 * the grid and Picasso loading, taps with and without the interstitial, the pager and
 * TouchImageView zoom, the back animation, the menu intents and sampled decoding. Main-looper time
 * moves only when a test calls idle or idleFor, so delayed posts run exactly when a test allows
 * them. Host starts screens from the intents the app itself builds, so each step follows the app's
 * own path.
 */
package com.Priterex.AnimalWallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.Priterex.AnimalWallpapers.activities.FullScreenActivity;
import com.Priterex.AnimalWallpapers.activities.MainActivity;
import com.Priterex.AnimalWallpapers.activities.SplashActivity;
import com.Priterex.AnimalWallpapers.utils.GloxeyConstants;
import com.Priterex.AnimalWallpapers.utils.TouchImageView;
import com.Priterex.AnimalWallpapers.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Wallpaper ids in display order; grid items and pixels are compared against this list.
     */
    private final List<Integer> ids = GloxeyConstants.getImageList();

    @Before
    public void setUp() throws Exception {
        // Without this, AnimUtil's state and Picasso's cache from an earlier test would carry over
        // into this one.
        Host.newProcess();
    }

    @Test
    public void splashFadesIntoTheGridAfterFiveSecondsAndFinishes() throws Exception {
        Activity splash = Host.start(Host.launcherIntent());
        // At 4500 ms nothing has started yet; 500 ms more reaches exactly 5000 ms, so the two
        // checks pin the delay from both sides.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() throws Exception {
        // The splash is built directly here so the test can drive its lifecycle by hand after
        // Back.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // Android then takes the finishing screen down.
        splash.pause().stop().destroy();
        // A full 5 s after the destroy, no start has happened, so no delayed launch outlives the
        // finished splash.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void gridShowsTheWallpapersInOrderLoadedByPicasso() throws Exception {
        GridView grid = startMain().findViewById(R.id.gvMain);
        // This count must equal ids.size(), which the loop below checks item by item.
        assertEquals(86, grid.getCount());
        for (int i = 0; i < ids.size(); i++) {
            assertEquals(ids.get(i), grid.getItemAtPosition(i));
        }
        // The cell at position 4 is already laid out; Host.settle polls for up to 2 s until
        // Picasso sets its drawable.
        ImageView cell = grid.getChildAt(4).findViewById(R.id.ivPhotoGallery);
        Host.settle(() -> cell.getDrawable() != null);
        // The cell's top-left pixel is compared with a full decode of the same resource, which
        // shows the cell holds this wallpaper and not another.
        assertEquals(colourOf(ids.get(4)), ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void aTapOpensTheWallpaperOnceWithAndWithoutTheAd() throws Exception {
        MainActivity main = startMain();
        // The first tap finds the interstitial loaded and opens the screen when the ad closes; the
        // ad is then used up, so the second tap opens it at once.
        for (int position : new int[]{3, 5}) {
            // tap returns the intent the click started, and -1 means it carried no position.
            assertEquals(position, tap(main, position).getIntExtra("Position", -1));
            // No second start is queued, so each tap opens exactly one screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void fullScreenOpensAtItsPositionOverAllWallpapers() throws Exception {
        ViewPager pager = openFullScreen(7).findViewById(R.id.pgrFullScreen);
        // All 86 ids become pages, not only the ones near position 7.
        assertEquals(86, pager.getAdapter().getCount());
        assertEquals(7, pager.getCurrentItem());
        // shownImage picks the page on screen, not one of the neighbours the pager keeps built.
        Bitmap shown = ((BitmapDrawable) shownImage(pager).getDrawable()).getBitmap();
        assertEquals(colourOf(ids.get(7)), shown.getPixel(0, 0));
    }

    @Test
    public void pinchZoomsTheWallpaperAndADragThenMovesIt() throws Exception {
        ViewPager pager = openFullScreen(0).findViewById(R.id.pgrFullScreen);
        TouchImageView image = shownImage(pager);
        float fitted = matrixValue(image, Matrix.MSCALE_X);
        // A fitted image has no overflow, so it cannot scroll and the pager would take a
        // horizontal drag.
        assertFalse(image.canScrollHorizontally(1));
        // Both fingers start farther apart than the smallest span that a pinch needs.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 200));
        // Index 1 shifted into the action bits means the second finger went down; TouchImageView
        // then stops the pager from intercepting.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 200, 280, 200));
        // The span grows from 240 (40 to 280) by 40 per move, to 520 (-100 to 420) after seven
        // moves. That is about 2.17 times the start, under MAX_ZOOM of 4, so no clamp applies.
        for (int spread = 1; spread <= 7; spread++) {
            pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40 - 20 * spread, 200, 280 + 20 * spread, 200));
        }
        // Pointer 1 lifts, so TouchImageView keeps pointer 0 and sets last to (-100, 200) for the
        // next one-finger move.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -100, 200, 420, 200));
        assertTrue(matrixValue(image, Matrix.MSCALE_X) > fitted);
        assertTrue(image.canScrollHorizontally(1));
        float x = matrixValue(image, Matrix.MTRANS_X);
        // A one-finger move from -100 to -140 pans by -40. The zoomed image still reaches past the
        // right edge, so keepInside does not undo the pan.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -140, 200));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, -140, 200));
        assertTrue(matrixValue(image, Matrix.MTRANS_X) < x);
    }

    @Test
    public void backFromTheWallpaperFadesOut() throws Exception {
        // The full-screen screen is started from the intent the grid tap produced, as the app
        // would start it.
        Activity full = Host.start(tap(startMain(), 2));
        full.onBackPressed();
        assertTrue(full.isFinishing());
        assertEquals(R.anim.stay, shadowOf(full).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(full).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void menuItemsOpenTheStoreAndShareTheApp() throws Exception {
        MainActivity main = startMain();
        // The expected page is the store details address followed by the package name, built the
        // same way as Utils.storePage.
        String page = "https://play.google.com/store/apps/details?id=com.Priterex.AnimalWallpapers";
        // The menuFacebook item is expected to start a view intent for the developer store page.
        shadowOf(main).clickMenuItem(R.id.menuFacebook);
        // The intents are read from the application's shadow because Utils starts them from the
        // application context.
        assertView("https://play.google.com/store/apps/developer?id=Priterex", shadowOf(app).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.menuRateUs);
        assertView(page, shadowOf(app).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.menuShareApp);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The flag sits on the chooser, since Utils adds it to the intent it actually starts.
        assertNotEquals(0, chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is app_name, a space, then the store page.
        assertEquals("Animal Wallpapers " + page, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sampledDecodingShrinksByPowersOfTwoNeverBelowTheRequestedSize() {
        // The wallpapers are 1080 x 1920.
        assertSize(540, 960, Utils.decodeSampledBitmapFromResource(app.getResources(), ids.get(0), 500, 500));
        // For 1080x1920 at 500x500, 2 gives 540x960 and 4 would make 270 < 500, so the size is
        // 540x960. At 200x300, 4 gives 270x480 and 8 would make 135 < 200. At 600x500, half of
        // 1080 is 540 < 600, so the size stays 1.
        assertSize(270, 480, Utils.decodeSampledBitmapFromResource(app.getResources(), ids.get(0), 200, 300));
        assertSize(1080, 1920, Utils.decodeSampledBitmapFromResource(app.getResources(), ids.get(0), 600, 500));
    }

    private MainActivity startMain() throws Exception {
        return Host.start(new Intent(app, MainActivity.class));
    }

    /**
     * Taps a grid cell and returns what the tap starts, once any ad has closed.
     */
    private static Intent tap(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gvMain);
        // The position doubles as the item id; the child view is the visible cell at that
        // position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // This runs the ad's posted load and close callbacks, so any start that waits for the ad
        // to close has happened.
        shadowOf(getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private FullScreenActivity openFullScreen(int position) throws Exception {
        return Host.start(new Intent(app, FullScreenActivity.class).putExtra("Position", position));
    }

    private static TouchImageView shownImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page whose left edge equals the pager's scroll offset is on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.ivPhotoGallery);
            }
        }
        throw new AssertionError("no page shown");
    }

    private int colourOf(int id) {
        // This is a full decode without sampling, used as the reference colour.
        return BitmapFactory.decodeResource(app.getResources(), id).getPixel(0, 0);
    }

    private static float matrixValue(ImageView image, int index) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Matrix.getValues fills a row-major 3x3 array, so index holds constants such as MSCALE_X
        // and MTRANS_X.
        return values[index];
    }

    /**
     * A touch event with one pointer for each x, y pair.
     */
    private static MotionEvent touch(int action, float... xy) {
        // There is one pointer per pair; an odd trailing value would be dropped.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, which the ACTION_POINTER_* index bits in the tests
            // rely on.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, buttons, device, edge flags, source
        // and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
        // The flag is required because the start comes from the application context, outside any
        // activity task.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }
}
