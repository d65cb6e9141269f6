/*
 * Tests the webapp editor's icon loading and preview against a local HTTP server that is started
 * before each test and stopped after it. The server serves a page whose head links an icon by a
 * relative path, the red 16x16 PNG at that path, and a page with no icon link. The icon tests type
 * the server's base URL plus a path into the editor's Site field, press Load icon, and then poll
 * until the loader fragment leaves the fragment manager. The other tests check that a malformed
 * URL is refused before any loader is added, and that Preview opens a WebView on the edited,
 * unsaved address.
 */
package com.github.jalvorix.webappbox;

import static com.github.jalvorix.webappbox.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.fragment.IconLoaderFragment;
import com.github.jalvorix.webappbox.fragment.PreviewFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconAndPreviewTest {
    private HttpServer server;
    private String site;

    @Before
    public void serve() throws Exception {
        // The icon is drawn in memory and encoded as PNG, so the tests can later check its width
        // and the colour of its centre pixel against what the editor and the list show.
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, and site is built from the port actually bound,
        // so no test hard-codes one; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The href is relative, so the loader must resolve images/icon.png against /page to reach
        // the second context registered below.
        serve("/page", "text/html", ("<html><head><link rel=\"shortcut icon\" href=\"images/icon.png\"></head>"
                + "<body>page</body></html>").getBytes(StandardCharsets.UTF_8));
        serve("/images/icon.png", "image/png", png.toByteArray());
        serve("/plain", "text/html", "<html><head></head><body>no icon</body></html>".getBytes(StandardCharsets.UTF_8));
        // All contexts are registered before start; requests are then handled on the server's own
        // threads while the test idles the main looper.
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * HttpServer matches contexts by path prefix, so every request to this path or below it gets
     * status 200, the given Content-Type and the same fixed body.
     */
    private void serve(String path, String type, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", type);
            // Passing body.length announces a fixed-length response, so the write below must send
            // exactly that many bytes before close ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void stop() {
        // A zero delay stops the server at once, so its port is freed between tests.
        server.stop(0);
    }

    /** Starts Load icon in the editor and waits until the loader is done. */
    private static void loadIcon(MainActivity activity) throws InterruptedException {
        click(screen(activity).getView(), "Load icon");
        // Polls for at most 500 rounds of 10 ms, about five seconds, while an IconLoaderFragment
        // is still attached. Each round idles the main looper so that work the loader posts to the
        // main thread runs. If the fragment never goes, the loop simply ends and the assertions
        // that follow fail.
        for (int i = 0; i < 500 && activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof IconLoaderFragment); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * The first ImageView in the editor's tree holds the icon; the tests cast it to
     * BitmapDrawable, which assumes that a loaded icon is shown as a bitmap.
     */
    private static Drawable editorIcon(MainActivity activity) {
        return views(screen(activity).getView(), ImageView.class).get(0).getDrawable();
    }

    @Test
    public void loadsTheIconThePageDeclaresAndSavesIt() throws Exception {
        MainActivity activity = start();
        menu(activity, R.id.new_app);
        type(screen(activity).getView(), "Site", site + "/page");
        loadIcon(activity);
        // A width of 16 and red at (8, 8) show that the PNG served above reached the editor at its
        // own size.
        Bitmap shown = ((BitmapDrawable) editorIcon(activity)).getBitmap();
        assertEquals(16, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(8, 8));

        // After Save, the first list row's first ImageView must show the same bitmap, so the icon
        // was stored with the webapp and not only shown in the editor.
        menu(activity, R.id.save);
        View row = list(activity).getChildAt(0);
        Bitmap listed = ((BitmapDrawable) views(row, ImageView.class).get(0).getDrawable()).getBitmap();
        assertEquals(16, listed.getWidth());
        assertEquals(Color.RED, listed.getPixel(8, 8));
    }

    @Test
    public void aPageWithoutIconSaysSoAndKeepsTheOldIcon() throws Exception {
        MainActivity activity = start();
        menu(activity, R.id.new_app);
        type(screen(activity).getView(), "Site", site + "/plain");
        // This drawable is kept for an identity check: assertSame below proves the editor's
        // drawable object was not replaced when no icon was found.
        Drawable before = editorIcon(activity);
        loadIcon(activity);
        assertEquals("No icon found", ShadowToast.getTextOfLatestToast());
        assertSame(before, editorIcon(activity));
    }

    @Test
    public void anInvalidUrlIsRefusedBeforeLoading() {
        MainActivity activity = start();
        menu(activity, R.id.new_app);
        View editor = screen(activity).getView();
        type(editor, "Site", "not a url");
        click(editor, "Load icon");
        // Index 1 is the second TextInputLayout in layout order, the Site field; its error is set
        // synchronously by the click.
        assertEquals("Not a valid http or https URL", error(editor, 1));
        // No loader fragment may have been added for the refused URL.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(fragment -> fragment instanceof IconLoaderFragment));
    }

    @Test
    public void previewShowsTheEditedUnsavedUrl() {
        MainActivity activity = start();
        create(activity, "Site", "https://site.example.com/");
        WebappsTest.longPressMenu(activity, 0, R.id.edit);
        // Null skips the first field and keeps the saved name, so only the second field, the site
        // URL, is changed; the change is never saved.
        type(screen(activity).getView(), null, "https://site.example.com/edited");
        click(screen(activity).getView(), "Preview");
        // Preview replaces the editor as the content fragment, and its root view is a WebView
        // whose last loaded URL is the edited text.
        assertTrue(screen(activity) instanceof PreviewFragment);
        assertEquals("https://site.example.com/edited",
                shadowOf((WebView) screen(activity).getView()).getLastLoadedUrl());
    }
}
