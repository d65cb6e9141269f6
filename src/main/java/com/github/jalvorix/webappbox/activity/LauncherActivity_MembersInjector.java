/*
 * Hands a WebappManager to a LauncherActivity by writing its webappManager field. The provider is
 * stored by the constructor or by create, and each injectMembers call takes a value from it.
 */
package com.github.jalvorix.webappbox.activity;

import com.github.jalvorix.webappbox.model.WebappManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<WebappManager> webappManagerProvider;

  public LauncherActivity_MembersInjector(Provider<WebappManager> webappManagerProvider) {
    this.webappManagerProvider = webappManagerProvider;
  }

  public static MembersInjector<LauncherActivity> create(
      Provider<WebappManager> webappManagerProvider) {
    return new LauncherActivity_MembersInjector(webappManagerProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // A null activity causes a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webappManager = webappManagerProvider.get();
  }
}
