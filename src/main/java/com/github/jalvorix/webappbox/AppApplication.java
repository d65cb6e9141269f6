/*
 * Keeps the app-wide models as lazily built singletons and hands them to activities and fragments
 * through inject methods, one per screen type, that wrap the generated member injectors. onCreate
 * must run before any inject or getWebappComponent call, because the providers are null until
 * then. Per-webapp components are cached by webapp id and reused until released, so every screen
 * of one webapp shares the same per-webapp objects.
 */
package com.github.jalvorix.webappbox;

import android.app.Application;
import android.content.Context;
import android.support.v4.util.LongSparseArray;

import com.github.jalvorix.webappbox.activity.LauncherActivity;
import com.github.jalvorix.webappbox.activity.LauncherActivity_MembersInjector;
import com.github.jalvorix.webappbox.activity.MainActivity;
import com.github.jalvorix.webappbox.activity.MainActivity_MembersInjector;
import com.github.jalvorix.webappbox.activity.WebappActivity;
import com.github.jalvorix.webappbox.activity.WebappActivity_MembersInjector;
import com.github.jalvorix.webappbox.fragment.AppsFragment;
import com.github.jalvorix.webappbox.fragment.AppsFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.IconLoaderFragment;
import com.github.jalvorix.webappbox.fragment.IconLoaderFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.PreferencesFragment;
import com.github.jalvorix.webappbox.fragment.PreferencesFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.UserAgentEditorFragment;
import com.github.jalvorix.webappbox.fragment.UserAgentEditorFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.UserAgentsFragment;
import com.github.jalvorix.webappbox.fragment.UserAgentsFragment_MembersInjector;
import com.github.jalvorix.webappbox.model.DatabaseManager;
import com.github.jalvorix.webappbox.model.IconLoader;
import com.github.jalvorix.webappbox.model.PreferenceModel;
import com.github.jalvorix.webappbox.model.UserAgentManager;
import com.github.jalvorix.webappbox.model.WebappManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Builds the app-wide singletons once and injects them, and keeps one WebappComponent per webapp.
 */
public class AppApplication extends Application {
    /**
     * Each provider is set once in onCreate. Because it is a DoubleCheck, its first get() builds
     * the object and every later get() returns that same instance.
     */
    private Provider<DatabaseManager> databaseManagerProvider;
    private Provider<WebappManager> webappManagerProvider;
    private Provider<UserAgentManager> userAgentManagerProvider;
    private Provider<PreferenceModel> preferenceModelProvider;
    private Provider<IconLoader> iconLoaderProvider;
    /**
     * Keyed by webapp id, with NO_ID (0) holding the draft being created. Entries stay for the
     * life of the process unless releaseWebappComponent removes them.
     */
    private final LongSparseArray<WebappComponent> webappComponents = new LongSparseArray<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Nothing is built here: the lambdas read the provider fields only when first called. The
        // managers reach the database through its provider, so they all share one DatabaseManager.
        databaseManagerProvider = DoubleCheck.provider(() -> new DatabaseManager(this));
        webappManagerProvider = DoubleCheck.provider(() -> new WebappManager(this, databaseManagerProvider.get()));
        userAgentManagerProvider = DoubleCheck.provider(() -> new UserAgentManager(databaseManagerProvider.get()));
        preferenceModelProvider = DoubleCheck.provider(
                () -> new PreferenceModel(this, userAgentManagerProvider.get()));
        iconLoaderProvider = DoubleCheck.provider(IconLoader::new);
    }

    /**
     * Relies on the application object being an AppApplication; otherwise the cast throws
     * ClassCastException.
     */
    public static AppApplication get(Context context) {
        return (AppApplication) context.getApplicationContext();
    }

    /** The component of the webapp with that id (Webapp.NO_ID: the one being created). */
    public WebappComponent getWebappComponent(long webappId) {
        // LongSparseArray.get returns null for an id not yet seen, which triggers creation.
        WebappComponent component = webappComponents.get(webappId);
        if (component == null) {
            // The component receives providers rather than instances, so its objects share the
            // app-wide singletons and build them only on first use.
            component = new WebappComponent(webappId, databaseManagerProvider, webappManagerProvider,
                    userAgentManagerProvider, preferenceModelProvider);
            webappComponents.put(webappId, component);
        }
        return component;
    }

    /** Drops the webapp's component, so that the next one reads the webapp afresh. */
    public void releaseWebappComponent(long webappId) {
        // Removing an absent id does nothing. Screens already holding the old component keep it;
        // only later lookups get a new one.
        webappComponents.remove(webappId);
    }

    public void inject(MainActivity activity) {
        MainActivity_MembersInjector.create(webappManagerProvider).injectMembers(activity);
    }

    public void inject(LauncherActivity activity) {
        LauncherActivity_MembersInjector.create(webappManagerProvider).injectMembers(activity);
    }

    public void inject(WebappActivity activity) {
        WebappActivity_MembersInjector.create(webappManagerProvider).injectMembers(activity);
    }

    public void inject(AppsFragment fragment) {
        AppsFragment_MembersInjector.create(webappManagerProvider).injectMembers(fragment);
    }

    public void inject(IconLoaderFragment fragment) {
        IconLoaderFragment_MembersInjector.create(iconLoaderProvider).injectMembers(fragment);
    }

    public void inject(PreferencesFragment fragment) {
        // PreferencesFragment is the one screen here that needs two models, the preferences and
        // the webapp manager.
        PreferencesFragment_MembersInjector.create(preferenceModelProvider, webappManagerProvider)
                .injectMembers(fragment);
    }

    public void inject(UserAgentsFragment fragment) {
        UserAgentsFragment_MembersInjector.create(userAgentManagerProvider).injectMembers(fragment);
    }

    public void inject(UserAgentEditorFragment fragment) {
        UserAgentEditorFragment_MembersInjector.create(userAgentManagerProvider).injectMembers(fragment);
    }
}
