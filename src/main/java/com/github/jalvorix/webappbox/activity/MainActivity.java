/*
 * Hosts the management screens in android.R.id.content: onCreate adds the webapps list, and show
 * swaps other fragments in on the back stack. The options menu opens the new-webapp editor, user
 * agents, settings and about screens. The context menu, registered by AppsFragment, edits or
 * deletes a webapp by its list item id. Opening an editor or deleting a webapp releases that id's
 * cached component first, so later screens read the webapp afresh.
 */
package com.github.jalvorix.webappbox.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.github.jalvorix.webappbox.AppApplication;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.WebappComponent;
import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.fragment.AboutFragment;
import com.github.jalvorix.webappbox.fragment.AppsFragment;
import com.github.jalvorix.webappbox.fragment.PreferencesFragment;
import com.github.jalvorix.webappbox.fragment.UserAgentsFragment;
import com.github.jalvorix.webappbox.fragment.WebappEditorFragment;
import com.github.jalvorix.webappbox.model.WebappManager;

import javax.inject.Inject;

/**
 * Hosts every screen but the running webapp, one at a time with a back stack; the webapps list
 * comes first.
 */
public class MainActivity extends AppCompatActivity {
    @Inject
    WebappManager webappManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected ahead of super.onCreate, so the field is already set while restored fragments
        // are recreated.
        AppApplication.get(this).inject(this);
        super.onCreate(savedInstanceState);
        // Only a first creation adds the list; after recreation the FragmentManager restores it
        // and the back stack, and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new AppsFragment()).commit();
        }
    }

    /** Shows fragment in place of the current screen; Back returns to it. */
    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    /** Opens the editor of the webapp with that id, afresh; Webapp.NO_ID creates one. */
    public void showWebappEditor(long webappId) {
        // Releasing first makes the editor build new per-webapp objects, so unsaved state left
        // from an earlier edit of the same id (or an earlier new-webapp draft under NO_ID) is
        // dropped.
        AppApplication.get(this).releaseWebappComponent(webappId);
        show(WebappComponent.withWebapp(new WebappEditorFragment(), webappId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.new_app:
                showWebappEditor(Webapp.NO_ID);
                return true;
            case R.id.user_agents:
                show(new UserAgentsFragment());
                return true;
            case R.id.settings:
                show(new PreferencesFragment());
                return true;
            case R.id.about:
                show(new AboutFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The long-press menu of a webapp in the list, whose item ids are the webapps' ids. */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.webapp, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // This id comes from AppsFragment's adapter, whose getItemId returns the webapp's id.
        long webappId = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).id;
        switch (item.getItemId()) {
            case R.id.edit:
                showWebappEditor(webappId);
                return true;
            case R.id.delete:
                webappManager.delete(webappId);
                // The component is released after the delete so the deleted id's cached objects do
                // not outlive it.
                AppApplication.get(this).releaseWebappComponent(webappId);
                // Only a list that is the current screen is refreshed here; a list on the back
                // stack reloads in onActivityCreated when its view is rebuilt.
                Fragment apps = getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (apps instanceof AppsFragment) {
                    ((AppsFragment) apps).refresh();
                }
                return true;
        }
        return super.onContextItemSelected(item);
    }
}
