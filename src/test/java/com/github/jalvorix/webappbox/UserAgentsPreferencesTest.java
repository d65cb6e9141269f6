/*
 * Tests the user agent list and the settings screen. User agents are added, renamed, deleted and
 * validated through the list and its dialog, where the name and the string must both be non-empty
 * and each must be unique. The preferences test shows that the settings' values make up the rule
 * returned for a URL that no rule covers. It also shows that deleting the chosen user agent drops
 * it from that rule, and that Clear data removes cookies.
 */
package com.github.jalvorix.webappbox;

import static com.github.jalvorix.webappbox.Screens.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SeekBarPreference;
import android.support.v7.preference.TwoStatePreference;
import android.webkit.CookieManager;

import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.data.LaunchMode;
import com.github.jalvorix.webappbox.data.Orientation;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.UserAgent;
import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.model.DatabaseManager;
import com.github.jalvorix.webappbox.model.UserAgentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UserAgentsPreferencesTest {
    private static void enterUserAgent(MainActivity activity, String name, String value) {
        // The name goes to field 0 and the string to field 1; null leaves a field as it is.
        type(dialog(activity), name, value);
        ok(activity);
    }

    @Test
    public void addsEditsAndDeletesUserAgents() {
        MainActivity activity = start();
        menu(activity, R.id.user_agents);
        menu(activity, R.id.add);
        enterUserAgent(activity, "Mobile", "Mozilla/5.0 (Linux; Android 15) Mobile");
        menu(activity, R.id.add);
        enterUserAgent(activity, "Desktop", "Mozilla/5.0 (X11; Linux x86_64)");
        // The list is sorted by name, so Desktop comes before Mobile although it was added later.
        assertEquals(Arrays.asList("Desktop", "Mobile"), items(activity));
        // Row 1 is Mobile. Renaming it with a null value keeps its string, and Phone still sorts
        // after Desktop.
        tap(activity, 1);
        enterUserAgent(activity, "Phone", null);
        assertEquals(Arrays.asList("Desktop", "Phone"), items(activity));
        // The long press deletes Desktop, leaving only the renamed agent.
        longPress(activity, 0);
        assertEquals(Collections.singletonList("Phone"), items(activity));
    }

    @Test
    public void refusesEmptyFieldsAndAUsedNameOrString() {
        MainActivity activity = start();
        menu(activity, R.id.user_agents);
        menu(activity, R.id.add);
        enterUserAgent(activity, "Desktop", "Mozilla/5.0 (X11)");
        menu(activity, R.id.add);
        // With both fields empty, both show Required and the dialog stays open for the next
        // attempts.
        enterUserAgent(activity, "", "");
        assertEquals("Required", error(dialog(activity), 0));
        assertEquals("Required", error(dialog(activity), 1));
        // A used name with a new string refuses only the name, and the string field's error is
        // cleared.
        enterUserAgent(activity, "Desktop", "Other");
        assertEquals("Another user agent already has this name", error(dialog(activity), 0));
        assertNull(error(dialog(activity), 1));
        // A new name with a used string refuses only the string.
        enterUserAgent(activity, "Other", "Mozilla/5.0 (X11)");
        assertNull(error(dialog(activity), 0));
        assertEquals("Another user agent already has this string", error(dialog(activity), 1));
        // None of the refused entries was added.
        assertEquals(Collections.singletonList("Desktop"), items(activity));
    }

    @Test
    public void thePreferencesMakeTheDefaultRuleAndClearData() {
        MainActivity activity = start();
        UserAgentManager userAgents = new UserAgentManager(new DatabaseManager(activity));
        UserAgent desktop = new UserAgent(0, "Desktop", "Mozilla/5.0 (X11)");
        userAgents.insert(desktop);
        WebappComponent component = AppApplication.get(activity).getWebappComponent(Webapp.NO_ID);
        // Before any setting changes, the rule for a URL that nothing covers is black, zoom 100,
        // STANDARD, UNSPECIFIED, not full screen, with no user agent and JavaScript on.
        Rule rule = component.getRuleManager().getRule("https://example.com/");
        assertEquals(Arrays.asList(Color.BLACK, 100, LaunchMode.STANDARD, Orientation.UNSPECIFIED, false, null, true),
                Arrays.asList(rule.getColor(), rule.getTextZoom(), rule.getLaunchMode(), rule.getOrientation(),
                        rule.getFullScreen(), rule.getUserAgent(), rule.getJsEnabled()));

        menu(activity, R.id.settings);
        // The settings screen is the current PreferenceFragmentCompat. Values are set on its
        // preferences directly, and each one is read back through getRule with no save step.
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) screen(activity);
        ((ListPreference) preferences.findPreference("color")).setValue("#1976D2");
        ((SeekBarPreference) preferences.findPreference("text_zoom")).setValue(150);
        ((ListPreference) preferences.findPreference("launch_mode")).setValue("NEW_DOCUMENT");
        ((ListPreference) preferences.findPreference("orientation")).setValue("PORTRAIT");
        ((TwoStatePreference) preferences.findPreference("full_screen")).setChecked(true);
        ListPreference userAgent = (ListPreference) preferences.findPreference("user_agent");
        // The user agent choices list the WebView's own first and then each stored agent by name;
        // the value of an agent is its id as a string.
        assertEquals(Arrays.asList("The WebView's own", "Desktop"), Arrays.asList(userAgent.getEntries()));
        userAgent.setValue(String.valueOf(desktop.getId()));
        ((TwoStatePreference) preferences.findPreference("javascript")).setChecked(false);
        // The rule is fetched again, and all seven fields now follow the preferences.
        rule = component.getRuleManager().getRule("https://example.com/");
        assertEquals(Arrays.asList(Color.parseColor("#1976D2"), 150, LaunchMode.NEW_DOCUMENT, Orientation.PORTRAIT,
                true, "Desktop", false), Arrays.asList(rule.getColor(), rule.getTextZoom(), rule.getLaunchMode(),
                rule.getOrientation(), rule.getFullScreen(), rule.getUserAgent().getName(), rule.getJsEnabled()));

        userAgents.delete(desktop);
        // After the chosen user agent is deleted, the same lookup returns a rule with no user
        // agent.
        assertNull(component.getRuleManager().getRule("https://example.com/").getUserAgent());

        // A cookie is set first, so that clearing has something to remove.
        CookieManager.getInstance().setCookie("https://example.com/", "session=1");
        assertTrue(CookieManager.getInstance().hasCookies());
        // Clicking clear_data removes the cookies and confirms with a toast.
        preferences.findPreference("clear_data").performClick();
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals("Web data cleared", ShadowToast.getTextOfLatestToast());
    }
}
