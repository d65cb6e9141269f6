/*
 * Declares the binding for the widget_pattern layout, which holds a checkbox, a nested
 * TextInputBinding for an included text input and a bindable URLPattern whose setter a subclass
 * supplies. The constructor registers the nested binding as contained, tying its rebinds to this
 * one. The static inflate and bind overloads mirror those of TextInputBinding but use the
 * widget_pattern layout and the default component when none is given.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.URLPattern;

public abstract class WidgetPatternBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkbox;
    /**
     * Binding of the included text_input layout. WidgetPatternBindingImpl writes the pattern text
     * and the hint through it rather than touching its views directly.
     */
    @NonNull
    public final TextInputBinding textInput;
    @Bindable
    protected URLPattern mPattern;

    protected WidgetPatternBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppCompatCheckBox checkbox, TextInputBinding textInput) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
        this.textInput = textInput;
        // Marks this binding as the container of the nested one, so rebind requests made on
        // textInput are routed through this binding.
        this.setContainedBinding(this.textInput);
    }

    public abstract void setPattern(@Nullable URLPattern pattern);

    @Nullable
    public URLPattern getPattern() {
        return mPattern;
    }

    @NonNull
    public static WidgetPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.widget_pattern, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WidgetPatternBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.widget_pattern, null, false, bindingComponent);
    }

    public static WidgetPatternBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPatternBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id picks which binding class is built, so this cast matches only when view is
        // the root of a widget_pattern layout.
        return (WidgetPatternBinding)bind(bindingComponent, view, R.layout.widget_pattern);
    }
}
