/*
 * Shows one Rule in the editor views and writes fixed labels into three included rows. setRule
 * sets bit 0x8 and invalidateAll sets bit 0x10. executeBindings acts on either one, reads the rule
 * once and uses fallback values when the rule is null. Bits 0x1 to 0x4 come from the three watched
 * rows and only make hasPendingBindings report work. Bits 0x20 to 0x400 exist only within one
 * pass, to record which side of each null check applies.
 */
package com.github.jalvorix.webappbox.databinding;

import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.jalvorix.webappbox.BR;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.URLPattern;

public class FragmentRuleEditorBindingImpl extends FragmentRuleEditorBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root layout, 1 to 4 are tagged views, 5 to 7 are the included
        // rows, and 8 to 10 are views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"clickable_item", "checkable_item", "checkable_item"},
            new int[] {5, 6, 7},
            new int[] {R.layout.clickable_item, R.layout.checkable_item, R.layout.checkable_item});
        // mapBindings finds these three views by id, and the constructor clears no tag on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.color_item, 8);
        sViewsWithIds.put(R.id.launch_mode_spinner, 9);
        sViewsWithIds.put(R.id.screen_orientation_spinner, 10);
    }
    @NonNull
    private final com.github.jalvorix.webappbox.widget.ScrollLinearLayout mboundView0;

    public FragmentRuleEditorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRuleEditorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: ids 0, 1 and 2 are the full-screen, JavaScript and user-agent rows,
        // matching onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[8]
            , (com.github.jalvorix.webappbox.widget.ColorView) bindings[2]
            , (com.github.jalvorix.webappbox.widget.PatternEditor) bindings[1]
            , (com.github.jalvorix.webappbox.databinding.CheckableItemBinding) bindings[7]
            , (com.github.jalvorix.webappbox.databinding.CheckableItemBinding) bindings[6]
            , (com.github.jalvorix.webappbox.widget.AppSpinner) bindings[9]
            , (com.github.jalvorix.webappbox.widget.AppSpinner) bindings[10]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.github.jalvorix.webappbox.databinding.ClickableItemBinding) bindings[5]
            );
        this.colorView.setTag(null);
        this.editor.setTag(null);
        this.mboundView0 = (com.github.jalvorix.webappbox.widget.ScrollLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textZoomSeekBar.setTag(null);
        this.textZoomText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 writes the fixed labels. Because it is inside mask 0x18, it also reruns
                // every rule-driven update.
                mDirtyFlags = 0x10L;
        }
        userAgentItem.invalidateAll();
        fullScreenItem.invalidateAll();
        enableJavascriptItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userAgentItem.hasPendingBindings()) {
            return true;
        }
        if (fullScreenItem.hasPendingBindings()) {
            return true;
        }
        if (enableJavascriptItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.rule == variableId) {
            setRule((Rule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRule(@Nullable Rule rule) {
        this.mRule = rule;
        synchronized(this) {
            // Setting any rule, even the same one again, reruns all rule-driven updates on the
            // next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rule);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userAgentItem.setLifecycleOwner(lifecycleOwner);
        fullScreenItem.setLifecycleOwner(lifecycleOwner);
        enableJavascriptItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes on a row set its bit. Other field ids, and local ids outside 0
        // to 2, return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFullScreenItem((com.github.jalvorix.webappbox.databinding.CheckableItemBinding) object, fieldId);
            case 1 :
                return onChangeEnableJavascriptItem((com.github.jalvorix.webappbox.databinding.CheckableItemBinding) object, fieldId);
            case 2 :
                return onChangeUserAgentItem((com.github.jalvorix.webappbox.databinding.ClickableItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFullScreenItem(com.github.jalvorix.webappbox.databinding.CheckableItemBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnableJavascriptItem(com.github.jalvorix.webappbox.databinding.CheckableItemBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserAgentItem(com.github.jalvorix.webappbox.databinding.ClickableItemBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock, so a change that arrives during
            // the pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ruleFullScreen = false;
        boolean ruleJsEnabled = false;
        boolean javascriptChecked = false;
        URLPattern rulePattern = null;
        Rule rule = mRule;
        int ruleTextZoom = 0;
        int ruleColor = 0;
        boolean ruleNotNull = false;
        String textZoomSummary = null;

        // Mask 0x18 is the rule bit or the full-rebind bit. A non-null rule adds 0x40, 0x100 and
        // 0x400, so colour, JavaScript and zoom are read below. A null rule adds 0x20, 0x80 and
        // 0x200, which nothing tests, so those locals keep their defaults.
        if ((dirtyFlags & 0x18L) != 0) {
            ruleNotNull = (rule != null);
            if ((dirtyFlags & 0x18L) != 0) {
                if (ruleNotNull) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }

            // Full-screen and pattern are read here directly. With a null rule they stay false and
            // null, and the editor receives null.
            if (rule != null) {
                ruleFullScreen = rule.getFullScreen();
                rulePattern = rule.getPattern();
            }
        }

        // Each getter runs only when its non-null bit was added above, so a null rule is never
        // dereferenced here.
        if ((dirtyFlags & 0x100L) != 0) {
                ruleJsEnabled = (rule != null) ? rule.getJsEnabled() : false;
        }
        if ((dirtyFlags & 0x400L) != 0) {
                ruleTextZoom = (rule != null) ? rule.getTextZoom() : 0;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                ruleColor = (rule != null) ? rule.getColor() : 0;
        }
        // without a rule, fall back to black, JavaScript enabled and 100% zoom
        if ((dirtyFlags & 0x18L) != 0) {
                // Example with no rule after invalidateAll: the flags grow from 0x10 to 0x2B0.
                // None of 0x40, 0x100 or 0x400 is set, so the fallbacks apply and the summary is
                // formatted with 100. With a rule whose zoom is 150, the flags grow from 0x8 to
                // 0x548 and the summary is formatted with 150.
                ruleColor = ruleNotNull ? ruleColor : getColorFromResource(this.colorView, android.R.color.black);
                javascriptChecked = ruleNotNull ? ruleJsEnabled : true;
                ruleTextZoom = ruleNotNull ? ruleTextZoom : 100;
                textZoomSummary = this.textZoomText.getResources().getString(R.string.text_zoom_summary, ruleTextZoom);
        }

        // The three fixed labels are written only on a full invalidation, not when the rule
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.enableJavascriptItem.setText(getRoot().getResources().getString(R.string.enable_javascript));
            this.fullScreenItem.setText(getRoot().getResources().getString(R.string.full_screen));
            this.userAgentItem.setTitle(getRoot().getResources().getString(R.string.user_agent));
        }
        // All six rule-driven views update together. Child bits alone skip this block.
        if ((dirtyFlags & 0x18L) != 0) {
            this.colorView.setColor(ruleColor);
            this.editor.setPattern(rulePattern);
            this.enableJavascriptItem.setChecked(javascriptChecked);
            this.fullScreenItem.setChecked(ruleFullScreen);
            SeekBarBindingAdapter.setProgress(this.textZoomSeekBar, ruleTextZoom);
            TextViewBindingAdapter.setText(this.textZoomText, textZoomSummary);
        }
        // Each included row runs its pending bindings in this pass, after its text and checked
        // state were set above.
        executeBindingsOn(userAgentItem);
        executeBindingsOn(fullScreenItem);
        executeBindingsOn(enableJavascriptItem);
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fullScreenItem
        flag 1 (0x2L): enableJavascriptItem
        flag 2 (0x4L): userAgentItem
        flag 3 (0x8L): rule
        flag 4 (0x10L): null
        flag 5 (0x20L): rule != null ? rule.color : android.R.color.black
        flag 6 (0x40L): rule != null ? rule.color : android.R.color.black
        flag 7 (0x80L): rule != null ? rule.jsEnabled : true
        flag 8 (0x100L): rule != null ? rule.jsEnabled : true
        flag 9 (0x200L): rule != null ? rule.textZoom : 100
        flag 10 (0x400L): rule != null ? rule.textZoom : 100
    flag mapping end*/
}
