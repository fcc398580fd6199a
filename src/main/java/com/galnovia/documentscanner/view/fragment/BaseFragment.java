package com.galnovia.documentscanner.view.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Base of the detail fragments, with the plain-text share action they share.
 */
public class BaseFragment extends Fragment {

    /**
     * Offers the text to any app that takes plain text.
     */
    protected void shareText(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, null));
    }
}
