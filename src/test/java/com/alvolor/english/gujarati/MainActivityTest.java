/*
 * Runs MainActivity end to end under Robolectric against a local TranslationServer, so each
 * translation is a real HTTP request. startApp points AppSettings at the server and the en to
 * gu_IN direction before building the activity, and it forces AsyncTask work to run inline;
 * stopService shuts the server after each test. The click helper idles the main looper after every
 * click so that results posted back to the UI are shown before the assertions. The tests cover
 * translating and storing, input checks, swapping languages, favorites, the clipboard, sharing,
 * speech output and input, and the navigation drawer. storedRows is also used by the other
 * activity tests.
 */
package com.alvolor.english.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.translate.AppSettings;
import app.translate.TranslationDb;
import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private TranslationServer server;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = new TranslationServer();
        // AppSettings fields are static and outlive a test (the swap test changes both languages),
        // so each test sets them again before the activity is built.
        AppSettings.translateUrl = server.url();
        AppSettings.sourceLang = "en";
        AppSettings.targetLang = "gu_IN";
        // Running AsyncTask bodies on the calling thread lets a click finish its request within
        // performClick, leaving only posted UI work for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopService() {
        server.stop();
    }

    private void type(String text) {
        activity.inputText.setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, such as handling a task's
        // result, before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> storedRows(Activity activity) {
        // Each call opens a new read connection. Each row is joined with "|" in column order, e.g.
        // "hello|નમસ્તે|en|gu_IN|0".
        Cursor cursor = new TranslationDb(activity).openForRead().database
                .rawQuery("select strlang1, strlang2, taglang1, taglang2, fav from translator", null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2)
                    + "|" + cursor.getString(3) + "|" + cursor.getString(4));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void startShowsMainScreenWithLanguageLabels() {
        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertEquals("English", text(R.id.tvlang1));
        assertEquals("Gujarati", text(R.id.tvlang2));
        assertEquals(18, AppSettings.textSize);
    }

    @Test
    public void translateShowsTheAnswerAndStoresThePair() {
        type("Hello world");
        click(R.id.btnSearch);

        assertEquals("નમસ્તે દુનિયા", text(R.id.tvOutput));
        assertEquals(Arrays.asList("Hello world|નમસ્તે દુનિયા|en|gu_IN|0"), storedRows(activity));

        // The server answers one segment per sentence, here "Good morning. " and "Thanks!", so the
        // output matches only if the activity joins every segment in order: "સારું સવાર. " +
        // "આભાર!".
        type("Good morning. Thanks!");
        click(R.id.btnSearch);
        assertEquals("સારું સવાર. આભાર!", text(R.id.tvOutput));
    }

    @Test
    public void translateRefusesEmptyTooLongAndOfflineInput() {
        click(R.id.btnSearch);
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());

        // new char[499] holds 499 '\0' chars, which become 499 'a', and the activity refuses that
        // input as too long.
        type(new String(new char[499]).replace('\0', 'a'));
        click(R.id.btnSearch);
        assertEquals("Text Limit Over", ShadowToast.getTextOfLatestToast());

        type("hello");
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.btnSearch);
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());

        // None of the three refusals reached the server or changed the output.
        assertEquals(0, server.requests);
        assertEquals("", text(R.id.tvOutput));
    }

    @Test
    public void swapTurnsTheDirectionAndTranslatesAgain() {
        type("નમસ્તે");
        // Swap must flip the labels and the AppSettings languages and translate the input again
        // from gu_IN to en, and the server maps "નમસ્તે" back to "hello".
        click(R.id.btnSwap);

        assertEquals("Gujarati", text(R.id.tvlang1));
        assertEquals("English", text(R.id.tvlang2));
        assertEquals("gu_IN", AppSettings.sourceLang);
        assertEquals("en", AppSettings.targetLang);
        assertEquals("hello", text(R.id.tvOutput));
    }

    @Test
    public void favoriteMarksTheShownPairAndKeepsItMarked() {
        click(R.id.btnAddToFavorites);
        // With no output shown, the favorite button shows no toast at all.
        assertNull(ShadowToast.getLatestToast());

        type("good morning");
        click(R.id.btnSearch);
        click(R.id.btnAddToFavorites);
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());

        // Searching the same text again leaves one row and keeps its fav "1" instead of storing a
        // second, unmarked pair.
        click(R.id.btnSearch);
        assertEquals(Arrays.asList("good morning|સારું સવાર|en|gu_IN|1"), storedRows(activity));
    }

    @Test
    public void pasteTranslatesTheClipboardAndCopyFillsIt() {
        click(R.id.btnPaste);
        assertEquals("PLease Copy Text First", ShadowToast.getTextOfLatestToast());

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "my friend"));
        click(R.id.btnPaste);
        assertEquals("my friend", text(R.id.etInput));
        assertEquals("મારું મિત્ર", text(R.id.tvOutput));

        // The clipboard is set to other text first, so the check proves that Copy wrote the
        // output.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "other"));
        click(R.id.btnCopy);
        assertEquals("મારું મિત્ર", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheOutputAndClearEmptiesBothFields() {
        type("water");
        click(R.id.btnSearch);
        click(R.id.btnShare);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("પાણી", send.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.btnRemove);
        assertEquals("", text(R.id.etInput));
        assertEquals("", text(R.id.tvOutput));
    }

    private ShadowTextToSpeech speak(int button) {
        click(button);
        // activity.tts is read after the click, and its init listener is fired by hand with
        // SUCCESS so that the activity's response to initialization runs.
        ShadowTextToSpeech tts = shadowOf(activity.tts);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void speakSaysInputAndOutputInTheirLanguages() {
        type("book");
        click(R.id.btnSearch);
        // No language has been made available yet, so initialization ends in the not-supported
        // toast and nothing is spoken.
        assertEquals("This Language is not supported", speakAndToast(R.id.btnToSpeach1));

        // These mark English and Gujarati (India) as available to the shadow engine, which lets
        // both speak buttons succeed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("gu", "IN"));
        ShadowTextToSpeech tts = speak(R.id.btnToSpeach1);
        assertEquals("book", tts.getLastSpokenText());
        assertEquals("en", tts.getCurrentLanguage().getLanguage());

        tts = speak(R.id.btnToSpeach2);
        assertEquals("પુસ્તક", tts.getLastSpokenText());
        assertEquals("gu", tts.getCurrentLanguage().getLanguage());
    }

    private String speakAndToast(int button) {
        assertNull(speak(button).getLastSpokenText());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void voiceInputAsksInTheSourceLanguageAndFillsTheInput() {
        click(R.id.btnMicrohpone);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // The request carries the source language as a Locale in EXTRA_LANGUAGE, here built from
        // "en".
        assertEquals(new Locale("en"), request.getSerializableExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("thanks", "tanks")));
        // Of the two recognition results, only the first, "thanks", goes into the input.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("thanks", text(R.id.etInput));

        // With activity checking on, Robolectric refuses to start an intent that no installed
        // activity resolves, so the voice request fails and the activity shows
        // speech_not_supported.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.btnMicrohpone);
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensTheListsAndBackClosesItFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);

        navigation.getMenu().performIdentifierAction(R.id.nav_history, 0);
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        assertEquals(FavoriteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false);
        // Back with the drawer open must close the drawer instead of leaving. The close is
        // animated, so the looper is advanced one second to run the slide.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Leaving may show as finishing or as moving the task back, so both are checked.
        assertFalse(activity.isFinishing() || shadowOf(activity).isTaskMovedToBack());

        activity.onBackPressed();
        assertTrue(activity.isFinishing() || shadowOf(activity).isTaskMovedToBack());
    }
}
