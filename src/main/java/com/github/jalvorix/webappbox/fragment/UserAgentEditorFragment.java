/*
 * A dialog that looks up the user agent with the id in its arguments and, when one is found, fills
 * the name and string inputs from it; otherwise it adds a new one. OK runs save, which trims both
 * fields and checks each for being empty or used by another user agent, flagging each row that
 * fails. Only when both pass does it insert or update, tell the target list and dismiss.
 */
package com.github.jalvorix.webappbox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.github.jalvorix.webappbox.AppApplication;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.UserAgent;
import com.github.jalvorix.webappbox.databinding.TextInputBinding;
import com.github.jalvorix.webappbox.model.UserAgentManager;

import javax.inject.Inject;

/**
 * A dialog that edits a user agent, or adds one: its name and its string, both required and
 * neither one of another user agent.
 */
public class UserAgentEditorFragment extends DialogFragment {
    @Inject
    UserAgentManager userAgentManager;

    private UserAgent userAgent;
    private TextInputBinding nameInput;
    private TextInputBinding valueInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppApplication.get(context).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list passes 0 for Add; a null result is treated as a new user agent.
        userAgent = userAgentManager.getUserAgent(getArguments().getLong(EditableListFragment.ARG_ITEM_ID));
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Both inputs attach to the vertical layout as they inflate, name first, so they stack in
        // that order.
        nameInput = TextInputBinding.inflate(LayoutInflater.from(getContext()), layout, true);
        nameInput.setHint(getString(R.string.name));
        valueInput = TextInputBinding.inflate(LayoutInflater.from(getContext()), layout, true);
        valueInput.setHint(getString(R.string.user_agent_string));
        if (userAgent != null) {
            nameInput.setText(userAgent.getName());
            valueInput.setText(userAgent.getValue());
        }
        nameInput.executePendingBindings();
        valueInput.executePendingBindings();
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.user_agent)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the OK button exists only after it; replacing its
        // listener stops the automatic dismiss and lets save keep the dialog open.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> save());
    }

    private void save() {
        long id = userAgent == null ? 0 : userAgent.getId();
        String name = nameInput.edit.getText().toString().trim();
        String value = valueInput.edit.getText().toString().trim();
        // The name check runs before the if, and the value check comes first in the condition, so
        // both checks always run and both rows show their errors at once: an empty name and a used
        // string, for example, are flagged together.
        boolean nameValid = check(nameInput, name, userAgentManager.isNameUsed(name, id), R.string.error_name_used);
        if (!check(valueInput, value, userAgentManager.isValueUsed(value, id), R.string.error_value_used)
                || !nameValid) {
            return;
        }
        if (userAgent == null) {
            userAgentManager.insert(new UserAgent(0, name, value));
        } else {
            userAgentManager.update(new UserAgent(id, name, value));
        }
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        dismiss();
    }

    /** Whether text is set and not used, else shows why not on its row. */
    private boolean check(TextInputBinding input, String text, boolean used, int usedError) {
        // Empty wins over used; 0 means no error and clears any error shown before.
        int error = text.isEmpty() ? R.string.error_empty : used ? usedError : 0;
        input.layout.setError(error == 0 ? null : getString(error));
        return error == 0;
    }
}
