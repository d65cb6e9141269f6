package com.github.jalvorix.webappbox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.jalvorix.webappbox.R;

import java.util.List;

/**
 * A list that its user edits: Add in the menu, a tap edits an item, a long-press deletes it. The
 * editor it opens gets the item's id under ARG_ITEM_ID and, as a target fragment, tells the list to
 * show the change.
 */
public abstract class EditableListFragment<T> extends ListFragment {
    public static final String ARG_ITEM_ID = "item_id";

    protected abstract List<T> getItems();

    protected abstract void delete(T item);

    /** Opens the editor of item, or of a new item when it is null. */
    protected abstract void edit(@Nullable T item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is a snapshot of getItems(), so the list shows a change only after refresh()
        // builds a new adapter.
        refresh();
        getListView().setOnItemLongClickListener((parent, view, position, id) -> {
            delete(getItem(position));
            // Rebuilds the list so the deleted item is no longer shown.
            refresh();
            // Returning true consumes the long-press, so no tap, and no editor, follows the
            // delete.
            return true;
        });
    }

    public void refresh() {
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getItems()));
    }

    @SuppressWarnings("unchecked")
    private T getItem(int position) {
        // The unchecked cast holds because refresh() is the only place an adapter is set, and it
        // always uses the List<T> from getItems().
        return (T) getListAdapter().getItem(position);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        edit(getItem(position));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            edit(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** An editor saved an item. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes for any request or result code. Editors call this only after a save.
        refresh();
    }

    /** Shows a dialog editor of the item with that id (0: a new one). */
    protected void showEditor(DialogFragment editor, long itemId) {
        // The target fragment is how the dialog editor reaches onActivityResult here. Its request
        // code is 0 and is never read.
        withItem(editor, itemId).setTargetFragment(this, 0);
        editor.show(getFragmentManager(), null);
    }

    protected static <F extends Fragment> F withItem(F editor, long itemId) {
        // Reuses arguments the editor already has, such as a webapp id, so the item id is added
        // beside them rather than replacing them.
        Bundle arguments = editor.getArguments() != null ? editor.getArguments() : new Bundle();
        arguments.putLong(ARG_ITEM_ID, itemId);
        editor.setArguments(arguments);
        return editor;
    }
}
