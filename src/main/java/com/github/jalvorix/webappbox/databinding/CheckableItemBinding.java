/*
 * Holds the views and values of a checkable_item layout, made of a switch and a text view, as
 * fixed fields. The setters for text and checked are abstract, so a subclass decides how a new
 * value reaches the views. The inflate overloads build a new view tree from
 * R.layout.checkable_item, while bind attaches to a tree that already exists. Every overload
 * without a DataBindingComponent passes DataBindingUtil's default component and then delegates to
 * the full form.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jalvorix.webappbox.R;

public abstract class CheckableItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final TextView text;

  /**
   * The last text given to setText, returned as-is by getText; it may be null.
   */
  @Bindable
  protected String mText;

  /**
   * Boxed so that it can be null: getChecked returns null here until a subclass stores a value.
   */
  @Bindable
  protected Boolean mChecked;

  /**
   * localFieldCount goes unchanged to ViewDataBinding, and both views must already have been found
   * inside root by the caller.
   */
  protected CheckableItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      SwitchCompat switcher, TextView text) {
    super(bindingComponent, root, localFieldCount);
    this.switcher = switcher;
    this.text = text;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The returned type relies on checkable_item always producing a CheckableItemBinding
    // subclass.
    return DataBindingUtil.inflate(inflater, R.layout.checkable_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the new tree stays detached and the caller must
    // add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.checkable_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of creating one; view is expected to be the root
   * of a checkable_item tree.
   */
  public static CheckableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CheckableItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind looks up the binding for the checkable_item layout id; the cast holds
    // only if that binding is a CheckableItemBinding.
    return (CheckableItemBinding)bind(bindingComponent, view, R.layout.checkable_item);
  }
}
