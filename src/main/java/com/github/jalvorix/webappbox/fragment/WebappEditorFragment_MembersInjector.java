/*
 * Fills four fields of a WebappEditorFragment, webappManager, webappModel, patternManager and
 * ruleManager, each from its own provider. The constructor and create keep the four providers in
 * that order. injectMembers asks each provider once per injection, in the same order.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.PatternManager;
import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.WebappManager;
import com.github.jalvorix.webappbox.model.WebappModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebappEditorFragment_MembersInjector implements MembersInjector<WebappEditorFragment> {
    private final Provider<WebappManager> webappManagerProvider;
    private final Provider<WebappModel> webappModelProvider;
    private final Provider<PatternManager> patternManagerProvider;
    private final Provider<RuleManager> ruleManagerProvider;

    /**
     * The parameters must be passed in this order. All four are Providers, so swapping two of the
     * same type would compile but fill the wrong field.
     */
    public WebappEditorFragment_MembersInjector(Provider<WebappManager> webappManagerProvider,
            Provider<WebappModel> webappModelProvider, Provider<PatternManager> patternManagerProvider,
            Provider<RuleManager> ruleManagerProvider) {
        this.webappManagerProvider = webappManagerProvider;
        this.webappModelProvider = webappModelProvider;
        this.patternManagerProvider = patternManagerProvider;
        this.ruleManagerProvider = ruleManagerProvider;
    }

    public static MembersInjector<WebappEditorFragment> create(Provider<WebappManager> webappManagerProvider,
            Provider<WebappModel> webappModelProvider, Provider<PatternManager> patternManagerProvider,
            Provider<RuleManager> ruleManagerProvider) {
        return new WebappEditorFragment_MembersInjector(webappManagerProvider, webappModelProvider,
            patternManagerProvider, ruleManagerProvider);
    }

    @Override
    public void injectMembers(WebappEditorFragment instance) {
        // Null is rejected before any provider is called, so a null fragment triggers no get()
        // calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Assignments run in declaration order. If one provider throws, the fields after it
            // stay unset while the ones before keep their new values. For example, a failure in
            // patternManagerProvider leaves webappManager and webappModel set and ruleManager
            // untouched.
            instance.webappManager = webappManagerProvider.get();
            instance.webappModel = webappModelProvider.get();
            instance.patternManager = patternManagerProvider.get();
            // All four target fields must be visible to this package for these assignments to
            // compile.
            instance.ruleManager = ruleManagerProvider.get();
        }
    }
}
