/*
 * Concrete binding for the widget_pattern layout that shows a URLPattern. The pattern's regex flag
 * drives the checkbox, its pattern string becomes the nested text input's text, and a fixed hint
 * comes from resources. Changes are tracked in mDirtyFlags and applied in executeBindings, which
 * then runs the nested binding's own pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into the nested TextInputBinding so the two stay in step.
 */
package com.github.jalvorix.webappbox.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.github.jalvorix.webappbox.BR;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.URLPattern;

public class WidgetPatternBindingImpl extends WidgetPatternBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-update bits: 1 for a whole change of the nested binding, 2 for pattern and 4 for a
     * full refresh. After construction, they are read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public WidgetPatternBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetPatternBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the nested textInput, which onFieldChange sees as id 0.
        // In the mapped array, index 1 is the checkbox and index 2 is the included binding.
        super(bindingComponent, root, 1, (AppCompatCheckBox)bindings[1], (TextInputBinding)bindings[2]);
        this.checkbox.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        // The nested binding is invalidated as well, so its hint and text are reapplied when
        // executeBindingsOn runs it.
        this.textInput.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding has no flags set, so pending work in the nested binding
        // still counts.
        return this.textInput.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.pattern == variableId) {
            this.setPattern((URLPattern)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPattern(@Nullable URLPattern pattern) {
        this.mPattern = pattern;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.pattern);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding observes the same lifecycle as this one.
        this.textInput.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeTextInput((TextInputBinding)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeTextInput(TextInputBinding binding, int fieldId) {
        // Only a whole-binding change (BR._all) of the nested binding marks it dirty. Other ids are
        // ignored and return false.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean patternRegex = false;
        String patternText = null;
        URLPattern pattern = this.mPattern;
        // Mask 6 is pattern plus full refresh. A null pattern keeps the defaults, so the checkbox
        // is cleared and the text is set to null. For example, after setPattern alone the flags
        // are 2: 6 & 2 updates the checkbox and text, while 4 & 2 = 0 skips the hint.
        if ((6L & dirtyFlags) != 0L) {
            if (pattern != null) {
                patternRegex = pattern.getRegex();
                patternText = pattern.getPattern();
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkbox, patternRegex);
            this.textInput.setText(patternText);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Written only on a full refresh, because the hint comes from a fixed string resource
            // and never depends on the pattern.
            this.textInput.setHint(this.getRoot().getResources().getString(R.string.pattern));
        }

        // Runs after the setText and setHint calls above, so the nested views take those values in
        // this same pass.
        this.executeBindingsOn(this.textInput);
    }

    /* flag mapping
        flag 0 (0x1L): textInput
        flag 1 (0x2L): pattern
        flag 2 (0x4L): null
    flag mapping end*/
    static {
        sIncludes = new IncludedLayouts(3);
        // Declares that the root at index 0 includes a text_input layout whose binding fills slot
        // 2 of the mapped array.
        sIncludes.setIncludes(0, new String[]{"text_input"}, new int[]{2}, new int[]{R.layout.text_input});
        sViewsWithIds = null;
    }
}
