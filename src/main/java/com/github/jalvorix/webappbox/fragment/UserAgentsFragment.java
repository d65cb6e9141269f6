/*
 * Lists the user agents, which are app-wide rather than per webapp, from the injected
 * UserAgentManager and deletes them through it. Editing opens a UserAgentEditorFragment dialog
 * with only the item id (0 for a new one) and this list as its target, so the list refreshes after
 * a save.
 */
package com.github.jalvorix.webappbox.fragment;

import android.content.Context;

import com.github.jalvorix.webappbox.AppApplication;
import com.github.jalvorix.webappbox.data.UserAgent;
import com.github.jalvorix.webappbox.model.UserAgentManager;

import java.util.List;

import javax.inject.Inject;

/**
 * The user agents by name.
 */
public class UserAgentsFragment extends EditableListFragment<UserAgent> {
    @Inject
    UserAgentManager manager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppApplication.get(context).inject(this);
    }

    @Override
    protected List<UserAgent> getItems() {
        return manager.getUserAgents();
    }

    @Override
    protected void delete(UserAgent userAgent) {
        manager.delete(userAgent);
    }

    @Override
    protected void edit(UserAgent userAgent) {
        showEditor(new UserAgentEditorFragment(), userAgent == null ? 0 : userAgent.getId());
    }
}
