/*
 * Robolectric tests that drive MainActivity through its list, long-press menu and editor to
 * create, rename, delete and launch webapps. Each result is checked in the visible list, and the
 * third test follows the launch through LauncherActivity. The first test also reads the database
 * with fresh managers. The screen helpers come from Screens, and longPressMenu stands in for a
 * long press on a row.
 */
package com.github.jalvorix.webappbox;

import static com.github.jalvorix.webappbox.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.jalvorix.webappbox.activity.LauncherActivity;
import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.activity.WebappActivity;
import com.github.jalvorix.webappbox.data.LaunchMode;
import com.github.jalvorix.webappbox.data.Orientation;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.fragment.WebappEditorFragment;
import com.github.jalvorix.webappbox.model.DatabaseManager;
import com.github.jalvorix.webappbox.model.PatternManager;
import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.WebappManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebappsTest {
    /** Picks an item of the long-press menu of the webapp at that position of the list. */
    static void longPressMenu(MainActivity activity, int position, int itemId) {
        // The item overrides getMenuInfo so the activity receives the view, position and id that a
        // real long press on that row of the list would carry.
        ListView list = list(activity);
        activity.onContextItemSelected(new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(list.getChildAt(position), position,
                        list.getItemIdAtPosition(position));
            }
        });
        // Lets work posted by the chosen action run before the caller asserts on the list.
        idle();
    }

    @Test
    public void createsRenamesDeletesAndKeepsWebapps() {
        MainActivity activity = start();
        long beta = create(activity, "Beta", "https://beta.example.com/");
        long alpha = create(activity, "Alpha", "https://alpha.example.com/");
        // Alpha is listed first although Beta was created first.
        assertEquals(Arrays.asList("Alpha", "Beta"), items(activity));

        // Position 1 is Beta; only its name changes, and the check at the end shows its URL and id
        // stay.
        longPressMenu(activity, 1, R.id.edit);
        type(screen(activity).getView(), "Gamma");
        menu(activity, R.id.save);
        assertEquals(Arrays.asList("Alpha", "Gamma"), items(activity));

        // Alpha is given a pattern and a rule so the delete below can be shown to remove them with
        // the webapp.
        WebappComponent component = AppApplication.get(activity).getWebappComponent(alpha);
        URLPattern pattern = new URLPattern(0, "https://alpha\\.example\\.com/.*", true);
        component.getPatternManager().insert(pattern);
        component.getRuleManager().insert(new Rule(0, pattern, 0, 100, LaunchMode.STANDARD,
                Orientation.UNSPECIFIED, false, null, true));
        // After the rename the list is Alpha, Gamma, so position 0 is Alpha.
        longPressMenu(activity, 0, R.id.delete);
        assertEquals(Arrays.asList("Gamma"), items(activity));

        // what a new Application finds in the same database
        DatabaseManager database = new DatabaseManager(activity.getApplicationContext());
        List<String> names = new ArrayList<>();
        for (Webapp webapp : new WebappManager(activity, database).getWebapps()) {
            // Joining name, URL and id makes one string show that Gamma is the old Beta row, not a
            // new one.
            names.add(webapp.getName() + " " + webapp.getUrl() + " " + webapp.getId());
        }
        assertEquals(Arrays.asList("Gamma https://beta.example.com/ " + beta), names);
        // Fresh managers for Alpha's id find nothing, so its pattern and rule rows went with it.
        assertTrue(new PatternManager(alpha, database).getPatterns().isEmpty());
        assertTrue(new RuleManager(alpha, database, null, null).getRules().isEmpty());
    }

    @Test
    public void refusesAnEmptyAnInvalidAndAUsedUrl() {
        MainActivity activity = start();
        create(activity, "A", "https://a.example.com/");
        menu(activity, R.id.new_app);
        View editor = screen(activity).getView();
        // Each URL is refused for its own reason: empty, malformed with a space and no scheme, and
        // exactly the start URL of webapp A.
        String[] urls = {"", "a.example.com/x y", "https://a.example.com/"};
        String[] errors = {"Required", "Not a valid http or https URL", "Another webapp already starts at this URL"};
        for (int i = 0; i < urls.length; i++) {
            type(editor, "B", urls[i]);
            menu(activity, R.id.save);
            // A refused save leaves the editor open, so the same editor view is reused for the
            // next URL.
            assertTrue(screen(activity) instanceof WebappEditorFragment);
            assertEquals(errors[i], error(editor, 1));
        }
        // Leaving the editor without a valid save adds nothing to the list.
        activity.onBackPressed();
        idle();
        assertEquals(Arrays.asList("A"), items(activity));
    }

    @Test
    public void aTapLaunchesTheWebappAndAnUnknownIdIsRefused() {
        MainActivity activity = start();
        long id = create(activity, "A", "https://a.example.com/");
        tap(activity, 0);
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(id, launch.getLongExtra(LauncherActivity.EXTRA_WEBAPP_ID, 0));

        // LauncherActivity forwards the same webapp id to WebappActivity and finishes itself.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Intent run = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebappActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(id, run.getLongExtra(LauncherActivity.EXTRA_WEBAPP_ID, 0));
        assertTrue(launcher.isFinishing());

        // Only one webapp exists here, so id + 1 names none.
        ActivityController<LauncherActivity> unknown = Robolectric.buildActivity(LauncherActivity.class,
                new Intent().putExtra(LauncherActivity.EXTRA_WEBAPP_ID, id + 1)).setup();
        assertEquals(null, shadowOf(unknown.get()).getNextStartedActivity());
        assertEquals("Unknown webapp", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.get().isFinishing());
    }
}
