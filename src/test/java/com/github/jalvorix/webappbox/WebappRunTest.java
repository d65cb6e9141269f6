/*
 * Tests running a webapp, with WebappActivity and LauncherActivity each started by an intent
 * carrying the webapp's id as an extra. The main test stores two rules, an exact one for the start
 * page and a regex for the rest of the site. It checks that each loaded page applies its own rule
 * to the WebView settings and the window, that links outside the webapp's patterns go to other
 * apps through ACTION_VIEW, and that Back walks the WebView history before closing. The other
 * tests cover the default rule from preferences, the intent flag each launch mode sets, and an
 * unknown id.
 */
package com.github.jalvorix.webappbox;

import static com.github.jalvorix.webappbox.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.preference.PreferenceManager;
import android.view.WindowManager;
import android.webkit.WebView;

import com.github.jalvorix.webappbox.activity.LauncherActivity;
import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.activity.WebappActivity;
import com.github.jalvorix.webappbox.data.LaunchMode;
import com.github.jalvorix.webappbox.data.Orientation;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.data.UserAgent;
import com.github.jalvorix.webappbox.model.DatabaseManager;
import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.UserAgentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebappRunTest {
    private static ActivityController<WebappActivity> run(long id) {
        // setup drives the activity through create, start and resume, so the first page has been
        // loaded when this returns.
        return Robolectric.buildActivity(WebappActivity.class,
                new Intent().putExtra(LauncherActivity.EXTRA_WEBAPP_ID, id)).setup();
    }

    private static WebView webView(WebappActivity activity) {
        return views(activity.getWindow().getDecorView(), WebView.class).get(0);
    }

    private static boolean fullScreen(WebappActivity activity) {
        // Full screen is read from the window's layout flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void runsTheWebappWithTheRuleOfEachPage() {
        MainActivity main = start();
        // create saves the webapp through the UI and returns its list id, which selects the
        // webapp's own component.
        long id = create(main, "Example", "https://example.com/");
        UserAgent desktop = new UserAgent(0, "Desktop", "Mozilla/5.0 (X11)");
        new UserAgentManager(new DatabaseManager(main)).insert(desktop);
        WebappComponent component = AppApplication.get(main).getWebappComponent(id);
        // The webapp's pattern covers every example.com URL, and anything else counts as outside
        // the webapp.
        component.getPatternManager().insert(new URLPattern(0, "https://example\\.com/.*", true));
        // The exact rule for the start page is inserted first, so it wins over the regex rule for
        // that URL.
        component.getRuleManager().insert(new Rule(0, new URLPattern(0, "https://example.com/", false), Color.RED,
                150, LaunchMode.STANDARD, Orientation.LANDSCAPE, true, desktop, false));
        component.getRuleManager().insert(new Rule(0, new URLPattern(0, "https://example\\.com/.*", true),
                Color.BLUE, 90, LaunchMode.STANDARD, Orientation.PORTRAIT, false, null, true));

        ActivityController<WebappActivity> controller = run(id);
        WebappActivity activity = controller.get();
        WebView webView = webView(activity);
        // The title is the webapp's name, and the start page runs under the first rule: JavaScript
        // off, zoom 150, the Desktop string, full screen, landscape and a red status bar.
        assertEquals("Example", activity.getTitle().toString());
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.getSettings().getJavaScriptEnabled());
        assertEquals(150, webView.getSettings().getTextZoom());
        assertEquals("Mozilla/5.0 (X11)", webView.getSettings().getUserAgentString());
        assertTrue(fullScreen(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        // the window turns as the rule asks and keeps its page
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // assertSame shows that the landscape change kept the same activity instead of recreating
        // it.
        assertSame(activity, controller.configurationChange(land).get());

        // Returning true means the client handles the link itself. A URL inside the patterns is
        // loaded in the same WebView, and the regex rule then applies.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/page"));
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(90, webView.getSettings().getTextZoom());
        assertFalse(fullScreen(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());

        // A URL outside the patterns also returns true, but it fires an ACTION_VIEW intent with
        // that URL while the WebView stays on /page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.org/"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.org/", outside.getDataString());
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
        // a link that no app opens leaves the page as it is
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "whatsapp://send"));

        // the history the WebView keeps of the two pages
        shadowOf(webView).pushEntryToHistory("https://example.com/");
        shadowOf(webView).pushEntryToHistory("https://example.com/page");
        // With two history entries, the first Back calls goBack once and keeps the activity; the
        // second Back finds no page to go back to and finishes.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWebappWithoutRulesRunsWithTheDefaultRule() {
        MainActivity main = start();
        long id = create(main, "Example", "https://example.com/");
        // These go into the default shared preferences that the default rule is read from, so a
        // webapp with no rules runs with zoom 130 and JavaScript off.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("text_zoom", 130)
                .putBoolean("javascript", false).apply();
        WebView webView = webView(run(id).get());
        assertEquals(130, webView.getSettings().getTextZoom());
        assertFalse(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void eachLaunchModeGivesItsFlag() {
        MainActivity main = start();
        long id = create(main, "Example", "https://example.com/");
        RuleManager rules = AppApplication.get(main).getWebappComponent(id).getRuleManager();
        Rule rule = null;
        // Only one rule exists at a time, because the previous one is deleted before the next is
        // inserted, so the exact rule for the start URL always carries the current mode.
        for (LaunchMode mode : LaunchMode.values()) {
            if (rule != null) {
                rules.delete(rule);
            }
            rule = new Rule(0, new URLPattern(0, "https://example.com/", false), Color.BLACK, 100, mode,
                    Orientation.UNSPECIFIED, false, null, true);
            rules.insert(rule);
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                    new Intent().putExtra(LauncherActivity.EXTRA_WEBAPP_ID, id)).setup().get();
            // Only the three launch flags are compared, so any other flags the launcher adds do
            // not matter; each mode's getFlag must equal that masked value.
            int flags = shadowOf(launcher).getNextStartedActivity().getFlags();
            assertEquals(mode.getFlag(), flags & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
        }
    }

    @Test
    public void anUnknownWebappSaysSoAndCloses() {
        // No webapp has id 42 in a fresh database, so the activity shows a toast, finishes and
        // starts nothing.
        WebappActivity activity = run(42).get();
        assertEquals("Unknown webapp", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
