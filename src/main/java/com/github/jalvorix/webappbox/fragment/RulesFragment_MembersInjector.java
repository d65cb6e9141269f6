/*
 * Fills the manager field of a RulesFragment from a Provider<RuleManager>. The injector keeps only
 * the provider and asks it once per injection.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.RuleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesFragment_MembersInjector implements MembersInjector<RulesFragment> {
    private final Provider<RuleManager> managerProvider;

    public RulesFragment_MembersInjector(Provider<RuleManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<RulesFragment> create(Provider<RuleManager> managerProvider) {
        return new RulesFragment_MembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(RulesFragment instance) {
        // A null fragment throws before managerProvider.get() runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Requires manager to be non-private within this package. Whether fragments share one
            // RuleManager depends on the provider.
            instance.manager = managerProvider.get();
        }
    }
}
