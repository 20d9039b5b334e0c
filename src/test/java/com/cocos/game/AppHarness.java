/*
 * Base for the Robolectric tests. It swaps System.out for a buffer before each test and restores
 * it afterwards, so answer() can find the printed JSBridge.resolve calls and parse their JSON.
 * idle(), banner() and bannerShows() let tests run pending ad loads and inspect the activity's
 * view tree.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/**
 * Reads what the engine stand-in prints, so a test sees each answer the script side gets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void capturePrinted() {
        // JUnit makes a new instance for each test method, so every test starts with an empty
        // buffer; autoflush is on.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restorePrinted() {
        System.setOut(stdout);
    }

    protected String printed() {
        return printed.toString();
    }

    /**
     * The last answer to the callback id, or null when there is none.
     */
    protected JSONObject answer(int callbackId) throws JSONException {
        String call = "JSBridge.resolve(" + callbackId + ", ";
        String found = null;
        // Scans every line so that a later answer to the same id wins. For id 1 the prefix
        // JSBridge.resolve(1, does not match JSBridge.resolve(12, because of the comma.
        for (String line : printed().split("\n")) {
            int at = line.indexOf(call);
            if (at >= 0) {
                // The JSON argument is the text between the prefix and the last ); on the line.
                found = line.substring(at + call.length(), line.lastIndexOf(");"));
            }
        }
        return found == null ? null : new JSONObject(found);
    }

    /**
     * Lets the ads that are loading finish.
     */
    static void idle() {
        // Advances the main looper's clock by one second and runs what falls due, which covers
        // tasks posted with up to a one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The banner in the activity's content, or null.
     */
    static IronSourceBannerLayout banner(Activity app) {
        return find(app.findViewById(android.R.id.content));
    }

    private static IronSourceBannerLayout find(View view) {
        // Depth-first search, and the first banner found wins.
        if (view instanceof IronSourceBannerLayout) {
            return (IronSourceBannerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                IronSourceBannerLayout banner = find(((ViewGroup) view).getChildAt(i));
                if (banner != null) {
                    return banner;
                }
            }
        }
        return null;
    }

    static boolean bannerShows(Activity app) {
        IronSourceBannerLayout banner = banner(app);
        // A banner counts only when it is in the tree, visible up its whole parent chain (isShown)
        // and has at least one child, so a hidden or empty layout reads false.
        return banner != null && banner.isShown() && banner.getChildCount() > 0;
    }
}
