/*
 * Shows an indeterminate progress dialog while a background thread asks the injected IconLoader
 * for the icon of the URL in the arguments, then posts the result back to the main thread. A found
 * icon goes to the target fragment by calling its onActivityResult directly, with the target
 * request code and RESULT_OK. A null one only shows a toast. Either way the dialog then dismisses
 * itself.
 */
package com.github.jalvorix.webappbox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.github.jalvorix.webappbox.AppApplication;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.model.IconLoader;

import javax.inject.Inject;

/**
 * A progress dialog while the icon of the website at ARG_URL loads off the main thread. The icon
 * goes to the target fragment's onActivityResult under EXTRA_ICON; when none loads, it says so.
 */
public class IconLoaderFragment extends DialogFragment {
    public static final String ARG_URL = "url";
    public static final String EXTRA_ICON = "icon";

    @Inject
    IconLoader loader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppApplication.get(context).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getArguments().getString(ARG_URL);
        // The handler is bound to the main looper so that onLoaded, which touches views and
        // fragments, runs on the UI thread rather than on the loader thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap icon = loader.load(url);
            handler.post(() -> onLoaded(icon));
        }).start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setIndeterminate(true);
        dialog.setMessage(getString(R.string.loading_icon));
        return dialog;
    }

    private void onLoaded(Bitmap icon) {
        // The load can finish after the dialog has been dismissed or detached; without this check
        // getContext and getTargetFragment would be used on a fragment with no host.
        if (!isAdded()) {
            return;
        }
        if (icon == null) {
            Toast.makeText(getContext(), R.string.no_icon, Toast.LENGTH_SHORT).show();
        } else {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                    new Intent().putExtra(EXTRA_ICON, icon));
        }
        // Allowing state loss lets the dismiss go through even when the result arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }
}
