package com.Priterex.AnimalWallpapers;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.Priterex.AnimalWallpapers.utils.AnimUtil;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The host's part that Robolectric leaves out: the manifest's content providers, which Android
 * starts before the app, and the start of the activities the app asks for.
 */
public class Host {

    /**
     * What a new process of the app starts with: Robolectric keeps the app's static state from
     * test to test, so the singletons of AnimUtil and Picasso are dropped; then the providers are
     * started.
     */
    public static void newProcess() throws Exception {
        // These names must match the private static fields. A rename makes getDeclaredField throw
        // NoSuchFieldException.
        Field animUtil = AnimUtil.class.getDeclaredField("mInstance");
        animUtil.setAccessible(true);
        animUtil.set(null, null);
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // Providers start after the reset, as they would in a process whose statics are still
        // empty.
        startProviders();
    }

    @SuppressWarnings("unchecked")
    private static void startProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class named in the manifest must be on the test classpath, or
            // Class.forName throws.
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The intent needs an explicit component, since the class is looked up by its name.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets background work (Picasso's loads and their batching delay) go on and runs what it posts
     * to the main thread, until done or for 2 s at most.
     */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 40 × 50 ms = 2 s. The sleep gives background threads real time, and idleFor
        // moves the main looper's clock to run what they posted.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
