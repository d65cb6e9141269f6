/*
 * Declares the binding for layout fragment_pattern_editor: a public handle to its PatternEditor
 * and a bindable URLPattern. The static methods inflate that layout or attach to an existing view
 * of it. The concrete subclass implements setPattern, and getPattern returns the stored value,
 * which is null until it is set.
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

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.widget.PatternEditor;

public abstract class FragmentPatternEditorBinding extends ViewDataBinding {

    @NonNull
    public final PatternEditor editor;

    @Bindable
    protected URLPattern mPattern;

    protected FragmentPatternEditorBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, PatternEditor editor) {
        super(bindingComponent, root, localFieldCount);
        this.editor = editor;
    }

    /**
     * Implementations store the pattern, mark it dirty and schedule a rebind. The editor receives
     * it on the next pass, not at once.
     */
    public abstract void setPattern(@Nullable URLPattern pattern);

    @Nullable
    public URLPattern getPattern() {
        return mPattern;
    }

    @NonNull
    public static FragmentPatternEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPatternEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pattern_editor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPatternEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPatternEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed and nothing is attached, so the caller must add the returned root
        // view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pattern_editor, null, false, bindingComponent);
    }

    public static FragmentPatternEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPatternEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Gets the binding for a view already inflated from fragment_pattern_editor.
        return (FragmentPatternEditorBinding) bind(bindingComponent, view, R.layout.fragment_pattern_editor);
    }
}
