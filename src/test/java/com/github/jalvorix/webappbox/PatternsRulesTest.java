/*
 * Tests a webapp's URL pattern list and rule editor through the UI, and the pattern and rule
 * lookup of the managers directly. Pattern editing is checked for a saved webapp and for a new
 * one, whose pattern must be stored under the id it gets at Save. The pattern dialog is checked to
 * refuse an empty entry, a broken regex, a non-URL and a duplicate. The rule test sets every field
 * of a rule, saves it, reopens it to check each value, and deletes it. The last test checks
 * first-match order and the fallback rule and pattern behaviour.
 */
package com.github.jalvorix.webappbox;

import static com.github.jalvorix.webappbox.Screens.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.support.v7.widget.SwitchCompat;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.data.LaunchMode;
import com.github.jalvorix.webappbox.data.Orientation;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.data.UserAgent;
import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.fragment.RuleEditorFragment;
import com.github.jalvorix.webappbox.model.DatabaseManager;
import com.github.jalvorix.webappbox.model.PatternManager;
import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.UserAgentManager;
import com.github.jalvorix.webappbox.widget.AppSpinner;
import com.github.jalvorix.webappbox.widget.ColorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatternsRulesTest {
    /** Adds or edits a pattern in the dialog the list opened, and presses OK. */
    private static void enterPattern(MainActivity activity, String text, boolean regex) {
        // With one text, type fills only the first EditText; the first CheckBox is the regex flag.
        // OK leaves the dialog open when the input is refused, which the refusal test relies on.
        View dialog = dialog(activity);
        type(dialog, text);
        views(dialog, CheckBox.class).get(0).setChecked(regex);
        ok(activity);
    }

    /** The view of that type at index in the current screen, in layout order. */
    private static <T extends View> T view(MainActivity activity, Class<T> type, int index) {
        // The index counts views of that type across the whole screen, so it depends on the order
        // of views in the screen's layout.
        return views(screen(activity).getView(), type).get(index);
    }

    private static boolean shows(MainActivity activity, String text) {
        // True only if a TextView below the screen has exactly that text and isShown, meaning it
        // and all its ancestors are visible.
        return views(screen(activity).getView(), TextView.class).stream()
                .anyMatch(view -> view.isShown() && text.contentEquals(view.getText()));
    }

    private static void pick(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        idle();
    }

    @Test
    public void editsThePatternsOfASavedWebappAndOfANewOne() {
        MainActivity activity = start();
        create(activity, "Saved", "https://saved.example.com/");
        WebappsTest.longPressMenu(activity, 0, R.id.edit);
        click(screen(activity).getView(), "URL patterns");
        menu(activity, R.id.add);
        // A regex pattern with escaped dots is added first, then a plain one; the assertion shows
        // that the list keeps insertion order.
        enterPattern(activity, "https://saved\\.example\\.com/.*", true);
        menu(activity, R.id.add);
        enterPattern(activity, "https://saved.example.com/", false);
        assertEquals(Arrays.asList("https://saved\\.example\\.com/.*", "https://saved.example.com/"), items(activity));
        // Tapping row 1 opens the dialog filled with the stored text, and OK then replaces that
        // pattern in place rather than adding a new one.
        tap(activity, 1);
        assertEquals("https://saved.example.com/", views(dialog(activity), EditText.class).get(0).getText().toString());
        enterPattern(activity, "https://saved.example.com/home", false);
        // A long press on row 0 deletes the regex pattern, leaving only the edited plain one.
        longPress(activity, 0);
        assertEquals(Collections.singletonList("https://saved.example.com/home"), items(activity));

        // The two back presses return from the pattern list to the editor, and from the editor to
        // the main list.
        activity.onBackPressed();
        activity.onBackPressed();
        menu(activity, R.id.new_app);
        click(screen(activity).getView(), "URL patterns");
        menu(activity, R.id.add);
        enterPattern(activity, "https://new\\.example\\.com/.*", true);
        // Back goes from the pattern list to the still unsaved editor; the checks after Save show
        // the pattern was stored under the new webapp's id.
        activity.onBackPressed();
        idle();
        type(screen(activity).getView(), "New", "https://new.example.com/");
        menu(activity, R.id.save);
        // The new webapp is the only one, so row 0 gives its id; a fresh PatternManager reads from
        // the database what was stored.
        long id = list(activity).getItemIdAtPosition(0);
        List<URLPattern> saved = new PatternManager(id, new DatabaseManager(activity)).getPatterns();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getRegex());
        // The regex flag was kept, and the regex matches a deeper path on the same site.
        assertTrue(saved.get(0).matches("https://new.example.com/page"));
    }

    @Test
    public void refusesAnEmptyABrokenRegexANonUrlAndADuplicatePattern() {
        MainActivity activity = start();
        menu(activity, R.id.new_app);
        click(screen(activity).getView(), "URL patterns");
        menu(activity, R.id.add);
        enterPattern(activity, "https://example.com/", false);
        // Each row holds the text, the regex flag and the expected error of field 0: an empty
        // text, a regex with an unclosed group, a text that is no http(s) URL, and the pattern
        // already added above.
        String[][] refused = {{"", "false", "Required"}, {"https://(", "true", "Invalid regex: Unclosed group"},
                {"example com", "false", "Not a valid http or https URL"},
                {"https://example.com/", "false", "This pattern already exists"}};
        // One Add opens one dialog, and each refused entry is retried in that same dialog because
        // it stays open while its input is refused.
        menu(activity, R.id.add);
        for (String[] pattern : refused) {
            enterPattern(activity, pattern[0], Boolean.parseBoolean(pattern[1]));
            assertEquals(pattern[2], error(dialog(activity), 0));
        }
        // None of the refused entries was added.
        assertEquals(Collections.singletonList("https://example.com/"), items(activity));
    }

    @Test
    public void editsTheRulesOfAWebapp() {
        MainActivity activity = start();
        // The user agent is inserted straight into the database, so the rule editor's user agent
        // picker has one entry after the WebView's own.
        UserAgentManager userAgents = new UserAgentManager(new DatabaseManager(activity));
        UserAgent desktop = new UserAgent(0, "Desktop", "Mozilla/5.0 (X11; Linux x86_64)");
        userAgents.insert(desktop);
        create(activity, "Site", "https://site.example.com/");
        WebappsTest.longPressMenu(activity, 0, R.id.edit);
        click(screen(activity).getView(), "Rules");
        menu(activity, R.id.add);

        assertTrue(screen(activity) instanceof RuleEditorFragment);
        // These are a new rule's defaults: black, 100% zoom, switch 0 (Full screen) off, switch 1
        // (Enable JavaScript) on, and the WebView's own user agent.
        assertEquals(Color.BLACK, view(activity, ColorView.class, 0).getColor());
        assertEquals(100, view(activity, SeekBar.class, 0).getProgress());
        assertTrue(shows(activity, "100%"));
        assertFalse(view(activity, SwitchCompat.class, 0).isChecked());
        assertTrue(view(activity, SwitchCompat.class, 1).isChecked());
        assertTrue(shows(activity, "The WebView's own"));

        // The pattern field is the rule editor's only text field, and the first CheckBox marks the
        // pattern as a regex.
        type(screen(activity).getView(), "https://site\\.example\\.com/.*");
        view(activity, CheckBox.class, 0).setChecked(true);
        click(screen(activity).getView(), "Status bar colour");
        // Picks the third entry of the colour list; after the rule is reopened, the assertion
        // shows it is #D32F2F.
        pick(2);
        view(activity, SeekBar.class, 0).setProgress(150);
        // The spinners are set by enum ordinal, so their items follow the declaration order of
        // LaunchMode and Orientation.
        view(activity, AppSpinner.class, 0).setSelection(LaunchMode.CLEAR_TOP.ordinal());
        view(activity, AppSpinner.class, 1).setSelection(Orientation.LANDSCAPE.ordinal());
        click(screen(activity).getView(), "User agent");
        // Position 1 is the first entry after the WebView's own, which is the Desktop agent
        // inserted above.
        pick(1);
        // Clicking the labels toggles the switches: full screen turns on and JavaScript turns off.
        click(screen(activity).getView(), "Full screen");
        click(screen(activity).getView(), "Enable JavaScript");
        assertTrue(shows(activity, "150%"));
        assertTrue(shows(activity, "Desktop"));
        menu(activity, R.id.save);
        // Saving returns to the rule list, where each rule is shown as its pattern text.
        assertEquals(Collections.singletonList("https://site\\.example\\.com/.*"), items(activity));

        tap(activity, 0);
        assertEquals(Color.parseColor("#D32F2F"), view(activity, ColorView.class, 0).getColor());
        assertEquals(150, view(activity, SeekBar.class, 0).getProgress());
        assertEquals(LaunchMode.CLEAR_TOP.ordinal(), view(activity, AppSpinner.class, 0).getSelectedItemPosition());
        assertEquals(Orientation.LANDSCAPE.ordinal(), view(activity, AppSpinner.class, 1).getSelectedItemPosition());
        assertTrue(shows(activity, "Desktop"));
        assertTrue(view(activity, SwitchCompat.class, 0).isChecked());
        assertFalse(view(activity, SwitchCompat.class, 1).isChecked());
        assertTrue(view(activity, CheckBox.class, 0).isChecked());
        // Only the zoom is changed and saved again; reopening row 0 checks that the existing rule
        // was updated.
        view(activity, SeekBar.class, 0).setProgress(80);
        menu(activity, R.id.save);
        tap(activity, 0);
        assertEquals(80, view(activity, SeekBar.class, 0).getProgress());
        activity.onBackPressed();
        idle();
        // Back to the rule list, where a long press deletes the only rule.
        longPress(activity, 0);
        assertTrue(items(activity).isEmpty());
    }

    @Test
    public void getRuleTakesTheFirstMatchingRuleElseTheDefault() {
        MainActivity activity = start();
        // The component for Webapp.NO_ID is driven directly through its managers, without the UI.
        WebappComponent component = AppApplication.get(activity).getWebappComponent(Webapp.NO_ID);
        RuleManager rules = component.getRuleManager();
        // Rules are tried in insertion order: /about matches both patterns but gets the first
        // rule's zoom of 120, and /blog matches only the second rule, which comes back as the very
        // object inserted.
        rules.insert(new Rule(0, new URLPattern(0, "https://example\\.com/a.*", true), Color.RED, 120,
                LaunchMode.STANDARD, Orientation.UNSPECIFIED, false, null, true));
        Rule site = new Rule(0, new URLPattern(0, "https://example\\.com/.*", true), Color.BLUE, 130,
                LaunchMode.STANDARD, Orientation.UNSPECIFIED, false, null, true);
        rules.insert(site);
        assertEquals(120, rules.getRule("https://example.com/about").getTextZoom());
        assertSame(site, rules.getRule("https://example.com/blog"));
        // A URL that no pattern matches gets a fallback rule with zoom 100 and no pattern.
        Rule fallback = rules.getRule("https://other.example.org/");
        assertEquals(100, fallback.getTextZoom());
        assertNull(fallback.getPattern());

        PatternManager patterns = component.getPatternManager();
        // While no pattern exists every URL matches. Once a plain pattern is added, only its exact
        // text matches, so /page is refused.
        assertTrue(patterns.matches("https://anywhere.example.org/"));
        patterns.insert(new URLPattern(0, "https://example.com/", false));
        assertTrue(patterns.matches("https://example.com/"));
        assertFalse(patterns.matches("https://example.com/page"));
    }
}
