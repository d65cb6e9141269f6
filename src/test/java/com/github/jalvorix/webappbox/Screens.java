/*
 * Test helpers that drive MainActivity as its user does: menus, typing into fields, clicking
 * labelled views, tapping and long-pressing list rows, and pressing OK in dialogs. Most actions
 * end by idling the main looper, so fragment transactions and posted work finish before the next
 * check. Views are found by a depth-first walk of the tree, so the indices given to type, error
 * and views follow layout order. The current screen is the fragment in the content container, and
 * the current dialog is the last fragment in the manager.
 */
package com.github.jalvorix.webappbox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jalvorix.webappbox.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens as its user does: menus, text fields, buttons, lists and dialogs. */
final class Screens {
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(MainActivity activity, int itemId) {
        // Clicks the item as if it were picked from the options menu; the idle then runs the
        // fragment changes it started.
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    static Fragment screen(MainActivity activity) {
        // The fragment placed in android.R.id.content is the current screen.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The dialog shown last. */
    private static AlertDialog alert(MainActivity activity) {
        // The last fragment in the manager must be the DialogFragment of the open dialog, or the
        // cast throws.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return (AlertDialog) ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
    }

    static View dialog(MainActivity activity) {
        return alert(activity).getWindow().getDecorView();
    }

    static void ok(MainActivity activity) {
        alert(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The views of that type below root, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        // Pre-order walk: a parent comes before its children, and children come in child index
        // order.
        List<T> views = new ArrayList<>();
        if (type.isInstance(root)) {
            views.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return views;
    }

    /** Types texts into the text fields below root, in order; null leaves a field as it is. */
    static void type(View root, String... texts) {
        // texts[i] goes to the i-th field in layout order; passing more texts than there are
        // fields throws IndexOutOfBoundsException.
        List<EditText> fields = views(root, EditText.class);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                fields.get(i).setText(texts[i]);
            }
        }
    }

    static String error(View root, int field) {
        // The index counts TextInputLayouts, not EditTexts, and the method returns null when the
        // field shows no error.
        CharSequence error = views(root, TextInputLayout.class).get(field).getError();
        return error == null ? null : error.toString();
    }

    /** Clicks the view showing text, or the row that holds it. */
    static void click(View root, String text) {
        // The first TextView whose characters equal the text wins; contentEquals compares content,
        // so styled text matches as well.
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                View clicked = view;
                // Climbs the parents until it reaches a clickable view, so a label inside a
                // clickable row clicks the row.
                while (!clicked.isClickable()) {
                    clicked = (View) clicked.getParent();
                }
                clicked.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    static ListView list(MainActivity activity) {
        // populateItems has the shadow ListView create its rows, so getChildAt works without a
        // real layout pass.
        ListView list = ((ListFragment) screen(activity)).getListView();
        shadowOf(list).populateItems();
        return list;
    }

    static List<String> items(MainActivity activity) {
        ListView list = list(activity);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each item's toString, such as a webapp name or a pattern text, is what the tests
            // compare.
            items.add(list.getItemAtPosition(i).toString());
        }
        return items;
    }

    static void tap(MainActivity activity, int position) {
        ListView list = list(activity);
        // Passes the row view, its position and its adapter id to the item click listener, as a
        // real tap would.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    static void longPress(MainActivity activity, int position) {
        ListView list = list(activity);
        // Calls the long-click listener directly, so the list must have one set.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position,
                list.getItemIdAtPosition(position));
        idle();
    }

    /** Creates a webapp through the editor and returns its id. */
    static long create(MainActivity activity, String name, String url) {
        menu(activity, R.id.new_app);
        // The name goes to the editor's first field and the url to its second.
        type(screen(activity).getView(), name, url);
        menu(activity, R.id.save);
        ListView list = list(activity);
        // The row is found by name rather than by position, so the id is right whatever order the
        // list uses; if two rows share a name, the first one wins.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(name)) {
                return list.getItemIdAtPosition(i);
            }
        }
        throw new AssertionError(name + " not saved");
    }
}
