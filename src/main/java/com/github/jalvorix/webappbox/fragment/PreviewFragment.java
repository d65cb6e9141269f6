/*
 * Shows, in a WebView, the URL that the shared WebappModel holds for the webapp being edited, so a
 * URL typed in the editor can be previewed before it is saved.
 */
package com.github.jalvorix.webappbox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.jalvorix.webappbox.WebappComponent;
import com.github.jalvorix.webappbox.model.WebappModel;

import javax.inject.Inject;

/**
 * Shows the URL of the webapp being edited, saved or not, in a WebView.
 */
public class PreviewFragment extends Fragment {
    @Inject
    WebappModel webappModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        WebappComponent.of(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webappModel.getWebapp().getUrl());
        return webView;
    }
}
