/*
 * Starts PianoMainActivity with no cached ad data. It checks both answers to the privacy dialog
 * and what the contact button does. Preferences last across activities within one test, which is
 * why the third start skips the dialog.
 */
package com.gartarel.ultimatepiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** With no ad data, as the app starts when nothing is cached. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private PianoMainActivity start() {
        return Robolectric.buildActivity(PianoMainActivity.class).setup().get();
    }

    private static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert dialog must be the privacy one.
        assertEquals("隐私政策", shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        // Idling runs what the click posted, such as finishing the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        PianoMainActivity declined = start();
        // Declining dismisses the dialog and finishes the activity.
        assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertTrue(declined.isFinishing());

        PianoMainActivity agreed = start();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(agreed.isFinishing());
        // Two privacy dialogs so far, one for each start.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        start();
        // Still two: after the user agrees, a new start shows no dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void contactButtonShowsContactDialog() {
        // Without ad data, the contact button shows the contact dialog itself.
        start().findViewById(R.id.iv_contact).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("联系我们", shadowOf(dialog).getTitle());
    }
}
