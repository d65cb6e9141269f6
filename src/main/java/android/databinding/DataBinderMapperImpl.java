/*
 * Turns a layout id and that layout's inflated root view into the matching generated binding
 * class. It first checks that the root still carries the tag its layout gave it, then builds the
 * binding for that view with the given component.
 */
package android.databinding;

import android.view.View;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.databinding.CheckableItemBindingImpl;
import com.github.jalvorix.webappbox.databinding.ClickableItemBindingImpl;
import com.github.jalvorix.webappbox.databinding.ClickableTextBindingImpl;
import com.github.jalvorix.webappbox.databinding.FragmentAboutBindingImpl;
import com.github.jalvorix.webappbox.databinding.FragmentPatternEditorBindingImpl;
import com.github.jalvorix.webappbox.databinding.FragmentRuleEditorBindingImpl;
import com.github.jalvorix.webappbox.databinding.TextInputBindingImpl;
import com.github.jalvorix.webappbox.databinding.WidgetPatternBindingImpl;

/**
 * Picks the binding of a layout from its id. The view must be that layout's root, still carrying
 * the root tag layout/name_0 that the layout gives it.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A root inflated without data binding has no tag, so this fails before any binding is
        // built on the wrong view.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The entry name gives the expected tag. For example, R.layout.clickable_item yields
        // "clickable_item", so the root must be tagged "layout/clickable_item_0"; any other tag
        // means the view came from a different layout.
        String name = view.getResources().getResourceEntryName(layoutId);
        if (!tag.equals("layout/" + name + "_0")) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Each case builds its binding class on the same view; a layout id that is not listed
        // falls through to the end.
        switch (layoutId) {
            case R.layout.checkable_item:
                return new CheckableItemBindingImpl(bindingComponent, view);
            case R.layout.clickable_item:
                return new ClickableItemBindingImpl(bindingComponent, view);
            case R.layout.clickable_text:
                return new ClickableTextBindingImpl(bindingComponent, view);
            case R.layout.fragment_about:
                return new FragmentAboutBindingImpl(bindingComponent, view);
            case R.layout.fragment_pattern_editor:
                return new FragmentPatternEditorBindingImpl(bindingComponent, view);
            case R.layout.fragment_rule_editor:
                return new FragmentRuleEditorBindingImpl(bindingComponent, view);
            case R.layout.text_input:
                return new TextInputBindingImpl(bindingComponent, view);
            case R.layout.widget_pattern:
                return new WidgetPatternBindingImpl(bindingComponent, view);
        }
        // A layout whose tag matched but which has no case here gets null, so callers must check
        // for it.
        return null;
    }
}
