/*
 * Fills the loader field of an IconLoaderFragment from a Provider<IconLoader>. create and the
 * constructor only store the provider until injectMembers runs.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.IconLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconLoaderFragment_MembersInjector implements MembersInjector<IconLoaderFragment> {
    private final Provider<IconLoader> loaderProvider;

    public IconLoaderFragment_MembersInjector(Provider<IconLoader> loaderProvider) {
        this.loaderProvider = loaderProvider;
    }

    public static MembersInjector<IconLoaderFragment> create(Provider<IconLoader> loaderProvider) {
        return new IconLoaderFragment_MembersInjector(loaderProvider);
    }

    @Override
    public void injectMembers(IconLoaderFragment instance) {
        // A null fragment throws before loaderProvider.get() is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Requires loader to be non-private within this package. Each call fetches one
            // IconLoader from the provider.
            instance.loader = loaderProvider.get();
        }
    }
}
