/*
 * Keeps a word of dirty bits for checkable_item and applies pending changes to the views in one
 * pass. Each setter stores its value, sets its bit, notifies observers and requests a rebind. The
 * later executeBindings run copies and clears the bits under the lock, then updates only the views
 * whose inputs changed. A click on the root layout goes through mCallback1 to
 * _internalCallbackOnClick, which toggles the switch.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.github.jalvorix.webappbox.BR;
import com.github.jalvorix.webappbox.generated.callback.OnClickListener;
import com.github.jalvorix.webappbox.widget.ViewStateLayout;

public class CheckableItemBindingImpl extends CheckableItemBinding implements com.github.jalvorix.webappbox.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means checked changed, 0x2 means text changed and 0x4 means a full rebind. The
     * starting value -1 has every bit set until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ViewStateLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CheckableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from root: the casts below show that [0] is the root
        // layout, [1] the text view and [2] the switch. Both null tables mean there are no
        // included layouts and no views reached by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.github.jalvorix.webappbox.widget.ViewStateLayout) bindings[0];
        // Clears the tags on these views now that each one is held in a field.
        this.mboundView0.setTag(null);
        this.switcher.setTag(null);
        this.text.setTag(null);
        // Stores this binding on root, so a later bind on the same view can find it again.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending 0x1 or 0x2 bit, yet nothing is
                // lost because 0x4 passes every test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 left by the constructor, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.checked == variableId) {
            // A value of the wrong type for checked or text throws ClassCastException here.
            setChecked((Boolean) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            // The lock covers only the flag word, because mChecked is written before it is taken.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change at once, while the views follow only on the requested
        // rebind.
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setter that runs during this pass sets a
            // new bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = mChecked;
        java.lang.String text = mText;
        boolean androidDatabindingAdaptersCompoundButtonBindingAdapterChecked = false;
        // 0x5 means a checked change or a full rebind. safeUnbox turns a null checked into false,
        // so the switch then shows unchecked.
        if ((dirtyFlags & 0x5L) != 0) {
            // read safeUnbox(checked)
            androidDatabindingAdaptersCompoundButtonBindingAdapterChecked = android.databinding.ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind because the listener never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcher, androidDatabindingAdaptersCompoundButtonBindingAdapterChecked);
        }
        // For example, setText alone leaves flags at 0x2: both 0x5 tests fail, so the switch is
        // left alone, while 0x2 & 0x6 is non-zero and only the text is updated.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, text);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // switcher != null
        boolean switcherJavaLangObjectNull = false;
        // switcher
        android.support.v7.widget.SwitchCompat switcher = this.switcher;



        switcherJavaLangObjectNull = (switcher) != (null);
        if (switcherJavaLangObjectNull) {




            // sourceId and the clicked view are not used; every click on the root flips the switch
            // directly, not through setChecked.
            switcher.toggle();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing observable is bound, so every call returns false.
        return false;
    }

}
