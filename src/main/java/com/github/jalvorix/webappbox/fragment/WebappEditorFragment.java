/*
 * Edits one webapp through the shared WebappModel: the view starts from the model's webapp, and
 * the trimmed name and URL are copied back whenever the view is destroyed or a sub-screen opens,
 * so patterns, rules and preview see the current input. Loading an icon first checks the URL, then
 * runs IconLoaderFragment with this fragment as target, and the icon goes into the model. Save
 * checks the URL, then inserts a new webapp or updates an existing one, and pops back.
 */
package com.github.jalvorix.webappbox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.WebappComponent;
import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.databinding.TextInputBinding;
import com.github.jalvorix.webappbox.model.PatternManager;
import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.WebappManager;
import com.github.jalvorix.webappbox.model.WebappModel;

import javax.inject.Inject;

/**
 * Edits a webapp: its name, URL and icon, with the way to its patterns, rules and preview. The
 * fields go to the shared WebappModel whenever the editor is left, and Save writes them.
 */
public class WebappEditorFragment extends Fragment {
    /**
     * Marks the icon loader's results in onActivityResult.
     */
    private static final int REQUEST_ICON = 1;

    @Inject
    WebappManager webappManager;
    @Inject
    WebappModel webappModel;
    @Inject
    PatternManager patternManager;
    @Inject
    RuleManager ruleManager;

    private TextInputBinding nameInput;
    private TextInputBinding urlInput;
    private ImageView iconView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        WebappComponent.of(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webapp_editor, container, false);
        Webapp webapp = webappModel.getWebapp();
        nameInput = TextInputBinding.bind(view.findViewById(R.id.name_input));
        nameInput.setHint(getString(R.string.name));
        nameInput.setText(webapp.getName());
        nameInput.executePendingBindings();
        urlInput = TextInputBinding.bind(view.findViewById(R.id.url_input));
        urlInput.setHint(getString(R.string.url));
        urlInput.setText(webapp.getUrl());
        urlInput.executePendingBindings();
        iconView = view.findViewById(R.id.icon);
        showIcon();
        view.findViewById(R.id.load_icon).setOnClickListener(v -> loadIcon());
        view.findViewById(R.id.patterns).setOnClickListener(v -> open(new PatternsFragment()));
        view.findViewById(R.id.rules).setOnClickListener(v -> open(new RulesFragment()));
        view.findViewById(R.id.preview).setOnClickListener(v -> open(new PreviewFragment()));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Copies the inputs into the model before the view goes, so leaving for another screen
        // keeps what was typed; it has to run while nameInput and urlInput still hold their views.
        updateModel();
        super.onDestroyView();
    }

    private void updateModel() {
        webappModel.getWebapp().setName(nameInput.edit.getText().toString().trim());
        webappModel.getWebapp().setUrl(urlInput.edit.getText().toString().trim());
    }

    private void showIcon() {
        if (webappModel.getWebapp().getIcon() == null) {
            iconView.setImageResource(R.drawable.ic_webapp);
        } else {
            iconView.setImageBitmap(webappModel.getWebapp().getIcon());
        }
    }

    /** Opens a screen of this webapp. */
    private void open(Fragment fragment) {
        // Copies the inputs first so the opened screen, such as the preview, reads the current URL
        // from the model.
        updateModel();
        ((MainActivity) getActivity()).show(WebappComponent.withWebapp(fragment,
                getArguments().getLong(WebappComponent.ARG_WEBAPP_ID)));
    }

    /** Whether the URL is a valid one, else shows why not on its row. */
    private boolean checkUrl(boolean checkUsed) {
        // The checks read the model, so the inputs are copied into it first.
        updateModel();
        Webapp webapp = webappModel.getWebapp();
        int error = 0;
        // Checks run in order and the first failure wins: empty, then not a valid URL, then, only
        // when checkUsed is set, a URL another webapp already has (its own id excluded).
        if (webapp.getUrl().isEmpty()) {
            error = R.string.error_empty;
        } else if (!URLPattern.isValidUrl(webapp.getUrl())) {
            error = R.string.error_url;
        } else if (checkUsed && webappManager.isUrlUsed(webapp.getUrl(), webapp.getId())) {
            error = R.string.error_url_used;
        }
        urlInput.layout.setError(error == 0 ? null : getString(error));
        return error == 0;
    }

    private void loadIcon() {
        // Only validity matters for loading an icon, so a URL that another webapp uses is accepted
        // here.
        if (checkUrl(false)) {
            IconLoaderFragment loader = new IconLoaderFragment();
            Bundle arguments = new Bundle();
            arguments.putString(IconLoaderFragment.ARG_URL, webappModel.getWebapp().getUrl());
            loader.setArguments(arguments);
            loader.setTargetFragment(this, REQUEST_ICON);
            loader.show(getFragmentManager(), null);
        }
    }

    /** The icon loader found an icon. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ICON && resultCode == Activity.RESULT_OK) {
            // The icon loader sends RESULT_OK only together with an icon, so data is set here; the
            // icon goes into the model, not yet into the database.
            webappModel.getWebapp().setIcon(data.getParcelableExtra(IconLoaderFragment.EXTRA_ICON));
            showIcon();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.save) {
            return super.onOptionsItemSelected(item);
        }
        if (checkUrl(true)) {
            Webapp webapp = webappModel.getWebapp();
            // A webapp that was never saved has NO_ID; insert is also given the pattern and rule
            // managers.
            if (webapp.getId() == Webapp.NO_ID) {
                webappManager.insert(webapp, patternManager, ruleManager);
            } else {
                webappManager.update(webapp);
            }
            // The editor is left only after a write; an invalid or used URL keeps the screen open
            // with the error on its row, and the Save click still counts as handled.
            getFragmentManager().popBackStack();
        }
        return true;
    }
}
