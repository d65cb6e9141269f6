/*
 * A dialog that finds the pattern with the id in its arguments among the webapp's patterns and
 * binds it to the editor view. When no pattern has that id, as with the 0 the list passes for Add,
 * it binds null and adds a new one. OK runs save. Save either flags the editor and leaves the
 * dialog open, or inserts or updates the pattern, tells the target list through onActivityResult
 * and dismisses.
 */
package com.github.jalvorix.webappbox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.WebappComponent;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.databinding.FragmentPatternEditorBinding;
import com.github.jalvorix.webappbox.model.PatternManager;

import javax.inject.Inject;

/**
 * A dialog that edits one of a webapp's URL patterns, or adds one. OK keeps it open until the
 * pattern is valid and not one the webapp already has.
 */
public class PatternEditorFragment extends DialogFragment {
    @Inject
    PatternManager patternManager;

    private FragmentPatternEditorBinding binding;
    private URLPattern pattern;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        WebappComponent.of(this).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long id = getArguments().getLong(EditableListFragment.ARG_ITEM_ID);
        // There is no break, so if ids repeat the last match wins; with no match, pattern stays
        // null and the dialog adds rather than updates.
        for (URLPattern saved : patternManager.getPatterns()) {
            if (saved.getId() == id) {
                pattern = saved;
            }
        }
        binding = FragmentPatternEditorBinding.inflate(LayoutInflater.from(getContext()));
        binding.setPattern(pattern);
        binding.executePendingBindings();
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.pattern)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the OK button exists only after it; replacing the
        // button's listener here stops the builder's automatic dismiss, so save can keep the
        // dialog open on an error.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> save());
    }

    private void save() {
        URLPattern edited = binding.editor.getPattern();
        if (edited == null) {
            return;
        }
        // The id is set before the exists check, so the check knows which pattern is being edited
        // (0 for a new one).
        edited.setId(pattern == null ? 0 : pattern.getId());
        if (patternManager.exists(edited)) {
            binding.editor.setError(getString(R.string.error_pattern_exists));
            return;
        }
        if (pattern == null) {
            patternManager.insert(edited);
        } else {
            patternManager.update(edited);
        }
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        dismiss();
    }
}
