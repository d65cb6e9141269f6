/*
 * Fills ruleManager and userAgentManager on a RuleEditorFragment from two providers. The
 * constructor and create keep both providers, and injectMembers asks each once, in a fixed order.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.UserAgentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RuleEditorFragment_MembersInjector implements MembersInjector<RuleEditorFragment> {
    private final Provider<RuleManager> ruleManagerProvider;
    private final Provider<UserAgentManager> userAgentManagerProvider;

    public RuleEditorFragment_MembersInjector(Provider<RuleManager> ruleManagerProvider,
            Provider<UserAgentManager> userAgentManagerProvider) {
        this.ruleManagerProvider = ruleManagerProvider;
        this.userAgentManagerProvider = userAgentManagerProvider;
    }

    public static MembersInjector<RuleEditorFragment> create(Provider<RuleManager> ruleManagerProvider,
            Provider<UserAgentManager> userAgentManagerProvider) {
        return new RuleEditorFragment_MembersInjector(ruleManagerProvider, userAgentManagerProvider);
    }

    @Override
    public void injectMembers(RuleEditorFragment instance) {
        // Null is rejected before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The rule manager is set first. If its provider throws, userAgentManager is never
            // assigned.
            instance.ruleManager = ruleManagerProvider.get();
            // Both target fields must be visible to this package for these assignments to compile.
            instance.userAgentManager = userAgentManagerProvider.get();
        }
    }
}
