/*
 * Fills the webappManager field of an AppsFragment from a Provider<WebappManager>. The constructor
 * and create both just keep the provider for later injections.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.WebappManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsFragment_MembersInjector implements MembersInjector<AppsFragment> {
    private final Provider<WebappManager> webappManagerProvider;

    public AppsFragment_MembersInjector(Provider<WebappManager> webappManagerProvider) {
        this.webappManagerProvider = webappManagerProvider;
    }

    public static MembersInjector<AppsFragment> create(Provider<WebappManager> webappManagerProvider) {
        return new AppsFragment_MembersInjector(webappManagerProvider);
    }

    @Override
    public void injectMembers(AppsFragment instance) {
        // The null check runs before the provider is asked, so a null fragment fails without
        // calling get().
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The assignment compiles only while webappManager is visible to this package. Each
            // injection calls get() once.
            instance.webappManager = webappManagerProvider.get();
        }
    }
}
