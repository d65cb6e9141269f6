/*
 * Inflates the about layout and gives each of its five items a click action. Two items open URLs
 * taken from string resources, one starts a mailto compose intent, one shows a dialog built from
 * the licenses array, and one copies the donation item's summary to the clipboard.
 */
package com.github.jalvorix.webappbox.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.databinding.FragmentAboutBinding;

/**
 * The about page. GitHub opens the project's homepage; developer writes to its author; licenses
 * lists the libraries the app ships; manual opens its README; donate copies the donation account.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAboutBinding binding = FragmentAboutBinding.inflate(inflater, container, false);
        binding.githubItem.getRoot().setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.project_homepage)))));
        // ACTION_SENDTO with a mailto Uri offers the intent only to apps that compose email, with
        // the address taken from a string resource.
        binding.developerItem.getRoot().setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.author_email), null))));
        binding.licensesItem.getRoot().setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setTitle(R.string.licenses).setItems(R.array.licenses, null).show());
        binding.manualItem.getRoot().setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.manual_url)))));
        // The copied text is whatever the layout bound as that item's summary, labelled with the
        // donate string.
        binding.donationItem.getRoot().setOnClickListener(v -> {
            ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                    ClipData.newPlainText(getString(R.string.donate), binding.donationItem.getSummary()));
            Toast.makeText(getContext(), R.string.donation_account_copied, Toast.LENGTH_SHORT).show();
        });
        // Applies the layout's bound values now rather than on the next frame, so the summaries
        // are set before the view is returned and read by the copy action.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
