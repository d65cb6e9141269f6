/*
 * Pushes title and summary strings into the clickable_item views, driven by a word of dirty bits.
 * Each setter records its value, marks its bit, notifies observers and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the affected views. A
 * null summary also hides the summary view.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.github.jalvorix.webappbox.BR;

public class ClickableItemBindingImpl extends ClickableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means title changed, 0x2 means summary changed and 0x4 means a full rebind. The
     * starting value -1 holds only until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ClickableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 3 views: [0] is the root LinearLayout, [1] the title and [2] the
        // summary, matching the casts that follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClickableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view tags are cleared because these views are now kept in fields.
        this.mboundView0.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        // Records this binding on root so that bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the word with 0x4 is enough, since 0x4 satisfies both the 0x5 and the
                // 0x6 tests.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false.
        if (BR.summary == variableId) {
            // Passing a value that is not a String for summary or title throws ClassCastException.
            setSummary((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // Only the flag update is locked, because mTitle has already been assigned.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSummary(@Nullable String summary) {
        this.mSummary = summary;
        synchronized(this) {
            // Observers are told at once, while the text views change only on the rebind that
            // follows.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together means a setter that runs during this pass marks a new
            // bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String summary = mSummary;
        int summaryVisibility = 0;
        boolean summaryNotNull = false;
        if ((dirtyFlags & 0x6L) != 0) {
            // read summary != null
            summaryNotNull = summary != null;
            if((dirtyFlags & 0x6L) != 0) {
                if(summaryNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read summary != null ? View.VISIBLE : View.GONE
            summaryVisibility = summaryNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summary);
            // Text and visibility are set together, so a hidden view never keeps stale text from
            // an earlier summary.
            this.summaryText.setVisibility(summaryVisibility);
        }
        // For example, setTitle alone gives flags 0x1, which passes 0x5 but fails 0x6, so only the
        // title view is written.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }

}
