/*
 * Fills the manager field of a PatternsFragment from a Provider<PatternManager>. The injector
 * keeps only the provider and asks it once per injection.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.PatternManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatternsFragment_MembersInjector implements MembersInjector<PatternsFragment> {
    private final Provider<PatternManager> managerProvider;

    public PatternsFragment_MembersInjector(Provider<PatternManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<PatternsFragment> create(Provider<PatternManager> managerProvider) {
        return new PatternsFragment_MembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(PatternsFragment instance) {
        // A null fragment is rejected before managerProvider.get() runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The assignment needs manager to be non-private in this package. What it receives is
            // whatever the provider returns at this call.
            instance.manager = managerProvider.get();
        }
    }
}
