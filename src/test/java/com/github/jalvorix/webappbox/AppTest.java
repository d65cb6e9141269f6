/*
 * Runs the app under Robolectric. It opens the main activity to check the first screen and the
 * about screen, clicking the about rows to check the intents, dialog, clipboard and toast they
 * produce. It also inflates row and editor layouts on their own to check data binding.
 */
package com.github.jalvorix.webappbox;

import static com.github.jalvorix.webappbox.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.databinding.CheckableItemBinding;
import com.github.jalvorix.webappbox.databinding.ClickableItemBinding;
import com.github.jalvorix.webappbox.databinding.FragmentRuleEditorBinding;
import com.github.jalvorix.webappbox.fragment.AppsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsOnTheEmptyWebappsList() {
        MainActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertTrue(screen(activity) instanceof AppsFragment);
        // Each Robolectric test starts with a fresh application, so no webapps exist yet and the
        // list is empty.
        assertEquals(0, list(activity).getCount());
    }

    @Test
    public void aboutShowsItsRowsAndEachRowActs() {
        MainActivity activity = start();
        menu(activity, R.id.about);
        View about = screen(activity).getView();
        List<String> texts = new ArrayList<>();
        for (TextView view : views(about, TextView.class)) {
            texts.add(view.getText().toString());
        }
        // Texts come in view order: a row with a summary gives its title and then its summary,
        // while the licenses and manual rows give only their titles.
        assertEquals(Arrays.asList("Version", "1.0", "GitHub", "https://github.com/jalvorix/webappbox",
                "Developer", "jalvorix@users.noreply.github.com", "Open source licenses", "Manual", "Donate",
                "jalvorix@users.noreply.github.com"), texts);

        click(about, "GitHub");
        // getNextStartedActivity takes the oldest intent not yet read, so each click is checked
        // before the next one.
        Intent homepage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, homepage.getAction());
        assertEquals("https://github.com/jalvorix/webappbox", homepage.getDataString());
        click(about, "Developer");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("jalvorix@users.noreply.github.com", mail.getData().getSchemeSpecificPart());
        click(about, "Open source licenses");
        // The licenses row opens a dialog rather than an activity; its list has three entries,
        // with the jsoup one last.
        ListView licenses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, licenses.getCount());
        assertEquals("jsoup: MIT License", licenses.getItemAtPosition(2));
        click(about, "Manual");
        Intent manual = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals("https://github.com/jalvorix/webappbox#readme", manual.getDataString());
        click(about, "Donate");
        // The donate row starts no activity: it copies the account text to the clipboard and
        // confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jalvorix@users.noreply.github.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Donation account copied", ShadowToast.getTextOfLatestToast());
    }

    private static LayoutInflater inflater() {
        // With no activity to supply a theme, the inflater gets the app theme through a
        // ContextThemeWrapper so that the app's styled widgets can inflate.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void checkableRowClickTogglesItsSwitchAndBindingsRunOnTheMainLooper() {
        CheckableItemBinding row = CheckableItemBinding.inflate(inflater());
        row.setText("Full screen");
        // setText only schedules the binding; the text is checked after the main looper has run,
        // which is what this test covers.
        idle();
        assertEquals("Full screen", row.text.getText().toString());
        row.getRoot().performClick();
        assertTrue(row.switcher.isChecked());
        // Each click toggles the switch, so two clicks bring it back to unchecked.
        row.getRoot().performClick();
        assertFalse(row.switcher.isChecked());
    }

    @Test
    public void clickableItemHidesANullSummary() {
        ClickableItemBinding item = ClickableItemBinding.inflate(inflater());
        item.setSummary("summary");
        item.executePendingBindings();
        assertEquals(View.VISIBLE, item.summaryText.getVisibility());
        // executePendingBindings applies each change at once, and a null summary must make the
        // summary view GONE rather than empty.
        item.setSummary(null);
        item.executePendingBindings();
        assertEquals(View.GONE, item.summaryText.getVisibility());
    }

    @Test
    public void includedLayoutsLandInTheirSlotsInDocumentOrder() {
        FragmentRuleEditorBinding editor = FragmentRuleEditorBinding.inflate(inflater());
        editor.executePendingBindings();
        assertEquals("User agent", editor.userAgentItem.titleText.getText().toString());
        assertEquals("Full screen", editor.fullScreenItem.text.getText().toString());
        assertEquals("Enable JavaScript", editor.enableJavascriptItem.text.getText().toString());
        // The three rows share one parent, and full screen must come before JavaScript, as in the
        // layout.
        ViewGroup rows = (ViewGroup) editor.userAgentItem.getRoot().getParent();
        assertTrue(rows.indexOfChild(editor.fullScreenItem.getRoot()) < rows.indexOfChild(editor.enableJavascriptItem.getRoot()));
        // The spinners keep the ids given in the layout.
        assertEquals(R.id.launch_mode_spinner, editor.launchModeSpinner.getId());
        assertEquals(R.id.screen_orientation_spinner, editor.orientationSpinner.getId());
    }
}
