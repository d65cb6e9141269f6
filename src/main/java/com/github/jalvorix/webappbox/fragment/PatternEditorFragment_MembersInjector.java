/*
 * Fills the patternManager field of a PatternEditorFragment from a Provider<PatternManager>. The
 * static create is equivalent to calling the constructor.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.PatternManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatternEditorFragment_MembersInjector implements MembersInjector<PatternEditorFragment> {
    private final Provider<PatternManager> patternManagerProvider;

    public PatternEditorFragment_MembersInjector(Provider<PatternManager> patternManagerProvider) {
        this.patternManagerProvider = patternManagerProvider;
    }

    public static MembersInjector<PatternEditorFragment> create(Provider<PatternManager> patternManagerProvider) {
        return new PatternEditorFragment_MembersInjector(patternManagerProvider);
    }

    @Override
    public void injectMembers(PatternEditorFragment instance) {
        // A null target throws NullPointerException before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field must stay visible to this package for this line to compile. Whether
            // repeated injections share one PatternManager depends on the provider.
            instance.patternManager = patternManagerProvider.get();
        }
    }
}
