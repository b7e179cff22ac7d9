/*
 * Starts activities and finishes them with paired enter and exit animations, and runs a bounce
 * animation on views. All state lives in one lazily created singleton. A fluent chain that begins
 * at setFirstActivity or setCustomAnimationOnBackPressed records the activity, the intent and the
 * animation ids, and IntentBundle.build acts on them, so each chain must finish before another
 * begins. onBackPressed finishes an activity and derives its exit animation from the enter
 * animation recorded last, or from one popped off a stack of earlier launches when addToBackStack
 * was used.
 */
package com.Priterex.AnimalWallpapers.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.Priterex.AnimalWallpapers.R;

import java.util.Stack;

/*
 *
 * Activity Fragment
 *      AnimUtil.getInstance().startBubbleAnimation(buttonView);
 *
 * Activity Class
 *      AnimUtil.getInstance().setFirstActivity(this)
 *                               .enterActivityTransition(CategoryActivity.class)
 *                               .setBundle(bundle)
 *                               .build();
 *
 *
 *          OR
 *
 *      AnimUtil.getInstance().setFirstActivity(this)
 *                             .fadeInActivityTransition(CategoryActivity.class)
 *                             .build();
 *
 *
 *      AnimUtil.getInstance().setCustomAnimationOnBackPressed(this)
 *                               .setEnterScreenAnimation(R.anim.slide_in_right)
 *                               .setExitScreenAnimation(R.anim.stay)
 *                               .build();
 */
public class AnimUtil {

    /**
     * Zero stands for no animation; passed to overridePendingTransition, it plays none for that
     * side.
     */
    private static final int EMPTY_DRAWABLE = 0;
    private static AnimUtil mInstance = null;
    @AnimRes
    private int enterScreenDrawableId;
    @AnimRes
    private int exitScreenDrawableId;

    private Intent intent;
    private Activity activity;

    /**
     * Stays as last set by addToBackStack across later builds; cleanUpMemory does not reset it.
     */
    private boolean shouldAddToStack;
    private boolean isCustomAnimationBackPress = false;
    private ArrayMap<Activity, Integer> activityAnimationMap;
    /**
     * Each pushed entry maps one launching activity to the enter animation it used, so a later
     * back press can restore that animation.
     */
    private Stack<ArrayMap<Activity, Integer>> activityStack = new Stack<>();
    /**
     * Set by startActivityForResult(true); the next onBackPressed clears it and skips the stack
     * pop for that press.
     */
    private boolean activityResult;
    private int activityRequestCode;

    // Bounce Effect Variables
    private double mAmplitude = 0.01;
    private double mFrequency = 0;

    AnimUtil() {
    }

    /**
     * Synchronized so that two threads cannot each create an instance; cleanUpMemory clears
     * mInstance, so the next call builds a new one with an empty stack and default flags.
     */
    public static synchronized AnimUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AnimUtil();
        }
        return mInstance;
    }

    /**
     * Begins a launch chain; the returned Transitions must pick a target class before IntentBundle
     * can add extras, because that step creates the intent.
     */
    public Transitions setFirstActivity(Activity activity) {
        this.activity = activity;
        return new Transitions();
    }

    /**
     * Uses the bounce resource with the default amplitude 0.01 and frequency 0, which gives a
     * plain exponential settle with no oscillation.
     */
    public void startBubbleAnimation(View view) {
        Animation slide = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
        slide.setInterpolator(new BounceEffectInterpolator(mAmplitude, mFrequency));
        view.startAnimation(slide);
    }

    public void startBubbleAnimation(View view, double amplitude, double frequency, long durationMillis) {
        Animation slide = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
        slide.setDuration(durationMillis);
        slide.setInterpolator(new BounceEffectInterpolator(amplitude, frequency));
        view.startAnimation(slide);
    }

    private void setAnimations(@AnimRes int enterScreenDrawableId, @AnimRes int exitScreenDrawableId) {
        this.enterScreenDrawableId = enterScreenDrawableId;
        this.exitScreenDrawableId = exitScreenDrawableId;
    }

    private int getEnterScreenDrawableId() {
        return enterScreenDrawableId;
    }

    private int getExitScreenDrawableId() {
        return exitScreenDrawableId;
    }

    private void setEnterScreenDrawableId(int enterScreenDrawableId) {
        this.enterScreenDrawableId = enterScreenDrawableId;
    }

    private void setExitScreenDrawableId(int exitScreenDrawableId) {
        this.exitScreenDrawableId = exitScreenDrawableId;
    }

    public CustomEnterScreenDrawable setCustomAnimationOnBackPressed(Activity activity) {
        this.isCustomAnimationBackPress = true;
        this.activity = activity;
        return new CustomEnterScreenDrawable();
    }

    /**
     * Example: after a fadeInActivityTransition launch without addToBackStack,
     * enterScreenDrawableId is fade_in, so the screen below gets R.anim.stay and the closing one
     * gets fade_out.
     */
    public void onBackPressed(Activity activity) {
        activity.finish();
        if (activityResult) {
            activityResult = false;
        } else if (!activityStack.isEmpty()) {
            ArrayMap<Activity, Integer> activityAnimationMap = activityStack.pop();
            // Each map holds a single entry, so index 0 is the activity that pushed it, and its
            // value is the enter animation to reverse.
            enterScreenDrawableId = activityAnimationMap.get(activityAnimationMap.keyAt(0));
        }
        checkPreviousTransition();
        activity.overridePendingTransition(R.anim.stay, getExitScreenDrawableId());
    }

    private void checkPreviousTransition() {
        // Unlisted ids, including stay and zero, give no exit animation.
        switch (getEnterScreenDrawableId()) {
            case R.anim.fade_in:
                setExitScreenDrawableId(R.anim.fade_out);
                break;
            case R.anim.slide_in_right:
                setExitScreenDrawableId(R.anim.slide_out_right);
                break;
            case R.anim.push_down_in:
                setExitScreenDrawableId(R.anim.push_up_out);
                break;
            case R.anim.slide_down:
                setExitScreenDrawableId(R.anim.slide_up);
                break;
            case R.anim.slide_in_zoom:
                setExitScreenDrawableId(R.anim.slide_out_zoom);
                break;
            default:
                setExitScreenDrawableId(EMPTY_DRAWABLE);
        }
    }


    /**
     * Resets the custom back-press mode and both ids, and drops the singleton so that the next
     * getInstance starts fresh.
     */
    private void cleanUpMemory() {
        isCustomAnimationBackPress = false;
        mInstance = null;
        exitScreenDrawableId = EMPTY_DRAWABLE;
        enterScreenDrawableId = EMPTY_DRAWABLE;
    }

    public class IntentBundle {

        public IntentBundle setBundle(Bundle bundle) {
            intent.putExtras(bundle);
            return this;
        }

        public IntentBundle addToBackStack(boolean isAdd) {
            shouldAddToStack = isAdd;
            return this;
        }

        public IntentBundle startActivityForResult(boolean isResult) {
            activityResult = isResult;
            return this;
        }

        public IntentBundle setRequestCode(int requestCode) {
            activityRequestCode = requestCode;
            return this;
        }

        /**
         * In custom back-press mode the builder only finishes the activity with the chosen
         * animations and starts nothing; cleanUpMemory then clears that mode, so the next build
         * starts its activity again.
         */
        public void build() {
            if (isCustomAnimationBackPress) {
                activity.finish();
                activity.overridePendingTransition(getEnterScreenDrawableId(), getExitScreenDrawableId());
                cleanUpMemory();
            } else {
                if (shouldAddToStack) {
                    // The map is pushed before the launch and keyed by the launching activity, so
                    // onBackPressed in the next screen can pop it.
                    activityAnimationMap = new ArrayMap<>();
                    activityAnimationMap.put(activity, getEnterScreenDrawableId());
                    activityStack.push(activityAnimationMap);
                }
                if (activityResult) {
                    activity.startActivityForResult(intent, activityRequestCode);
                } else {
                    activity.startActivity(intent);
                }
                activity.overridePendingTransition(getEnterScreenDrawableId(), getExitScreenDrawableId());
            }
        }
    }

    /**
     * Step of a custom chain: the enter id set here is kept on the singleton and read again by
     * build and by checkPreviousTransition.
     */
    public class CustomEnterScreenDrawable {
        public CustomExitScreenDrawable setEnterScreenAnimation(@AnimRes int enterScreenDrawableId) {
            AnimUtil.this.enterScreenDrawableId = enterScreenDrawableId;
            return new CustomExitScreenDrawable();
        }
    }

    public class CustomExitScreenDrawable {
        public IntentBundle setExitScreenAnimation(@AnimRes int exitScreenDrawableId) {
            AnimUtil.this.exitScreenDrawableId = exitScreenDrawableId;
            setAnimations(getEnterScreenDrawableId(), getExitScreenDrawableId());
            return new IntentBundle();
        }
    }

    /**
     * Each method builds the intent for the target class and records its enter animation with stay
     * as the exit. customDrawableTransition records neither and leaves both to the custom chain,
     * without turning on the back-press mode.
     */
    public class Transitions {
        public <T> IntentBundle enterActivityTransition(Class<T> clazz) {
            intent = new Intent(activity, clazz);
            setAnimations(R.anim.slide_in_right, R.anim.stay);
            return new IntentBundle();
        }

        public <T> IntentBundle fadeInActivityTransition(Class<T> clazz) {
            intent = new Intent(activity, clazz);
            setAnimations(R.anim.fade_in, R.anim.stay);
            return new IntentBundle();
        }

        public <T> IntentBundle topRevealActivityTransition(Class<T> clazz) {
            intent = new Intent(activity, clazz);
            setAnimations(R.anim.slide_down, R.anim.stay);
            return new IntentBundle();
        }

        public <T> IntentBundle topFadeRevealActivityTransition(Class<T> clazz) {
            intent = new Intent(activity, clazz);
            setAnimations(R.anim.push_down_in, R.anim.stay);
            return new IntentBundle();
        }

        public <T> IntentBundle zoomInActivityTransition(Class<T> clazz) {
            intent = new Intent(activity, clazz);
            setAnimations(R.anim.slide_in_zoom, R.anim.stay);
            return new IntentBundle();
        }

        public <T> CustomEnterScreenDrawable customDrawableTransition(Class<T> clazz) {
            intent = new Intent(activity, clazz);
            return new CustomEnterScreenDrawable();
        }
    }

    public class BounceEffectInterpolator implements Interpolator {
        double mAmplitude = 0.02;
        double mFrequency = 0.5;

        public BounceEffectInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        /**
         * Returns 1 - e^(-t/amplitude) * cos(frequency * t), which is 0 at t = 0 and settles
         * toward 1. With amplitude 0.01 and frequency 0, t = 0.05 gives 1 - e^-5 ≈ 0.993, so the
         * value is near 1 early; a nonzero frequency adds swings around 1.
         */
        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
}
