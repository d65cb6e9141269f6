/*
 * Stand-in for android.databinding.DataBinderMapper of the data binding runtime (see ViewDataBinding:
 * no served version has the members the generated bindings call). The app's DataBinderMapperImpl
 * turns a layout id and its root view into that layout's binding.
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
