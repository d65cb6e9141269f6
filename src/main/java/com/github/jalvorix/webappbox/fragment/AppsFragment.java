/*
 * Lists the stored webapps with an ArrayAdapter that shows each one's name through toString, with
 * its icon or a default drawable. Its webapp id is reported as the item id. Injection happens in
 * onAttach, and the list is filled in onActivityCreated and refilled by refresh, which
 * MainActivity also calls after a delete. A tap starts LauncherActivity with the tapped item's id.
 */
package com.github.jalvorix.webappbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.jalvorix.webappbox.AppApplication;
import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.activity.LauncherActivity;
import com.github.jalvorix.webappbox.data.Webapp;
import com.github.jalvorix.webappbox.model.WebappManager;

import javax.inject.Inject;

/**
 * The webapps by name with their icons. A tap launches one; its long-press menu belongs to
 * MainActivity, which finds the webapp's id as the item's id.
 */
public class AppsFragment extends ListFragment {
    @Inject
    WebappManager webappManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injected in onAttach, so webappManager is set before onActivityCreated calls refresh.
        AppApplication.get(context).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.no_webapps));
        refresh();
        // The context menu is registered on the activity, so MainActivity's menu callbacks handle
        // long-presses on the list.
        getActivity().registerForContextMenu(getListView());
    }

    public void refresh() {
        // Each call builds a new adapter over a fresh getWebapps result, which is how the list
        // picks up changes.
        setListAdapter(new ArrayAdapter<Webapp>(getContext(), android.R.layout.activity_list_item,
                android.R.id.text1, webappManager.getWebapps()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // android.R.layout.activity_list_item provides both the icon view and the text1
                // view that the adapter fills with the name.
                ImageView icon = view.findViewById(android.R.id.icon);
                if (getItem(position).getIcon() == null) {
                    icon.setImageResource(R.drawable.ic_webapp);
                } else {
                    icon.setImageBitmap(getItem(position).getIcon());
                }
                return view;
            }

            @Override
            public long getItemId(int position) {
                // Reporting the webapp id here makes the ListView pass it as onListItemClick's id
                // and as the context menu info's id.
                return getItem(position).getId();
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(getContext(), LauncherActivity.class).putExtra(LauncherActivity.EXTRA_WEBAPP_ID, id));
    }
}
