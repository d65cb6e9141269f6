/*
 * Fills two fields of a PreferencesFragment, preferenceModel and webappManager, from their own
 * providers. The constructor and create keep both providers, and injectMembers asks each once.
 */
package com.github.jalvorix.webappbox.fragment;

import com.github.jalvorix.webappbox.model.PreferenceModel;
import com.github.jalvorix.webappbox.model.WebappManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
    private final Provider<PreferenceModel> preferenceModelProvider;
    private final Provider<WebappManager> webappManagerProvider;

    public PreferencesFragment_MembersInjector(Provider<PreferenceModel> preferenceModelProvider,
            Provider<WebappManager> webappManagerProvider) {
        this.preferenceModelProvider = preferenceModelProvider;
        this.webappManagerProvider = webappManagerProvider;
    }

    public static MembersInjector<PreferencesFragment> create(Provider<PreferenceModel> preferenceModelProvider,
            Provider<WebappManager> webappManagerProvider) {
        return new PreferencesFragment_MembersInjector(preferenceModelProvider, webappManagerProvider);
    }

    @Override
    public void injectMembers(PreferencesFragment instance) {
        // Null is rejected first, so neither provider is called for a null fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The providers are asked in this order, preference model first. If
            // preferenceModelProvider.get() throws, webappManager stays unset.
            instance.preferenceModel = preferenceModelProvider.get();
            // Like preferenceModel, this field must be visible to this package for the assignment
            // to compile.
            instance.webappManager = webappManagerProvider.get();
        }
    }
}
