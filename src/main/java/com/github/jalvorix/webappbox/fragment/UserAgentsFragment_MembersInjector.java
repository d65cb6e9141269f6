/*
 * Fills the manager field of a UserAgentsFragment from a Provider<UserAgentManager>. The provider
 * is kept until injectMembers asks it for a value.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.UserAgentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAgentsFragment_MembersInjector implements MembersInjector<UserAgentsFragment> {
    private final Provider<UserAgentManager> managerProvider;

    public UserAgentsFragment_MembersInjector(Provider<UserAgentManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<UserAgentsFragment> create(Provider<UserAgentManager> managerProvider) {
        return new UserAgentsFragment_MembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(UserAgentsFragment instance) {
        // A null fragment is rejected before managerProvider.get() runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Requires manager to be non-private in this package. The fragment gets whatever the
            // provider returns at this moment.
            instance.manager = managerProvider.get();
        }
    }
}
