/*
 * Wraps a clickable_text layout that holds a single text view, along with the title string bound
 * to it. setTitle is abstract, so a subclass puts the value into the view. The inflate overloads
 * create a new tree from R.layout.clickable_text, and bind wraps one already inflated. Overloads
 * without a component use DataBindingUtil's default.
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
import android.widget.TextView;

import com.github.jalvorix.webappbox.R;

public abstract class ClickableTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Title as last given to setTitle; getTitle returns it unchanged, and it may be null.
   */
  @Bindable
  protected String mTitle;

  /**
   * text must already have been found in root, and localFieldCount goes on to ViewDataBinding
   * unchanged.
   */
  protected ClickableTextBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView text) {
    super(bindingComponent, root, localFieldCount);
    this.text = text;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ClickableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClickableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The returned type relies on clickable_text always producing a ClickableTextBinding
    // subclass.
    return DataBindingUtil.inflate(inflater, R.layout.clickable_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ClickableTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting tree has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClickableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.clickable_text, null, false, bindingComponent);
  }

  /**
   * view should be the root of an existing clickable_text tree; no new views are created.
   */
  public static ClickableTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ClickableTextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Valid only if the binding looked up for clickable_text is a ClickableTextBinding.
    return (ClickableTextBinding)bind(bindingComponent, view, R.layout.clickable_text);
  }
}
