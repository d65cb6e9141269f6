/*
 * Fills the userAgentManager field of a UserAgentEditorFragment from a Provider<UserAgentManager>.
 * create and the constructor both just store the provider.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.UserAgentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAgentEditorFragment_MembersInjector implements MembersInjector<UserAgentEditorFragment> {
    private final Provider<UserAgentManager> userAgentManagerProvider;

    public UserAgentEditorFragment_MembersInjector(Provider<UserAgentManager> userAgentManagerProvider) {
        this.userAgentManagerProvider = userAgentManagerProvider;
    }

    public static MembersInjector<UserAgentEditorFragment> create(Provider<UserAgentManager> userAgentManagerProvider) {
        return new UserAgentEditorFragment_MembersInjector(userAgentManagerProvider);
    }

    @Override
    public void injectMembers(UserAgentEditorFragment instance) {
        // A null target throws NullPointerException before userAgentManagerProvider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The assignment needs userAgentManager to be visible to this package. Each injection
            // takes one value from the provider.
            instance.userAgentManager = userAgentManagerProvider.get();
        }
    }
}
