/*
 * Robolectric tests of the language dialog opened from the main menu. They check its list and
 * checked row, and how the positive, negative and neutral buttons apply, keep or clear the choice.
 * A language change shows up as the controller holding a new activity whose locale and exit label
 * are in that language.
 */
package com.ralrelio.naturesounds;

import static com.ralrelio.naturesounds.MainSupport.clickMenuItem;
import static com.ralrelio.naturesounds.MainSupport.idle;
import static com.ralrelio.naturesounds.MainSupport.openMenu;
import static com.ralrelio.naturesounds.MainSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.soldanor.locale.LocaleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static AlertDialog openLanguages(MainActivity activity) {
        // The dialog is found by its icon in the menu and then read as the latest alert dialog.
        clickMenuItem(openMenu(activity), R.drawable.ic_language);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String language(MainActivity activity) {
        // The first locale of the activity's own configuration, so each screen reports the
        // language it was built in.
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private static String exitLabel(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.bExit)).getText().toString();
    }

    /** The rows as the list shows them: name, and "*" after the checked one. */
    private static List<String> rows(AlertDialog dialog) {
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are built fresh from the adapter, so the check marks reflect the adapter's
            // current choice and not views already on screen.
            View row = adapter.getView(i, null, dialog.getListView());
            String name = ((TextView) row.findViewById(R.id.lang_list_item_text)).getText().toString();
            rows.add(((RadioButton) row.findViewById(R.id.check)).isChecked() ? name + "*" : name);
        }
        return rows;
    }

    @Test
    public void languageListShowsTheLanguagesWithTheCurrentOneChecked() {
        AlertDialog dialog = openLanguages(start().get());
        assertEquals(Arrays.asList("English*", "German", "Spanish", "French", "Italian", "Portuguese"), rows(dialog));
    }

    @Test
    public void choosingAnotherLanguageRestartsTheScreenInIt() {
        ActivityController<MainActivity> controller = start();
        MainActivity before = controller.get();
        AlertDialog dialog = openLanguages(before);
        // Clicking a row only moves the check; the dialog stays open and nothing is applied until
        // the positive button is pressed.
        shadowOf(dialog).clickOnItem(1);
        idle();
        assertTrue(dialog.isShowing());
        assertEquals("German*", rows(dialog).get(1));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The same controller now holds a recreated activity, so language and labels are read from
        // it and not from the old one.
        MainActivity after = controller.get();
        assertNotSame(before, after);
        assertEquals("de", language(after));
        assertEquals("Beenden", exitLabel(after));
        AlertDialog german = openLanguages(after);
        assertEquals("German*", rows(german).get(1));

        // Row 3 is French in the order checked by the first test, so the exit label becomes French
        // after the screen is recreated.
        shadowOf(german).clickOnItem(3);
        german.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Quitter", exitLabel(controller.get()));
    }

    @Test
    public void systemLanguageButtonClearsTheChoiceAndCancelKeepsIt() {
        // French is stored before the start so the screen opens in French.
        LocaleManager.setLanguage(org.robolectric.RuntimeEnvironment.getApplication(), "fr", "");
        ActivityController<MainActivity> controller = start();
        MainActivity french = controller.get();
        assertEquals("fr", language(french));

        AlertDialog dialog = openLanguages(french);
        shadowOf(dialog).clickOnItem(1);
        // Cancelling after picking German closes the dialog without recreating the activity, and
        // French stays stored and checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertSame(french, controller.get());
        assertEquals("fr", LocaleManager.getLanguage(french));
        assertEquals("French*", rows(openLanguages(french)).get(3));

        // The neutral button resets to the system language: the stored language becomes empty, and
        // the recreated screen falls back to English here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        MainActivity system = controller.get();
        assertNotSame(french, system);
        assertEquals("", LocaleManager.getLanguage(system));
        assertEquals("en", language(system));
        assertEquals("Exit", exitLabel(system));
    }
}
