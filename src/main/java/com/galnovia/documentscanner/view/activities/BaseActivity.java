package com.galnovia.documentscanner.view.activities;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.galnovia.documentscanner.R;

/**
 * Base of every screen. Holds the store and feedback actions that the settings and rate screens
 * share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String STORE_APP_URL = "https://play.google.com/store/apps/details?id=";
    public static final String STORE_DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=";

    /**
     * Opens this app's page in the store.
     */
    protected void openStorePage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_APP_URL + getPackageName())));
    }

    /**
     * Starts an e-mail to the feedback address, with the app's name in the subject.
     */
    protected void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name)));
        startActivity(Intent.createChooser(intent, null));
    }
}
