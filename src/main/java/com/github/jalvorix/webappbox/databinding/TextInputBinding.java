/*
 * Declares the binding for the text_input layout. It exposes the layout's AppEditText and
 * TextInputLayout as final fields and keeps the bindable hint and text values, whose setters a
 * subclass supplies. The static inflate overloads create the views and the binding in one step.
 * The bind overloads wrap views that already exist. Overloads that take no DataBindingComponent
 * pass the default one from DataBindingUtil.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.widget.AppEditText;

public abstract class TextInputBinding extends ViewDataBinding {
    @NonNull
    public final AppEditText edit;
    @NonNull
    public final TextInputLayout layout;
    @Bindable
    protected String mHint;

    @Bindable
    protected String mText;

    protected TextInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppEditText edit, TextInputLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.edit = edit;
        this.layout = layout;
    }

    /**
     * TextInputBindingImpl stores the value, marks it dirty and requests a rebind, so the
     * TextInputLayout hint changes on the next binding pass rather than during this call.
     */
    public abstract void setHint(@Nullable String hint);

    @Nullable
    public String getHint() {
        return mHint;
    }

    /**
     * Follows the same path as setHint, but the value ends up in the AppEditText.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return mText;
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The returned type holds because R.layout.text_input is the layout this binding type belongs to.
        return DataBindingUtil.inflate(inflater, R.layout.text_input, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root view comes back unattached and without layout params
        // from a parent.
        return DataBindingUtil.inflate(inflater, R.layout.text_input, null, false, bindingComponent);
    }

    public static TextInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TextInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id picks which binding class is built, so this cast matches only when view is
        // the root of a text_input layout.
        return (TextInputBinding)bind(bindingComponent, view, R.layout.text_input);
    }
}
