/*
 * Edits one rule of a webapp as a full screen. onCreate finds the rule whose id is in the
 * arguments, and onCreateView binds it and sets up the spinners, the seek bar label and the
 * pickers. On Save, a new Rule is built from the views. The chosen user agent lives in its own
 * field, so picking one changes nothing until Save. Save either flags the pattern editor, or
 * inserts or updates the rule and pops back to the previous screen.
 */
package com.github.jalvorix.webappbox.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.WebappComponent;
import com.github.jalvorix.webappbox.data.LaunchMode;
import com.github.jalvorix.webappbox.data.Orientation;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.data.UserAgent;
import com.github.jalvorix.webappbox.databinding.FragmentRuleEditorBinding;
import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.UserAgentManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Edits one of a webapp's rules, or adds one: the binding shows the rule (a new one: its defaults),
 * and Save keeps it once its pattern is valid and not one of another rule.
 */
public class RuleEditorFragment extends Fragment {
    @Inject
    RuleManager ruleManager;
    @Inject
    UserAgentManager userAgentManager;

    private FragmentRuleEditorBinding binding;
    private Rule rule;
    private UserAgent userAgent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        WebappComponent.of(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        long id = getArguments().getLong(EditableListFragment.ARG_ITEM_ID);
        // There is no break, so if ids repeat the last match wins; a missing id, such as the 0
        // passed for Add, leaves rule null and makes the screen add a rule.
        for (Rule saved : ruleManager.getRules()) {
            if (saved.getId() == id) {
                rule = saved;
            }
        }
        // Starts from the rule's saved user agent; null stands for the WebView's own one, both in
        // the picker and in the Rule built at Save.
        userAgent = rule == null ? null : rule.getUserAgent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRuleEditorBinding.inflate(inflater, container, false);
        binding.textZoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the label in step with the seek bar whether the user or the code moves it,
                // since fromUser is ignored.
                binding.textZoomText.setText(getString(R.string.text_zoom_summary, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.setRule(rule);
        if (rule != null) {
            // Spinner positions are enum ordinals here and at Save, so the spinner entries must
            // list LaunchMode and Orientation in declaration order.
            binding.launchModeSpinner.setSelection(rule.getLaunchMode().ordinal());
            binding.orientationSpinner.setSelection(rule.getOrientation().ordinal());
        }
        binding.colorItem.setOnClickListener(v -> chooseColor());
        binding.userAgentItem.getRoot().setOnClickListener(v -> chooseUserAgent());
        showUserAgent();
        return binding.getRoot();
    }

    private void chooseColor() {
        // Color values and names are parallel arrays: the tapped index picks the value at the same
        // place, so both arrays need the same order and length.
        String[] colors = getResources().getStringArray(R.array.color_values);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.status_bar_color)
                .setItems(R.array.color_names, (dialog, which) -> binding.colorView.setColor(Color.parseColor(colors[which])))
                .show();
    }

    /** Offers the WebView's own user agent, then the saved ones. */
    private void chooseUserAgent() {
        List<UserAgent> userAgents = userAgentManager.getUserAgents();
        String[] names = new String[userAgents.size() + 1];
        names[0] = getString(R.string.webview_user_agent);
        for (int i = 0; i < userAgents.size(); i++) {
            names[i + 1] = userAgents.get(i).getName();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.user_agent)
                .setItems(names, (dialog, which) -> {
                    // Item 0 is the WebView default, so the list index is one less than which;
                    // with two saved agents, which 2 picks the second.
                    userAgent = which == 0 ? null : userAgents.get(which - 1);
                    showUserAgent();
                })
                .show();
    }

    private void showUserAgent() {
        binding.userAgentItem.setSummary(userAgent == null ? getString(R.string.webview_user_agent) : userAgent.getName());
        // Runs the pending binding at once so the new summary shows without waiting for the next
        // frame.
        binding.executePendingBindings();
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
        URLPattern pattern = binding.editor.getPattern();
        // An unusable pattern saves nothing, but returning true still marks the Save click as
        // handled.
        if (pattern == null) {
            return true;
        }
        // A new rule gets id 0 and an edited one keeps its id, so exists and update know which
        // rule this is.
        Rule edited = new Rule(rule == null ? 0 : rule.getId(), pattern, binding.colorView.getColor(),
                binding.textZoomSeekBar.getProgress(),
                LaunchMode.values()[binding.launchModeSpinner.getSelectedItemPosition()],
                Orientation.values()[binding.orientationSpinner.getSelectedItemPosition()],
                binding.fullScreenItem.switcher.isChecked(), userAgent,
                binding.enableJavascriptItem.switcher.isChecked());
        if (ruleManager.exists(edited)) {
            binding.editor.setError(getString(R.string.error_pattern_exists));
        } else {
            if (rule == null) {
                ruleManager.insert(edited);
            } else {
                ruleManager.update(edited);
            }
            // The editor is left only after a write; on a duplicate pattern the screen stays, with
            // the error shown.
            getFragmentManager().popBackStack();
        }
        return true;
    }
}
