/*
 * Shows a translation handed in through the launching intent as a source text, a result text, two
 * language tags and a favorite flag, and lets the user speak, copy, share or favorite it. onCreate
 * copies the intent extras into fields and binds them to the two text views, and the inner click
 * listeners later read those fields and views. The favorite flag is rewritten in place after each
 * toggle, so repeated taps alternate between adding and removing. Text-to-speech engines are
 * created on demand by the speak buttons and released in onDestroy.
 */
package com.alvolor.english.gujarati;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import app.translate.AppSettings;
import app.translate.TranslationDb;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

/**
 * Inner listener classes are non-static so they can read and reassign this activity's fields
 * directly.
 */
public class TranslateActivity extends AppCompatActivity {
    
    public FloatingActionButton addToFavoritesButton;
    public FloatingActionButton copyButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton speakSourceButton;
    public FloatingActionButton speakTargetButton;

    public TextView resultTextView;
    public TextView sourceTextView;

    public String resultText;
    public String sourceText;
    public String sourceLanguageTag;
    public String targetLanguageTag;
    /**
     * Holds "1" when the entry is currently a favorite; any other value is treated as not a
     * favorite by the toggle.
     */
    public String favorite;

    /**
     * Null until the first tap on its speak button; each tap replaces it with a fresh engine.
     */
    public TextToSpeech sourceSpeech;
    public TextToSpeech targetSpeech;

    /**
     * Built once per activity in onCreate; the favorite listener opens it for writing on every
     * click.
     */
    public TranslationDb favoritesHelper;

    // Back navigation is delegated instead of calling super.onBackPressed()
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);

        setContentView(R.layout.activity_translate);

        // The whole action bar setup, including the tinted up arrow, is skipped when the theme
        // provides no support action bar.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            ActionBar actionBar = this.getSupportActionBar();
            Drawable background = this.getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            Drawable upArrow = DrawableCompat.wrap(background);
            if (background != null && upArrow != null) {
                // Mutating the source drawable keeps the tint from changing the shared resource
                // instance that other screens load.
                background.mutate();
                DrawableCompat.setTint(upArrow,
                        (int) 0xFFFFFFFF);
            }
            actionBar.setHomeAsUpIndicator(upArrow);

            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        this.favoritesHelper = new TranslationDb(this.getApplicationContext());

        // Each extra is read once here, so the screen shows only what the launching intent
        // carried; a missing key leaves its field null.
        this.sourceText = this.getIntent().getStringExtra("strLang1");
        this.resultText = this.getIntent().getStringExtra("strLang2");

        this.sourceLanguageTag = this.getIntent().getStringExtra("tagLang1");
        this.targetLanguageTag = this.getIntent().getStringExtra("tagLang2");

        this.favorite = this.getIntent().getStringExtra("Fav");

        this.speakSourceButton = (FloatingActionButton) this.findViewById(R.id.btnToSpeachTra1);
        this.copyButton = (FloatingActionButton) this.findViewById(R.id.btnCopyTra);
        this.shareButton = (FloatingActionButton) this.findViewById(R.id.btnShareTra);
        this.addToFavoritesButton = (FloatingActionButton) this.findViewById(R.id.btnAddToFavoritesTra);
        this.speakTargetButton = (FloatingActionButton) this.findViewById(R.id.btnToSpeachTra2);

        this.sourceTextView = (TextView) this.findViewById(R.id.tvOutput);
        // Both text views use the size held in AppSettings.textSize, read in scaled pixels so the
        // system font scale also applies.
        this.sourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize);
        this.sourceTextView.setText(this.sourceText);

        this.resultTextView = (TextView) this.findViewById(R.id.tvOutputResult);
        this.resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize);
        this.resultTextView.setText(this.resultText);

        this.addToFavoritesButton.setOnClickListener(new FavoriteClickListener());
        this.getSupportActionBar().setTitle(Html.fromHtml(
                "<font color='#ffffff'><b>English  -  Marathi</b></font>"));

        this.copyButton.setOnClickListener(new CopyClickListener());

        this.shareButton.setOnClickListener(new ShareClickListener());

        this.speakTargetButton.setOnClickListener(new SpeakTargetClickListener());

        this.speakSourceButton.setOnClickListener(new SpeakSourceClickListener());
    }

    /**
     * Both onCreateView overloads only forward to the superclass and add no behavior.
     */
    public View onCreateView(View view, String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, s, context, attributeSet);
    }

    public View onCreateView(String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(s, context, attributeSet);
    }

    /**
     * Stops and shuts down whichever engines were created so the speech service connection is
     * released with the activity; null checks cover buttons that were never tapped.
     */
    public void onDestroy() {
        if (this.sourceSpeech != null) {
            this.sourceSpeech.stop();
            this.sourceSpeech.shutdown();
        }

        if (this.targetSpeech != null) {
            this.targetSpeech.stop();
            this.targetSpeech.shutdown();
        }

        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow is routed through the same dispatcher as the system back button; the
            // result of super is still returned.
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public class SpeakSourceClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // The engine initializes asynchronously, so the language and speech are set in the
            // init callback rather than here.
            sourceSpeech = new TextToSpeech(TranslateActivity.this, new SourceSpeechInitListener());
        }

        public class SourceSpeechInitListener implements OnInitListener {
            SourceSpeechInitListener() {
            }

            @Override
            public void onInit(int status) {
                // Zero is TextToSpeech.SUCCESS; on any other status nothing is spoken and no
                // message is shown.
                if (status == 0) {
                    // Tags stored with underscores are turned into BCP 47 form, so "en_US" becomes
                    // "en-US" before Locale.forLanguageTag parses it.
                    int result = sourceSpeech.setLanguage(Locale.forLanguageTag(sourceLanguageTag.replace('_', '-')));
                    // Minus one and minus two are LANG_MISSING_DATA and LANG_NOT_SUPPORTED; either
                    // one stops before speaking.
                    if (result == -1 || result == -2) {
                        Toast.makeText(getApplicationContext(), "This Language is not supported",
                                0).show();
                        return;
                    }

                    // Queue mode zero is QUEUE_FLUSH, so this replaces anything the engine was
                    // already saying; the text is read from the view, not from the sourceText
                    // field.
                    sourceSpeech.speak(sourceTextView.getText().toString(), 0, null);
                }
            }
        }
    }

    public class SpeakTargetClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            targetSpeech = new TextToSpeech(TranslateActivity.this, new TargetSpeechInitListener());
        }

        public class TargetSpeechInitListener implements OnInitListener {
            TargetSpeechInitListener() {
            }

            @Override
            public void onInit(int status) {
                if (status == 0) {
                    // Same flow as the source listener, but it uses the target tag, targetSpeech
                    // and the result view.
                    int result = targetSpeech.setLanguage(Locale.forLanguageTag(targetLanguageTag.replace('_', '-')));
                    if (result == -1 || result == -2) {
                        Toast.makeText(getApplicationContext(), "This Language is not supported",
                                0).show();
                        return;
                    }

                    targetSpeech.speak(resultTextView.getText().toString(), 0, null);
                }
            }
        }
    }

    public class ShareClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // The chooser lets the user pick any app that accepts plain text, titled with the app
            // name string.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Share translated text");
            sendIntent.putExtra("android.intent.extra.TEXT", resultTextView.getText().toString());
            TranslateActivity translateActivity = TranslateActivity.this;
            translateActivity.startActivity(Intent.createChooser(sendIntent, translateActivity
                    .getResources().getString(R.string.app_name)));
        }
    }

    public class CopyClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // Only the result text is copied, replacing whatever the primary clip held before.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(
                    "clipboard");
            ClipData clip = ClipData.newPlainText("Text Label", resultTextView.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "Copied to Clipboard!", 0).show();
        }
    }

    public class FavoriteClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // The database is opened before the emptiness check, so it is opened even when nothing
            // is saved.
            favoritesHelper.openForWrite();
            // An empty result view makes the click do nothing beyond opening the database, with no
            // message.
            if (resultTextView.getText().toString().length() > 0) {
                // "1" marks an entry that is already a favorite, so the click removes it
                if (favorite.equalsIgnoreCase("1")) {
                    // Both texts are trimmed before saving so the stored pair matches regardless
                    // of surrounding whitespace; the final argument is the new flag value.
                    favoritesHelper.setFavorite(sourceTextView.getText().toString().trim(),
                            resultTextView.getText().toString().trim(), sourceLanguageTag,
                            targetLanguageTag, "0");
                    favorite = "0";
                    Toast.makeText(TranslateActivity.this, "Successfully removed from favorite", 0)
                            .show();
                } else {
                    favoritesHelper.setFavorite(sourceTextView.getText().toString().trim(),
                            resultTextView.getText().toString().trim(), sourceLanguageTag,
                            targetLanguageTag, "1");
                    // Updating the field lets the next tap on the same screen take the removal
                    // branch without reloading from the database.
                    favorite = "1";
                    Toast.makeText(TranslateActivity.this, "Successfully added to favorite", 0)
                        .show();
                }
            }
        }
    }
}
