package com.github.jalvorix.webappbox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.databinding.FragmentAboutBinding;

/**
 * The about page. GitHub opens the project's homepage; developer writes to its author.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAboutBinding binding = FragmentAboutBinding.inflate(inflater, container, false);
        binding.githubItem.getRoot().setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.project_homepage)))));
        binding.developerItem.getRoot().setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.author_email), null))));
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
