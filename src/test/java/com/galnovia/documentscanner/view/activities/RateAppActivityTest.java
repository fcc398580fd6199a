/*
 * Walks through the rating prompt's branches by tapping its buttons. For each branch it checks how
 * it ends: the rated flag in settings, the activity it starts if any, and that the prompt
 * finishes. Each answer call builds a new prompt, and getNextStartedActivity consumes the intent
 * it returns.
 */
package com.galnovia.documentscanner.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.TestHost;
import com.galnovia.documentscanner.dal.SettingsRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateAppActivityTest {

    private SettingsRepository mSettingsRepository;

    @Before
    public void setUp() throws Exception {
        TestHost.installContentProviders();
        mSettingsRepository = new SettingsRepository(RuntimeEnvironment.getApplication());
    }

    /** Opens the prompt and taps the given buttons in turn. */
    private static RateAppActivity answer(int... buttonIds) {
        RateAppActivity prompt = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        for (int id : buttonIds) {
            prompt.findViewById(id).performClick();
        }
        return prompt;
    }

    /**
     * A step counts as shown only when the first step has been hidden, so a screen with both steps
     * visible fails.
     */
    private static boolean shows(RateAppActivity prompt, int stepId) {
        return prompt.findViewById(stepId).getVisibility() == View.VISIBLE
                && prompt.findViewById(R.id.container_review_first_step).getVisibility() == View.GONE;
    }

    @Test
    public void endsEachBranchAsAnswered() {
        RateAppActivity prompt = answer(R.id.btn_enjoy_app_yes);
        assertTrue(shows(prompt, R.id.container_review_second_step));
        prompt.findViewById(R.id.btn_rate_app_in_google_play_yes).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + prompt.getPackageName(), store.getDataString());
        assertTrue(mSettingsRepository.getAppRated() && prompt.isFinishing());

        // Cleared so the later branches can be shown to leave it unset.
        mSettingsRepository.setAppRated(false);
        // Both maybe-later paths, one after answering yes and one after answering not really.
        for (int[] later : new int[][]{{R.id.btn_enjoy_app_yes, R.id.btn_rate_app_in_google_play_maybe_later},
                {R.id.btn_enjoy_app_not_really, R.id.btn_send_feedback_maybe_later}}) {
            prompt = answer(later);
            assertTrue(prompt.isFinishing());
            assertNull(shadowOf(prompt).getNextStartedActivity());
            assertFalse(mSettingsRepository.getAppRated());
        }

        prompt = answer(R.id.btn_enjoy_app_not_really);
        assertTrue(shows(prompt, R.id.container_send_feedback));
        prompt.findViewById(R.id.btn_send_feedback_yes).performClick();
        Intent mail = shadowOf(prompt).getNextStartedActivity();
        // The mail intent may come wrapped in a chooser; its inner intent is the one checked.
        if (Intent.ACTION_CHOOSER.equals(mail.getAction())) {
            mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(prompt.isFinishing());
    }
}
