/*
 * Drives HistoryActivity under Robolectric and holds helpers that FavoriteActivityTest and
 * TranslateActivityTest import. store writes pairs straight through TranslationDb, deleteAll works
 * the delete-all menu item and its confirmation dialog, and row reads the text of one list item
 * from the adapter. The tests check that every stored pair is listed in the order stored, that a
 * tap hands the full pair to TranslateActivity, and that confirming delete-all removes every pair
 * except the favorites.
 */
package com.alvolor.english.gujarati;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.translate.TranslationDb;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /** Stores the pairs as MainActivity does: source, translation, fav. */
    static void store(String... rows) {
        TranslationDb db = new TranslationDb(RuntimeEnvironment.getApplication());
        db.openForWrite();
        // Arguments come in threes and the languages are fixed to en and gu_IN. For example, six
        // arguments give two addTranslation calls, at i = 0 and i = 3. A count not divisible by
        // three throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < rows.length; i += 3) {
            db.addTranslation(rows[i], rows[i + 1], "en", "gu_IN", rows[i + 2]);
        }
        db.openHelper.close();
    }

    /** Opens the list's delete-all dialog and presses one of its buttons. */
    static void deleteAll(android.app.Activity activity, int button) {
        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Makes sure the dialog shown is the delete-all one, by its msg_8 message, before pressing
        // a button.
        assertEquals(activity.getString(R.string.msg_8), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // The dialog delivers the button's click listener through a posted message, so the main
        // looper is idled to let the listener's work finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String row(ListView list, int position) {
        // Asks the adapter for a new view at the position, passing no view to reuse, and reads its
        // tvText.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvText)).getText().toString();
    }

    @Test
    public void listsEveryPairAndShowsTheEmptyTextWithNone() {
        HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvHistory).getVisibility());

        store("hello", "નમસ્તે", "0", "water", "પાણી", "1");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvHistory);
        // Once rows are stored, the empty text is hidden as GONE rather than INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.tvHistory).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("hello\n\nનમસ્તે", row(list, 0));
        assertEquals("water\n\nપાણી", row(list, 1));
    }

    @Test
    public void tapOpensTheDetailWithThePair() {
        store("hello", "નમસ્તે", "0", "water", "પાણી", "1");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvHistory);
        // Position 1 is the second stored pair, "water", and its fav "1" travels along in the Fav
        // extra.
        list.performItemClick(null, 1, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("water", intent.getStringExtra("strLang1"));
        assertEquals("પાણી", intent.getStringExtra("strLang2"));
        assertEquals("en", intent.getStringExtra("tagLang1"));
        assertEquals("gu_IN", intent.getStringExtra("tagLang2"));
        assertEquals("1", intent.getStringExtra("Fav"));
    }

    @Test
    public void deleteAllRemovesAllButFavoritesOnlyWhenConfirmed() {
        store("hello", "નમસ્તે", "0", "water", "પાણી", "1");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        deleteAll(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, MainActivityTest.storedRows(activity).size());

        // Confirming deletes only the rows with fav "0", so "hello" goes and the favorite "water"
        // stays.
        deleteAll(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("water|પાણી|en|gu_IN|1"), MainActivityTest.storedRows(activity));
        assertEquals(activity.getString(R.string.msg_9), ShadowToast.getTextOfLatestToast());
    }
}
