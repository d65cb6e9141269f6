/*
 * Declares the binding for layout fragment_rule_editor: public handles to its views, three
 * included row bindings and a bindable Rule. The constructor stores what the concrete subclass
 * passes in and marks the three rows as contained by this binding. The static methods inflate the
 * layout or attach to a view of it. The subclass implements setRule, which schedules every
 * rule-driven view to refresh on the next pass.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.widget.AppSpinner;
import com.github.jalvorix.webappbox.widget.ColorView;
import com.github.jalvorix.webappbox.widget.PatternEditor;

public abstract class FragmentRuleEditorBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout colorItem;
    @NonNull
    public final ColorView colorView;
    @NonNull
    public final PatternEditor editor;
    /**
     * Included rows are bindings, not views; their own views are reached through these objects.
     */
    @NonNull
    public final CheckableItemBinding enableJavascriptItem;
    @NonNull
    public final CheckableItemBinding fullScreenItem;
    @NonNull
    public final AppSpinner launchModeSpinner;
    @NonNull
    public final AppSpinner orientationSpinner;
    @NonNull
    public final SeekBar textZoomSeekBar;
    @NonNull
    public final TextView textZoomText;
    @NonNull
    public final ClickableItemBinding userAgentItem;

    /**
     * Null until setRule runs. The concrete class then shows fallback values.
     */
    @Bindable
    protected Rule mRule;

    /**
     * localFieldCount is the number of local fields the base class tracks. The concrete class
     * passes 3, one for each included row.
     */
    protected FragmentRuleEditorBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, FrameLayout colorItem, ColorView colorView, PatternEditor editor,
        CheckableItemBinding enableJavascriptItem, CheckableItemBinding fullScreenItem,
        AppSpinner launchModeSpinner, AppSpinner orientationSpinner, SeekBar textZoomSeekBar,
        TextView textZoomText, ClickableItemBinding userAgentItem) {
        super(bindingComponent, root, localFieldCount);
        this.colorItem = colorItem;
        this.colorView = colorView;
        this.editor = editor;
        this.enableJavascriptItem = enableJavascriptItem;
        // Each included binding is marked as contained by this one. The plain views need no such
        // step.
        setContainedBinding(this.enableJavascriptItem);
        this.fullScreenItem = fullScreenItem;
        setContainedBinding(this.fullScreenItem);
        this.launchModeSpinner = launchModeSpinner;
        this.orientationSpinner = orientationSpinner;
        this.textZoomSeekBar = textZoomSeekBar;
        this.textZoomText = textZoomText;
        this.userAgentItem = userAgentItem;
        setContainedBinding(this.userAgentItem);
    }

    /**
     * Implementations store the rule, set its dirty bit and schedule a rebind.
     */
    public abstract void setRule(@Nullable Rule rule);

    @Nullable
    public Rule getRule() {
        return mRule;
    }

    @NonNull
    public static FragmentRuleEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRuleEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rule_editor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRuleEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRuleEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching; the caller adds the returned root view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rule_editor, null, false, bindingComponent);
    }

    public static FragmentRuleEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRuleEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Gets the binding for a view already inflated from fragment_rule_editor.
        return (FragmentRuleEditorBinding) bind(bindingComponent, view, R.layout.fragment_rule_editor);
    }
}
