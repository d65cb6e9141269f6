/*
 * Fills the webappManager field of a MainActivity from the stored provider. Each injectMembers
 * call asks the provider again, and the result is assigned straight to the field.
 */
package com.github.jalvorix.webappbox.activity;

import com.github.jalvorix.webappbox.model.WebappManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<WebappManager> webappManagerProvider;

  public MainActivity_MembersInjector(Provider<WebappManager> webappManagerProvider) {
    this.webappManagerProvider = webappManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<WebappManager> webappManagerProvider) {
    return new MainActivity_MembersInjector(webappManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target fails fast with NullPointerException, so the provider's get is never reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webappManager = webappManagerProvider.get();
  }
}
