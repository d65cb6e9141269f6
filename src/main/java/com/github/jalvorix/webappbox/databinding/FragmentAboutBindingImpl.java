/*
 * Writes fixed titles and summaries from string resources into six included item rows and keeps
 * those row bindings in step with this one. The constructor maps seven view slots: the root layout
 * in slot 0 and the rows in slots 1 to 6. It then calls invalidateAll, so the first
 * executeBindings pass fills every row. Five rows are watched as local fields, and each sets its
 * own dirty bit when it changes. The slot-1 row is held only here and is not watched.
 * Invalidation, lifecycle owner and pending work are passed down to all six rows.
 */
package com.github.jalvorix.webappbox.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.jalvorix.webappbox.BR;
import com.github.jalvorix.webappbox.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots match the count given to mapBindings. The include table places the six named
        // item layouts inside the view in slot 0, at slots 1 to 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"clickable_item", "clickable_item", "clickable_item", "clickable_text", "clickable_text", "clickable_item"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.clickable_item, R.layout.clickable_item, R.layout.clickable_item, R.layout.clickable_text, R.layout.clickable_text, R.layout.clickable_item});
        sViewsWithIds = null;
    }
    @NonNull
    private final com.github.jalvorix.webappbox.widget.ScrollLinearLayout mboundView0;
    @Nullable
    private final ClickableItemBinding versionItem;

    public FragmentAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all slots once from the root and the static tables, then passes the array to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local field ids that onFieldChange handles, 0 to 4. Slots 2 to 6
        // go to the base class.
        super(bindingComponent, root, 5
            , (com.github.jalvorix.webappbox.databinding.ClickableItemBinding) bindings[3]
            , (com.github.jalvorix.webappbox.databinding.ClickableItemBinding) bindings[6]
            , (com.github.jalvorix.webappbox.databinding.ClickableItemBinding) bindings[2]
            , (com.github.jalvorix.webappbox.databinding.ClickableTextBinding) bindings[4]
            , (com.github.jalvorix.webappbox.databinding.ClickableTextBinding) bindings[5]
            );
        this.mboundView0 = (com.github.jalvorix.webappbox.widget.ScrollLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.versionItem = (com.github.jalvorix.webappbox.databinding.ClickableItemBinding) bindings[1];
        // Marks the slot-1 row as contained by this binding.
        setContainedBinding(this.versionItem);
        // Attaches this binding to the root view, so a later lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which also replaces the all-ones start value. Bit 0x20 alone
        // drives the string pass; child bits only affect hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        versionItem.invalidateAll();
        githubItem.invalidateAll();
        developerItem.invalidateAll();
        licensesItem.invalidateAll();
        manualItem.invalidateAll();
        donationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, under the lock, then each row in turn. The first
        // one with work ends the search with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (versionItem.hasPendingBindings()) {
            return true;
        }
        if (githubItem.hasPendingBindings()) {
            return true;
        }
        if (developerItem.hasPendingBindings()) {
            return true;
        }
        if (licensesItem.hasPendingBindings()) {
            return true;
        }
        if (manualItem.hasPendingBindings()) {
            return true;
        }
        if (donationItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        versionItem.setLifecycleOwner(lifecycleOwner);
        githubItem.setLifecycleOwner(lifecycleOwner);
        developerItem.setLifecycleOwner(lifecycleOwner);
        licensesItem.setLifecycleOwner(lifecycleOwner);
        manualItem.setLifecycleOwner(lifecycleOwner);
        donationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 are the five watched rows. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDeveloperItem((com.github.jalvorix.webappbox.databinding.ClickableItemBinding) object, fieldId);
            case 1 :
                return onChangeLicensesItem((com.github.jalvorix.webappbox.databinding.ClickableTextBinding) object, fieldId);
            case 2 :
                return onChangeDonationItem((com.github.jalvorix.webappbox.databinding.ClickableItemBinding) object, fieldId);
            case 3 :
                return onChangeGithubItem((com.github.jalvorix.webappbox.databinding.ClickableItemBinding) object, fieldId);
            case 4 :
                return onChangeManualItem((com.github.jalvorix.webappbox.databinding.ClickableTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeveloperItem(com.github.jalvorix.webappbox.databinding.ClickableItemBinding binding, int fieldId) {
        // Only a whole-object change counts. Its bit makes hasPendingBindings report true but does
        // not rerun the string writes, which test 0x20 only. Returning true asks the base class
        // for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x2. The licenses and manual rows are text rows, hence the
     * ClickableTextBinding casts.
     */
    private boolean onChangeLicensesItem(com.github.jalvorix.webappbox.databinding.ClickableTextBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDonationItem(com.github.jalvorix.webappbox.databinding.ClickableItemBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGithubItem(com.github.jalvorix.webappbox.databinding.ClickableItemBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManualItem(com.github.jalvorix.webappbox.databinding.ClickableTextBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change that arrives during the pass
        // leaves bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x20, so these strings are written on the first pass and after
        // full invalidations. The two text rows get a title but no summary.
        if ((dirtyFlags & 0x20L) != 0) {
            this.developerItem.setTitle(getRoot().getResources().getString(R.string.developer));
            this.developerItem.setSummary(getRoot().getResources().getString(R.string.author_email));
            this.donationItem.setTitle(getRoot().getResources().getString(R.string.donate));
            this.donationItem.setSummary(getRoot().getResources().getString(R.string.donation_account));
            this.githubItem.setTitle(getRoot().getResources().getString(R.string.github));
            this.githubItem.setSummary(getRoot().getResources().getString(R.string.project_homepage));
            this.licensesItem.setTitle(getRoot().getResources().getString(R.string.licenses));
            this.manualItem.setTitle(getRoot().getResources().getString(R.string.manual));
            this.versionItem.setTitle(getRoot().getResources().getString(R.string.version));
            this.versionItem.setSummary(getRoot().getResources().getString(R.string.version_code));
        }
        // Runs every row's pending bindings in this same pass, whether or not a child bit was set.
        executeBindingsOn(versionItem);
        executeBindingsOn(githubItem);
        executeBindingsOn(developerItem);
        executeBindingsOn(licensesItem);
        executeBindingsOn(manualItem);
        executeBindingsOn(donationItem);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): developerItem
        flag 1 (0x2L): licensesItem
        flag 2 (0x4L): donationItem
        flag 3 (0x8L): githubItem
        flag 4 (0x10L): manualItem
        flag 5 (0x20L): null
    flag mapping end*/
}
