/*
 * Lists the rules of one webapp from the injected RuleManager and deletes them through it. Editing
 * opens a RuleEditorFragment as a full screen through MainActivity, not as a dialog, so no target
 * fragment is set. Its arguments carry this fragment's webapp id and the rule id (0 for a new
 * rule).
 */
package com.github.jalvorix.webappbox.fragment;

import android.content.Context;

import com.github.jalvorix.webappbox.WebappComponent;
import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.model.RuleManager;

import java.util.List;

import javax.inject.Inject;

/**
 * The rules of a webapp, by their patterns.
 */
public class RulesFragment extends EditableListFragment<Rule> {
    @Inject
    RuleManager manager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        WebappComponent.of(this).inject(this);
    }

    @Override
    protected List<Rule> getItems() {
        return manager.getRules();
    }

    @Override
    protected void delete(Rule rule) {
        manager.delete(rule);
    }

    @Override
    protected void edit(Rule rule) {
        ((MainActivity) getActivity()).show(withItem(WebappComponent.withWebapp(new RuleEditorFragment(),
                getArguments().getLong(WebappComponent.ARG_WEBAPP_ID)), rule == null ? 0 : rule.getId()));
    }
}
