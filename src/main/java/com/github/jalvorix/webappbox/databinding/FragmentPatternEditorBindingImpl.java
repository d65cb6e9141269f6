/*
 * Binds a single URLPattern to the PatternEditor, which is the layout's root view. setPattern sets
 * bit 0x1 and invalidateAll sets bit 0x2. Either bit makes executeBindings pass the stored pattern
 * to the editor. The constructor invalidates at once, so the first pass pushes the current
 * pattern, null if none was set.
 */
package com.github.jalvorix.webappbox.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.jalvorix.webappbox.BR;
import com.github.jalvorix.webappbox.data.URLPattern;

public class FragmentPatternEditorBindingImpl extends FragmentPatternEditorBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FragmentPatternEditorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, with no includes and no id lookups: the editor is slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentPatternEditorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle and always returns false.
        super(bindingComponent, root, 0
            , (com.github.jalvorix.webappbox.widget.PatternEditor) bindings[0]
            );
        this.editor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is reported as not set by returning false.
        if (BR.pattern == variableId) {
            setPattern((URLPattern) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPattern(@Nullable URLPattern pattern) {
        this.mPattern = pattern;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pattern);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        URLPattern pattern = mPattern;
        // Mask 0x3 covers both bits. For example, after construction the flags are 0x2, and 0x2 &
        // 0x3 = 0x2, so the editor receives mPattern.
        if ((dirtyFlags & 0x3L) != 0) {
            this.editor.setPattern(pattern);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pattern
        flag 1 (0x2L): null
    flag mapping end*/
}
