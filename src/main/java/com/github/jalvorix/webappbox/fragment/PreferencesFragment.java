/*
 * Loads the preference screen from XML and fills the user agent list with the saved user agents.
 * It also wires the clear data entry to WebappManager.clearData, followed by a confirming toast.
 */
package com.github.jalvorix.webappbox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.Toast;

import com.github.jalvorix.webappbox.AppApplication;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.UserAgent;
import com.github.jalvorix.webappbox.model.PreferenceModel;
import com.github.jalvorix.webappbox.model.WebappManager;

import java.util.List;

import javax.inject.Inject;

/**
 * The preferences: the default rule, and clearing the web data of the webapps.
 */
public class PreferencesFragment extends PreferenceFragmentCompat {
    @Inject
    PreferenceModel preferenceModel;
    @Inject
    WebappManager webappManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppApplication.get(context).inject(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        List<UserAgent> userAgents = preferenceModel.getUserAgents();
        // Both arrays get one extra slot: index 0 is the WebView's own user agent with value "0",
        // and each saved user agent sits one place later. With two saved agents of ids 3 and 7,
        // ids becomes {"0", "3", "7"}.
        String[] names = new String[userAgents.size() + 1];
        String[] ids = new String[userAgents.size() + 1];
        names[0] = getString(R.string.webview_user_agent);
        ids[0] = "0";
        for (int i = 0; i < userAgents.size(); i++) {
            names[i + 1] = userAgents.get(i).getName();
            ids[i + 1] = String.valueOf(userAgents.get(i).getId());
        }
        ListPreference userAgent = (ListPreference) findPreference(PreferenceModel.KEY_USER_AGENT);
        userAgent.setEntries(names);
        userAgent.setEntryValues(ids);
        findPreference("clear_data").setOnPreferenceClickListener(preference -> {
            webappManager.clearData();
            Toast.makeText(getContext(), R.string.data_cleared, Toast.LENGTH_SHORT).show();
            // Returning true marks the click as handled.
            return true;
        });
    }
}
