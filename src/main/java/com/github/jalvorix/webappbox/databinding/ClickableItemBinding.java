/*
 * Exposes the title and summary text views of a clickable_item layout and keeps the title and
 * summary strings bound to them. The setters are abstract, so a subclass decides how a new value
 * reaches the views. The inflate overloads create a new tree from R.layout.clickable_item, and
 * bind wraps one that already exists. Each overload without a DataBindingComponent falls back to
 * DataBindingUtil's default component.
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

public abstract class ClickableItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Last title handed to setTitle; getTitle returns it, and it may be null.
   */
  @Bindable
  protected String mTitle;

  /**
   * Last summary handed to setSummary; it stays null until a subclass sets it.
   */
  @Bindable
  protected String mSummary;

  /**
   * Both text views must already have been located in root, and localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ClickableItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView summaryText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSummary(@Nullable String summary);

  @Nullable
  public String getSummary() {
    return mSummary;
  }

  @NonNull
  public static ClickableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClickableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The returned type relies on clickable_item always producing a ClickableItemBinding
    // subclass.
    return DataBindingUtil.inflate(inflater, R.layout.clickable_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ClickableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the new tree is not attached, so the caller must add it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClickableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.clickable_item, null, false, bindingComponent);
  }

  /**
   * Reuses views that are already inflated; view should be the root of a clickable_item tree.
   */
  public static ClickableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ClickableItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only when the binding found for clickable_item is a ClickableItemBinding.
    return (ClickableItemBinding)bind(bindingComponent, view, R.layout.clickable_item);
  }
}
