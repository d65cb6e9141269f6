/*
 * Lists the URL patterns of one webapp from the injected PatternManager and deletes them through
 * it. Editing opens a PatternEditorFragment dialog that carries this fragment's own webapp id
 * along with the item id (0 for a new pattern), so both screens work on the same webapp.
 */
package com.github.jalvorix.webappbox.fragment;

import android.content.Context;

import com.github.jalvorix.webappbox.WebappComponent;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.model.PatternManager;

import java.util.List;

import javax.inject.Inject;

/**
 * The URL patterns of a webapp.
 */
public class PatternsFragment extends EditableListFragment<URLPattern> {
    @Inject
    PatternManager manager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        WebappComponent.of(this).inject(this);
    }

    @Override
    protected List<URLPattern> getItems() {
        return manager.getPatterns();
    }

    @Override
    protected void delete(URLPattern pattern) {
        manager.delete(pattern);
    }

    @Override
    protected void edit(URLPattern pattern) {
        showEditor(WebappComponent.withWebapp(new PatternEditorFragment(),
                getArguments().getLong(WebappComponent.ARG_WEBAPP_ID)), pattern == null ? 0 : pattern.getId());
    }
}
