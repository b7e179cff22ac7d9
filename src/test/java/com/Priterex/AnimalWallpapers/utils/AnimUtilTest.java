/*
 * Tests AnimUtil, which launches an activity with a chosen pair of animations and later, on Back,
 * finishes a screen with the reverse of the transition that opened it. Each test resets AnimUtil
 * through Host.newProcess, because its back-pressed animations depend on state kept from earlier
 * launches. The tests cover every built-in transition and a custom one, back-stack order,
 * for-result starts, a custom back animation and the bubble animation.
 */
package com.Priterex.AnimalWallpapers.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Priterex.AnimalWallpapers.Host;
import com.Priterex.AnimalWallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimUtilTest {

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    @Test
    public void eachTransitionStartsWithItsAnimationAndBackPlaysItsReverse() {
        // These six builders line up index by index with the enter and back arrays below; the last
        // one sets bounce and stay itself.
        List<Function<AnimUtil.Transitions, AnimUtil.IntentBundle>> transitions = Arrays.asList(
                t -> t.enterActivityTransition(Activity.class),
                t -> t.fadeInActivityTransition(Activity.class),
                t -> t.topRevealActivityTransition(Activity.class),
                t -> t.topFadeRevealActivityTransition(Activity.class),
                t -> t.zoomInActivityTransition(Activity.class),
                t -> t.customDrawableTransition(Activity.class)
                        .setEnterScreenAnimation(R.anim.bounce).setExitScreenAnimation(R.anim.stay));
        // The animation each launch plays on the screen that starts; its exit is always stay.
        int[] enter = {R.anim.slide_in_right, R.anim.fade_in, R.anim.slide_down, R.anim.push_down_in,
                R.anim.slide_in_zoom, R.anim.bounce};
        // The animation Back plays on leaving; the custom transition leaves none, so 0 is
        // expected.
        int[] back = {R.anim.slide_out_right, R.anim.fade_out, R.anim.slide_up, R.anim.push_up_out,
                R.anim.slide_out_zoom, 0};
        for (int i = 0; i < enter.length; i++) {
            // A fresh screen for each round, so every pending-transition assertion reads only this
            // round's launch.
            Activity from = newScreen();
            Bundle bundle = new Bundle();
            // A distinct bundle value per round shows that setBundle's extras reach the started
            // intent.
            bundle.putInt("Position", i);
            transitions.get(i).apply(AnimUtil.getInstance().setFirstActivity(from)).setBundle(bundle).build();
            assertEquals(i, shadowOf(from).getNextStartedActivity().getIntExtra("Position", -1));
            assertAnimations(from, enter[i], R.anim.stay);
            // assertBack uses a brand-new screen, so the animation must come from AnimUtil's
            // stored state and not from the activity.
            assertBack(R.anim.stay, back[i]);
        }
    }

    @Test
    public void backPopsTheBackStackLastEntryFirst() {
        // Two launches are pushed: zoom first, then enter.
        AnimUtil.getInstance().setFirstActivity(newScreen()).zoomInActivityTransition(Activity.class).addToBackStack(true).build();
        AnimUtil.getInstance().setFirstActivity(newScreen()).enterActivityTransition(Activity.class).addToBackStack(true).build();
        // addToBackStack stays set until a launch clears it.
        AnimUtil.getInstance().setFirstActivity(newScreen()).fadeInActivityTransition(Activity.class).addToBackStack(false).build();
        // Back pops the enter launch first and then the zoom launch, and the fade launch in
        // between is not used.
        assertBack(R.anim.stay, R.anim.slide_out_right);
        assertBack(R.anim.stay, R.anim.slide_out_zoom);
    }

    @Test
    public void forResultStartsWithTheRequestCode() {
        Activity from = newScreen();
        AnimUtil.getInstance().setFirstActivity(from).enterActivityTransition(Activity.class)
                .startActivityForResult(true).setRequestCode(7).build();
        // The request code set on the builder reaches startActivityForResult.
        assertEquals(7, shadowOf(from).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void customBackPressFinishesWithItsAnimationsAndLaterTransitionsStartAgain() {
        Activity screen = newScreen();
        // The custom back finishes the given screen with the given animations and starts nothing.
        AnimUtil.getInstance().setCustomAnimationOnBackPressed(screen)
                .setEnterScreenAnimation(R.anim.slide_in_right).setExitScreenAnimation(R.anim.stay).build();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertAnimations(screen, R.anim.slide_in_right, R.anim.stay);
        Activity next = newScreen();
        // A normal transition after it still starts an activity, so the custom back did not leave
        // AnimUtil blocked.
        AnimUtil.getInstance().setFirstActivity(next).fadeInActivityTransition(Activity.class).build();
        assertNotNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void bubbleAnimationPlaysBounceWithTheBounceInterpolator() {
        View view = new View(newScreen());
        AnimUtil.getInstance().startBubbleAnimation(view);
        // Animation has no value equality, so the bubble is checked by class and duration against
        // bounce loaded directly.
        Animation bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
        assertEquals(bounce.getClass(), view.getAnimation().getClass());
        assertEquals(bounce.getDuration(), view.getAnimation().getDuration());
        assertTrue(view.getAnimation().getInterpolator() instanceof AnimUtil.BounceEffectInterpolator);
        // The last argument sets the duration and replaces bounce's own.
        AnimUtil.getInstance().startBubbleAnimation(view, 0.02, 0.5, 900);
        assertEquals(900, view.getAnimation().getDuration());
    }

    private static Activity newScreen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void assertAnimations(Activity activity, int enter, int exit) {
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(enter, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(exit, shadow.getPendingTransitionExitAnimationResourceId());
    }

    /**
     * Back on a screen that was opened last: it finishes with the given animations.
     */
    private static void assertBack(int enter, int exit) {
        Activity opened = newScreen();
        AnimUtil.getInstance().onBackPressed(opened);
        assertTrue(opened.isFinishing());
        assertAnimations(opened, enter, exit);
    }
}
