/*
 * Groups the objects tied to a single webapp id (its WebappModel, PatternManager and RuleManager),
 * each built lazily at most once per component, together with the app-wide managers taken from
 * AppApplication. A screen is given its id through withWebapp before it is shown. Later it finds
 * its component through of, which asks AppApplication for the cached instance, and calls the
 * matching inject method. Fragments that reach the same component therefore see the same model and
 * managers until AppApplication releases that id.
 */
package com.github.jalvorix.webappbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.fragment.PatternEditorFragment;
import com.github.jalvorix.webappbox.fragment.PatternEditorFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.PatternsFragment;
import com.github.jalvorix.webappbox.fragment.PatternsFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.PreviewFragment;
import com.github.jalvorix.webappbox.fragment.PreviewFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.RuleEditorFragment;
import com.github.jalvorix.webappbox.fragment.RuleEditorFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.RulesFragment;
import com.github.jalvorix.webappbox.fragment.RulesFragment_MembersInjector;
import com.github.jalvorix.webappbox.fragment.WebappEditorFragment;
import com.github.jalvorix.webappbox.fragment.WebappEditorFragment_MembersInjector;
import com.github.jalvorix.webappbox.model.DatabaseManager;
import com.github.jalvorix.webappbox.model.PatternManager;
import com.github.jalvorix.webappbox.model.PreferenceModel;
import com.github.jalvorix.webappbox.model.RuleManager;
import com.github.jalvorix.webappbox.model.UserAgentManager;
import com.github.jalvorix.webappbox.model.WebappManager;
import com.github.jalvorix.webappbox.model.WebappModel;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * The objects of one webapp: its WebappModel, PatternManager and RuleManager, shared by the screens
 * that edit and run it. The screens find their webapp's id in their arguments under ARG_WEBAPP_ID.
 */
public class WebappComponent {
    /**
     * Arguments key written by withWebapp and read back by of.
     */
    public static final String ARG_WEBAPP_ID = "webapp_id";

    private final Provider<WebappManager> webappManagerProvider;
    private final Provider<UserAgentManager> userAgentManagerProvider;
    private final Provider<WebappModel> webappModelProvider;
    private final Provider<PatternManager> patternManagerProvider;
    private final Provider<RuleManager> ruleManagerProvider;

    /**
     * Package-private, so components are built only from this package, as
     * AppApplication.getWebappComponent does when caching one per id.
     */
    WebappComponent(long webappId, Provider<DatabaseManager> databaseManagerProvider,
            Provider<WebappManager> webappManagerProvider, Provider<UserAgentManager> userAgentManagerProvider,
            Provider<PreferenceModel> preferenceModelProvider) {
        this.webappManagerProvider = webappManagerProvider;
        this.userAgentManagerProvider = userAgentManagerProvider;
        // The webapp id is captured by the lambdas, and the app-wide providers are read only on
        // first get(). The per-webapp objects therefore use the same DatabaseManager and
        // WebappManager as the rest of the app.
        webappModelProvider = DoubleCheck.provider(() -> new WebappModel(webappId, webappManagerProvider.get()));
        patternManagerProvider = DoubleCheck.provider(
                () -> new PatternManager(webappId, databaseManagerProvider.get()));
        // RuleManager also needs the user agents and preferences, which are resolved only when a
        // rule is first requested, for example by LauncherActivity.
        ruleManagerProvider = DoubleCheck.provider(() -> new RuleManager(webappId, databaseManagerProvider.get(),
                userAgentManagerProvider.get(), preferenceModelProvider.get()));
    }

    /** Hands the webapp's id to a screen of it. */
    public static <T extends Fragment> T withWebapp(T fragment, long webappId) {
        // Keeps any existing arguments and adds the id. setArguments must happen before the
        // fragment is added to a manager, which is why this is called on a fresh fragment.
        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        arguments.putLong(ARG_WEBAPP_ID, webappId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The component of the webapp whose id the fragment was given. */
    public static WebappComponent of(Fragment fragment) {
        // requireContext throws if the fragment is not attached, so call this from onAttach or
        // later. A fragment given no id falls back to NO_ID, the component of the webapp being
        // created.
        return AppApplication.get(fragment.requireContext())
                .getWebappComponent(fragment.getArguments().getLong(ARG_WEBAPP_ID, Webapp.NO_ID));
    }

    /**
     * Each getter builds its manager on first call and returns that instance afterwards.
     */
    public PatternManager getPatternManager() {
        return patternManagerProvider.get();
    }

    public RuleManager getRuleManager() {
        return ruleManagerProvider.get();
    }

    /**
     * The editor receives all three per-webapp objects plus the app-wide manager, since it edits
     * the webapp together with its patterns and rules.
     */
    public void inject(WebappEditorFragment fragment) {
        WebappEditorFragment_MembersInjector.create(webappManagerProvider, webappModelProvider,
                patternManagerProvider, ruleManagerProvider).injectMembers(fragment);
    }

    public void inject(PreviewFragment fragment) {
        PreviewFragment_MembersInjector.create(webappModelProvider).injectMembers(fragment);
    }

    public void inject(PatternsFragment fragment) {
        PatternsFragment_MembersInjector.create(patternManagerProvider).injectMembers(fragment);
    }

    public void inject(PatternEditorFragment fragment) {
        PatternEditorFragment_MembersInjector.create(patternManagerProvider).injectMembers(fragment);
    }

    public void inject(RulesFragment fragment) {
        RulesFragment_MembersInjector.create(ruleManagerProvider).injectMembers(fragment);
    }

    public void inject(RuleEditorFragment fragment) {
        RuleEditorFragment_MembersInjector.create(ruleManagerProvider, userAgentManagerProvider)
                .injectMembers(fragment);
    }
}
