/*
 * Reads the webapp id from its intent and looks up the webapp. It starts WebappActivity with the
 * launch mode flag of the rule for the start URL, or shows a toast if the webapp is unknown.
 */
package com.github.jalvorix.webappbox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.github.jalvorix.webappbox.AppApplication;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.model.WebappManager;

import javax.inject.Inject;

/**
 * Starts the webapp whose id it is given, with the launch mode of the rule of its URL, and
 * finishes.
 */
public class LauncherActivity extends Activity {
    /**
     * Also used as the extra key by WebappActivity and AppsFragment.
     */
    public static final String EXTRA_WEBAPP_ID = "webapp_id";

    @Inject
    WebappManager webappManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.get(this).inject(this);
        // A missing extra yields NO_ID, which getWebapp is then asked for like any other id.
        long webappId = getIntent().getLongExtra(EXTRA_WEBAPP_ID, Webapp.NO_ID);
        Webapp webapp = webappManager.getWebapp(webappId);
        if (webapp == null) {
            Toast.makeText(this, R.string.unknown_webapp, Toast.LENGTH_SHORT).show();
        } else {
            // The rule is looked up for the webapp's start URL only. STANDARD adds 0, leaving the
            // intent's flags unchanged.
            int flag = AppApplication.get(this).getWebappComponent(webappId).getRuleManager()
                    .getRule(webapp.getUrl()).getLaunchMode().getFlag();
            startActivity(new Intent(this, WebappActivity.class).putExtra(EXTRA_WEBAPP_ID, webappId)
                    .addFlags(flag));
        }
        // Finishes in both branches, so this activity never stays on screen or in the back stack.
        finish();
    }
}
