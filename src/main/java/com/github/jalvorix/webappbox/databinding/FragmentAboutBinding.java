/*
 * Holds the bindings of the five items in fragment_about: three of type ClickableItemBinding
 * (developer, donation, github) and two of type ClickableTextBinding (licenses, manual). The
 * constructor stores each one and registers it as contained in this binding. The inflate overloads
 * build the layout from R.layout.fragment_about, and bind wraps a tree already inflated. Overloads
 * without a DataBindingComponent pass DataBindingUtil's default.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jalvorix.webappbox.R;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * Binding for the developer item; it has a title and a summary.
   */
  @NonNull
  public final ClickableItemBinding developerItem;

  @NonNull
  public final ClickableItemBinding donationItem;

  @NonNull
  public final ClickableItemBinding githubItem;

  /**
   * Binding for the licenses entry; it has only a title.
   */
  @NonNull
  public final ClickableTextBinding licensesItem;

  @NonNull
  public final ClickableTextBinding manualItem;

  /**
   * Every item binding must already exist for views inside root, and localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentAboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ClickableItemBinding developerItem, ClickableItemBinding donationItem,
      ClickableItemBinding githubItem, ClickableTextBinding licensesItem,
      ClickableTextBinding manualItem) {
    super(bindingComponent, root, localFieldCount);
    this.developerItem = developerItem;
    // Registering the item as contained means the item's rebind requests are passed up to this
    // binding, which runs the pending bindings of all its items.
    setContainedBinding(this.developerItem);
    this.donationItem = donationItem;
    setContainedBinding(this.donationItem);
    this.githubItem = githubItem;
    setContainedBinding(this.githubItem);
    this.licensesItem = licensesItem;
    setContainedBinding(this.licensesItem);
    this.manualItem = manualItem;
    // Each item is registered right after it is stored, and all five are registered before the
    // constructor returns.
    setContainedBinding(this.manualItem);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The returned type relies on fragment_about always producing a FragmentAboutBinding
    // subclass.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_about, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so it is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_about, null, false, bindingComponent);
  }

  /**
   * view should be the root of a fragment_about tree that is already inflated.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAboutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the binding found for fragment_about is a FragmentAboutBinding.
    return (FragmentAboutBinding)bind(bindingComponent, view, R.layout.fragment_about);
  }
}
