/*
 * Builds MainActivity through its full lifecycle, optionally picks a main-menu item named by the
 * system property menu, and then prints the visible view tree. It also renders the decor view to a
 * PNG file. The item's id is looked up by resource name in the id type, so -Dmenu takes an id name
 * rather than a number. Native graphics mode makes the drawing produce real pixels.
 */
package com.github.jalvorix.webappbox;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jalvorix.webappbox.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.FileOutputStream;

/**
 * Starts the app in its host as Android does: {@code mvn -q test -Dtest=Launch}. It prints the
 * visible views with their texts and writes target/screenshot.png; {@code -Dmenu=<id>} (e.g. about)
 * first picks that item of the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String menu = System.getProperty("menu");
        if (menu != null && !menu.isEmpty()) {
            // getIdentifier returns 0 when no id has that name, and that 0 is passed on to the
            // activity as the item id.
            activity.onOptionsItemSelected(new RoboMenuItem(
                    activity.getResources().getIdentifier(menu, "id", activity.getPackageName())));
        }
        // Idling runs the work that the menu action posted, such as fragment transactions, before
        // the tree is printed.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The decor view is measured and laid out at exactly 480x800 so that drawing has sizes,
        // and the bitmap matches that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the process's working directory, so target must exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Prints the tree depth first. A view that is not VISIBLE is skipped together with all its
     * children, and each level adds two spaces. TextViews and their subclasses, such as buttons
     * and edit texts, also print their text in quotes.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
