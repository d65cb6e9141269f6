/*
 * Fills the webappModel field of a PreviewFragment from a Provider<WebappModel>. create and the
 * constructor only store the provider until injectMembers runs.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.WebappModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewFragment_MembersInjector implements MembersInjector<PreviewFragment> {
    private final Provider<WebappModel> webappModelProvider;

    public PreviewFragment_MembersInjector(Provider<WebappModel> webappModelProvider) {
        this.webappModelProvider = webappModelProvider;
    }

    public static MembersInjector<PreviewFragment> create(Provider<WebappModel> webappModelProvider) {
        return new PreviewFragment_MembersInjector(webappModelProvider);
    }

    @Override
    public void injectMembers(PreviewFragment instance) {
        // A null fragment throws before webappModelProvider.get() is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Requires webappModel to be non-private in this package. Each injection fetches one
            // value from the provider.
            instance.webappModel = webappModelProvider.get();
        }
    }
}
