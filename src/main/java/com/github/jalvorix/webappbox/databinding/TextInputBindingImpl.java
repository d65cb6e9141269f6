/*
 * Concrete binding for the text_input layout that copies the stored hint and text into the views
 * only when they have changed. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, then updates the
 * EditText text and the TextInputLayout hint. invalidateAll sets a bit that forces both updates,
 * and the constructor uses it for the first pass.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.github.jalvorix.webappbox.BR;
import com.github.jalvorix.webappbox.widget.AppEditText;
import com.github.jalvorix.webappbox.widget.ViewStateLayout;

public class TextInputBindingImpl extends TextInputBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ViewStateLayout mboundView0;
    /**
     * Bit set of pending updates: 1 for hint, 2 for text and 4 for a full refresh. After
     * construction, every read or write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public TextInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the layout's three views into an array: index 0 is the root ViewStateLayout, 1
        // the TextInputLayout and 2 the AppEditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppEditText)bindings[2], (TextInputLayout)bindings[1]);
        this.edit.setTag(null);
        this.layout.setTag(null);
        this.mboundView0 = (ViewStateLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of OR-ing them. The full-refresh bit on its own still
            // satisfies both masks in executeBindings.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.hint == variableId) {
            // The cast throws ClassCastException if a non-String value is bound to the hint id.
            this.setHint((String)variable);
        } else {
            if (BR.text != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setText((String)variable);
        }

        return variableSet;
    }

    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String hint = this.mHint;
        String text = this.mText;
        // Mask 6 is text plus full refresh and mask 5 is hint plus full refresh. For example,
        // after only setText the flags are 2, so 6 & 2 = 2 updates the text while 5 & 2 = 0 leaves
        // the hint alone.
        if ((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.edit, text);
        }

        if ((5L & dirtyFlags) != 0L) {
            this.layout.setHint(hint);
        }

    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): hint
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
