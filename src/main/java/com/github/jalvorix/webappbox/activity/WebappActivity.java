/*
 * Runs one webapp: it takes the webapp's PatternManager and RuleManager from the shared component
 * and shows the site in a WebView. Every navigation the page starts passes through
 * shouldOverrideUrlLoading, which either loads the URL through load, so that URL's rule is applied
 * first, or hands it to another app. load sets JavaScript, text zoom, user agent, full screen,
 * orientation and status bar colour from the rule before calling loadUrl.
 */
package com.github.jalvorix.webappbox.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.github.jalvorix.webappbox.AppApplication;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.WebappComponent;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.model.PatternManager;
import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.WebappManager;

import javax.inject.Inject;

/**
 * Runs a webapp in a WebView. Before each page, the rule of its URL sets up the WebView and the
 * window; a link that none of the webapp's patterns matches opens in another app.
 */
public class WebappActivity extends AppCompatActivity {
    @Inject
    WebappManager webappManager;

    private PatternManager patternManager;
    private RuleManager ruleManager;
    /**
     * Stays null when onCreate stops early for an unknown webapp, which is why onBackPressed
     * checks it.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.get(this).inject(this);
        long webappId = getIntent().getLongExtra(LauncherActivity.EXTRA_WEBAPP_ID, Webapp.NO_ID);
        Webapp webapp = webappManager.getWebapp(webappId);
        // An id with no stored webapp (for example one just deleted) finishes at once; the return
        // keeps the rest of setup from running on a null webapp.
        if (webapp == null) {
            Toast.makeText(this, R.string.unknown_webapp, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setTitle(webapp.getName());
        WebappComponent component = AppApplication.get(this).getWebappComponent(webappId);
        patternManager = component.getPatternManager();
        ruleManager = component.getRuleManager();
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL that matches is reloaded through load rather than left to the WebView, so
                // the new page's rule replaces the old one first.
                if (patternManager.matches(url)) {
                    load(url);
                } else {
                    try {
                        // A URL outside the webapp goes to whatever app handles ACTION_VIEW for
                        // it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no app opens it: the page stays
                    }
                }
                // Returning true in both branches stops the WebView from loading the URL itself;
                // any loading it needs was already started by load.
                return true;
            }
        });
        setContentView(webView);
        load(webapp.getUrl());
    }

    /** Loads url with its rule applied. */
    private void load(String url) {
        Rule rule = ruleManager.getRule(url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(rule.getJsEnabled());
        settings.setTextZoom(rule.getTextZoom());
        // A rule without a user agent passes null, which makes the WebView use its default string.
        settings.setUserAgentString(rule.getUserAgent() == null ? null : rule.getUserAgent().getValue());
        // Full screen both sets the window flag and hides the action bar; the else branch undoes
        // both, so moving to a page whose rule is not full screen restores them.
        if (rule.getFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().show();
        }
        // The orientation's ActivityInfo constant goes straight to setRequestedOrientation.
        setRequestedOrientation(rule.getOrientation().getValue());
        getWindow().setStatusBarColor(rule.getColor());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when no
        // earlier page remains.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
