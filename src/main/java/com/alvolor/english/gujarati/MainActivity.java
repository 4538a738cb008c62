/*
 * Runs the main translation screen, moving text between the "en" and "gu_IN" codes held in the
 * static AppSettings.sourceLang and targetLang fields, which the swap button flips. A translation
 * starts from the search button, the swap button or a paste. Each path first checks that the input
 * is non-empty, shorter than 499 characters and that a network is connected, then runs
 * TranslateTask. TranslateTask posts the trimmed text to AppSettings.translateUrl off the main
 * thread, joins the translated pieces of the JSON reply, shows them, and stores the pair through
 * TranslationDb with flag "0"; the favorite button stores the shown pair with "1". Spoken input
 * comes back through onActivityResult, and each speak button builds a fresh TextToSpeech engine
 * that talks once it has initialized.
 */
package com.alvolor.english.gujarati;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;

import app.translate.AppSettings;
import app.translate.TranslationDb;

/**
 * Swap and search share the onClick switch below; the other buttons get their own inner listener
 * classes. The TextWatcher callbacks are empty, so typing never triggers a translation.
 */
public class MainActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener, 
		OnClickListener,
		TextWatcher, 
		OnEditorActionListener {

	/**
	 * Public so the inner listener and task classes can reach the views, database and engine
	 * without passing them around.
	 */
	public Context appContext;
	public TextView sourceLangView, targetLangView;
	public FloatingActionButton 
	copyButton,
								 shareButton,
								 favoriteButton,
								 pasteButton,
								 removeButton,
								 searchButton,
								 micButton,
								 speakInputButton,
								 speakOutputButton;
	public ImageView swapButton;
	public EditText inputText;
	public TextView outputText;
	public TranslationDb translationDb;
	public SharedPreferences preferences;
	public TextToSpeech tts;
	public ProgressBar progressBar;
	/**
	 * Bumped on every search click and reset once it reaches 5, so it cycles through 1, 2, 3, 4
	 * and is back at 0 after the fifth click.
	 */
	public int count = 0;
	/**
	 * Matched in onActivityResult to pick out the speech recognizer's reply.
	 */
	private static final int SPEECH_REQUEST_CODE = 100;
	@SuppressLint("WrongConstant")
	@Override
	public void onBackPressed() {
		// An open drawer is closed first, so Back only leaves the screen when the drawer is shut.
		DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
		
		if (mDrawer.isDrawerOpen(Gravity.START)) {
			mDrawer.closeDrawer(Gravity.START);
		} else {
			getOnBackPressedDispatcher().onBackPressed();
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		Context context = this;
		// The one database handle shared by TranslateTask, which writes history rows, and
		// FavoriteClickListener.
		translationDb = new TranslationDb(context);

		appContext = getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);

		try {

			// The font size is stored as a string preference with a default of "18". A non-numeric
			// value is only logged and leaves AppSettings.textSize unchanged.
			AppSettings.textSize = Integer.parseInt(preferences.getString(getString(R.string.sp_key_fontsize), "18"));

		} catch (NumberFormatException e) {

			e.printStackTrace();

		}

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// syncState makes the toolbar's drawer icon match whether the drawer is open.
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		// All view lookups and listener wiring share one try block. If any step throws, the steps
		// after it are skipped and the exception is only logged.
		try {

			sourceLangView = (TextView) findViewById(R.id.tvlang1);
			targetLangView = (TextView) findViewById(R.id.tvlang2);
			swapButton = (ImageView) findViewById(R.id.btnSwap);
			pasteButton = (FloatingActionButton) findViewById(R.id.btnPaste);
			removeButton = (FloatingActionButton) findViewById(R.id.btnRemove);
			searchButton = (FloatingActionButton) findViewById(R.id.btnSearch);
			micButton = (FloatingActionButton) findViewById(R.id.btnMicrohpone);
			speakInputButton = (FloatingActionButton) findViewById(R.id.btnToSpeach1);
			copyButton = (FloatingActionButton) findViewById(R.id.btnCopy);
			shareButton = (FloatingActionButton) findViewById(R.id.btnShare);
			favoriteButton = (FloatingActionButton) findViewById(R.id.btnAddToFavorites);
			speakOutputButton = (FloatingActionButton) findViewById(R.id.btnToSpeach2);
			inputText = (EditText) findViewById(R.id.etInput);
			outputText = (TextView) findViewById(R.id.tvOutput);

			// Both text areas use the same size in scaled pixels, so they follow the user's system
			// font scale.
			inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize);
			outputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize);
			progressBar = (ProgressBar)findViewById(R.id.progressBar1);

			// set click listeners
			swapButton.setOnClickListener(this);
			searchButton.setOnClickListener(this);
			favoriteButton.setOnClickListener(new FavoriteClickListener());
			inputText.setOnEditorActionListener(this);
			inputText.addTextChangedListener(this);
			sourceLangView.setText(R.string.lang2);
			targetLangView.setText(R.string.lang1);
			copyButton.setOnClickListener(new CopyClickListener());
			shareButton.setOnClickListener(new ShareClickListener());
			speakOutputButton.setOnClickListener(new SpeakOutputClickListener());
			pasteButton.setOnClickListener(new MainActivity.PasteClickListener());
			removeButton.setOnClickListener(new MainActivity.ClearClickListener());
			speakInputButton.setOnClickListener(new MainActivity.SpeakInputClickListener());
			micButton.setOnClickListener(new MainActivity.SpeechRecognizeClickListener());


		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Opens history or favorites; any other item only closes the drawer.
		if (item.getItemId() == R.id.nav_history) {
			startActivity(new Intent(this, HistoryActivity.class));
		} else if (item.getItemId() == R.id.nav_favorite) {
			startActivity(new Intent(this, FavoriteActivity.class));
		}
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items, so the options menu stays empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		// tts is null until a speak button has been pressed. Each press replaces it, so only the
		// engine assigned last is stopped here.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and may touch views; doInBackground
	 * runs on a worker thread and only does the network call and parsing.
	 */
	public class TranslateTask extends AsyncTask<String, String, String> {

		public JSONArray response = null;

		public String sourceText = null;

		/**
		 * Stays null when the request or the parsing fails before the join loop, and that null is
		 * handed to onPostExecute.
		 */
		public String result;

		@Override
		public void onPreExecute() {

			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public String doInBackground(String... processText) {

			try {

				sourceText = processText[0];

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpParams params = httpClient.getParams();
				// Connect and read timeouts are both 10000 ms, so a stalled server ends in an
				// IOException after about ten seconds.
				params.setParameter("http.connection.timeout", 10000);
				params.setParameter("http.socket.timeout", 10000);
				params.setParameter("http.protocol.content-charset", "UTF-8");

				HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");
				HttpPost request = null;

				// The two branches differ only in the "ae" versus "oe" query parameter. Language
				// codes come from AppSettings, and the trimmed text is URL-encoded as UTF-8, so
				// "how are you " is sent as "how+are+you".
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					request = new HttpPost(AppSettings.translateUrl + "?client=gtx&sl="
							+ AppSettings.sourceLang + "&tl=" + AppSettings.targetLang + "&dt=t&ie=UTF-8&ae=UTF-8&q="
							+ URLEncoder.encode(sourceText.trim(), "UTF-8"));
				} else {
					request = new HttpPost(AppSettings.translateUrl + "?client=gtx&sl="
							+ AppSettings.sourceLang + "&tl=" + AppSettings.targetLang + "&dt=t&ie=UTF-8&oe=UTF-8&q="
							+ URLEncoder.encode(sourceText.trim(), "UTF-8"));
				}

				HttpResponse execute = httpClient.execute(request);

				BufferedReader reader = null;
				// StandardCharsets exists only from API 19, so older devices look UTF-8 up by
				// name.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					reader = new BufferedReader(new InputStreamReader(execute.getEntity().getContent(), StandardCharsets.UTF_8), 8);
				} else {
					reader = new BufferedReader(new InputStreamReader(execute.getEntity().getContent(), Charset.forName("UTF-8")), 8);
				}


				// Only the first line of the body is parsed, so the whole JSON reply must arrive
				// on a single line.
				String jsonString = reader.readLine();

				response = new JSONArray(jsonString);

				try {
					// The reply's first element is an array of segments, and element 0 of each
					// segment is a translated piece. For [[["Hi ",…],["there",…]],…] the result is
					// "Hi there".
					JSONArray segments = response.getJSONArray(0);
					// Reset to "" before the loop. If a later segment fails to parse, the pieces
					// already joined are kept as a partial result.
					result = "";
					for (int i = 0; i < segments.length(); i++)
						result += segments.getJSONArray(i).getString(0);
				}

				catch (Exception e) {

					e.printStackTrace();

				}

			} catch (IllegalStateException e) {

				e.printStackTrace();

			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();

			} catch (IOException e) {

				e.printStackTrace();

			} catch (JSONException e) {

				e.printStackTrace();
			}

			return result;
		}

		@Override
		public void onPostExecute(String result) {

			outputText.setText(result);

			// The database is opened for writing even when nothing will be stored.
			translationDb.openForWrite();

			// The input is read again here, after the task has finished, so any edits made during
			// the request are what gets stored with the result.
			if (inputText.getText().toString().length() < 499) {

				if (result != null && result.length() > 0) {

					translationDb.addTranslation(inputText.getText().toString().trim(),
							result.trim(),
							AppSettings.sourceLang,
							AppSettings.targetLang ,
							"0");

					// Only the insert path closes the helper after writing.
					translationDb.openHelper.close();
				}
			}

			progressBar.setVisibility(View.GONE);

			if (result != null && result.length() <= 0 && !result.isEmpty())
			{
				Toast toast = Toast.makeText(getApplicationContext(),"Enter some text",Toast.LENGTH_SHORT);
				toast.show();
			}


		}

	}

	/**
	 * True only when there is an active network and it reports connected. A connected network
	 * without working internet still passes.
	 */
	public boolean isNetworkAvailable(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
		return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false lets the keyboard's default editor action run.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btnSwap:

				// The swap icon rotates, and both language labels slide toward each other by a
				// dimension-resource offset in pixels.
				Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
				swapButton.startAnimation(anim);

				float offset = getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
				TranslateAnimation slide = new TranslateAnimation(0.0f, offset, 0.0f, 0.0f);
				slide.setDuration(150);
				slide.setFillAfter(true);
				sourceLangView.startAnimation(slide);

				TranslateAnimation slide2 = new TranslateAnimation(0.0f, -offset, 0.0f, 0.0f);
				slide2.setDuration(150);
				slide2.setFillAfter(true);
				targetLangView.startAnimation(slide2);

				// The label texts are swapped while the outward slides are running.
				String temp = sourceLangView.getText().toString();
				sourceLangView.setText(targetLangView.getText().toString());
				targetLangView.setText(temp);

				// These inward slides are started on the same views straight away and replace the
				// outward ones, so each label moves from the offset back to its place.
				TranslateAnimation slide3 = new TranslateAnimation(offset, 0.0f, 0.0f, 0.0f);
				slide3.setDuration(150);
				slide3.setFillAfter(true);
				sourceLangView.startAnimation(slide3);

				TranslateAnimation slide4 = new TranslateAnimation(-offset, 0.0f, 0.0f, 0.0f);
				slide4.setDuration(150);
				slide4.setFillAfter(true);
				targetLangView.startAnimation(slide4);

				temp = AppSettings.sourceLang;

				// Only the exact pair en→gu_IN becomes gu_IN→en. Any other state, gu_IN→en
				// included, is reset to en→gu_IN.
				if (temp.equalsIgnoreCase("en") && AppSettings.targetLang.equalsIgnoreCase("gu_IN")) {


					AppSettings.sourceLang = "gu_IN";
					AppSettings.targetLang = "en";
				} else {
					AppSettings.sourceLang = "en";
					AppSettings.targetLang ="gu_IN";
				}
				String Trans = null;
				// If there is input, it is translated again in the new direction. An empty box
				// shows "Enter Text", and 499 or more characters show "Text Limit Over", so 498 is
				// the longest text accepted.
				if (inputText.getText().toString().length() > 0) {
					if (inputText.getText().toString().length() < 499) {
						if (isNetworkAvailable(this)) {

							try {

								new TranslateTask().execute(inputText.getText().toString());

							} catch (Exception e) {

								e.printStackTrace();
							}
						} else {
							Trans = "Check Internet Connection";
							Toast toast = Toast.makeText(getApplicationContext(), Trans, Toast.LENGTH_SHORT);
							toast.show();
						}

					} else {
						Trans = "Text Limit Over";
						Toast toast = Toast.makeText(getApplicationContext(), Trans, Toast.LENGTH_SHORT);
						toast.show();
					}

				} else {
					Trans = "Enter Text";
					Toast toast = Toast.makeText(getApplicationContext(), Trans, Toast.LENGTH_SHORT);
					toast.show();
				}


				break;

			case R.id.btnSearch:
				String Trans1 = null;
				++count;
				String Trans2 =String.valueOf(count);
				if (Trans2.equals("5")) {
					count = 0;
				}
				if (inputText.getText().toString().length() > 0) {
					if (inputText.getText().toString().length() < 499) {


						if (isNetworkAvailable(this)) {
							try {


								new TranslateTask().execute(inputText.getText().toString());
								InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								// The task starts before the keyboard is hidden. If hiding fails,
								// for example because getCurrentFocus returns null, the empty
								// catch swallows it and the translation still runs.
								inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
							} catch (Exception e) {
							}
						} else {
							Trans1 = "Check Internet Connection";
							Toast toast = Toast.makeText(getApplicationContext(), Trans1, Toast.LENGTH_SHORT);
							toast.show();
						}
					} else {
						Trans1 = "Text Limit Over";
						Toast toast = Toast.makeText(getApplicationContext(), Trans1, Toast.LENGTH_SHORT);
						toast.show();
					}
				} else
				{
					Trans1 = "Enter Text";
					Toast toast = Toast.makeText(getApplicationContext(), Trans1, Toast.LENGTH_SHORT);
					toast.show();
				}

				break;
			default:
				break;

		}

	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		// Both onCreateView overloads only delegate to the superclass.
		return super.onCreateView(name, context, attrs);
	}

	@Override
	public View onCreateView(View parent, String name, Context context,
			AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	/**
	 * Saves whatever input and output are currently shown, flagged "1", under the current language
	 * pair. Nothing is saved while the output is empty.
	 */
	public class FavoriteClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			translationDb.openForWrite();

			if (outputText.getText().toString().length() > 0)  {

				translationDb.addTranslation( inputText.getText().toString().trim(),
						outputText.getText().toString().trim(), AppSettings.sourceLang,
									AppSettings.targetLang , "1");

				Toast.makeText(MainActivity.this, "Added to favorite", Toast.LENGTH_SHORT).show();
			}

		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	/**
	 * Sends the output as plain text through a chooser titled with the app name, with a fixed
	 * subject line.
	 */
	public class ShareClickListener implements OnClickListener {

		public void onClick(View v) {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareTitle = "Share translated text";

			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, outputText.getText().toString());
			startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));

		}

	}

	/**
	 * Puts the output text on the primary clip, replacing whatever the clipboard held before.
	 */
	public class CopyClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

			ClipData clip    = ClipData.newPlainText("Text Label", outputText.getText().toString());
			clipboard.setPrimaryClip(clip);

			String copied = "Copied to Clipboard!";
			Toast.makeText(getApplicationContext(), copied, Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Replaces the input with the clipboard text, then runs the same empty, length and network
	 * checks as search before translating.
	 */
	public class PasteClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// getText returns null when the clipboard holds no text, and toString then throws.
				// The outer catch turns that into the copy-first toast.
				inputText.setText(clipboardManager.getText().toString());

				if(inputText.getText().toString().length()>0)
				{
					if(inputText.getText().toString().length()<499)
					{
						if (isNetworkAvailable(MainActivity.this))
						{
							try {
								new TranslateTask().execute(inputText.getText().toString());

							} catch (Exception e) {
							}
						} else {
							Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
						}

					}else
					{
						Toast.makeText(getApplicationContext(), "Text Limit Over", Toast.LENGTH_SHORT).show();
					}
				}
				else {
					Toast.makeText(getApplicationContext(), "Enter Text", Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), "PLease Copy Text First", Toast.LENGTH_SHORT).show();
			}
		}

	}

	public class ClearClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Clears both boxes; the language pair and any running task are not touched.
			inputText.setText("");
			outputText.setText("");

		}

	}

	public class SpeakInputClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The engine initializes asynchronously, so speaking happens in the init listener
			// rather than here. A new engine is made on every press.
			tts = new TextToSpeech(MainActivity.this, new InputTtsInitListener());
		}

	}

	public class InputTtsInitListener implements TextToSpeech.OnInitListener {
		@Override
		public void onInit(int initStatus) {

			if (initStatus == TextToSpeech.SUCCESS) {

				// forLanguageTag needs hyphens, so "gu_IN" becomes "gu-IN" and "en" passes through
				// unchanged.
				int languageResult =  tts.setLanguage(Locale.forLanguageTag(AppSettings.sourceLang.replace('_', '-')));

				// When voice data is missing or the language is unsupported, only a toast is
				// shown. Otherwise QUEUE_FLUSH drops anything still queued before speaking.
				if (languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED) {

					Toast.makeText(getApplicationContext(), "This Language is not supported", Toast.LENGTH_SHORT).show();

				} else {
					tts.speak(inputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
				}
			}
		}
	}

	public class SpeechRecognizeClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// The old input is cleared before listening, so the recognized text replaces it rather
			// than adding to it.
			inputText.setText("");
			promptSpeechInput();

		}

	}

	/**
	 * Asks for free-form recognition in the source language with an on-screen prompt. If no
	 * recognizer activity is installed, a toast is shown instead.
	 */
	private void promptSpeechInput() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, new Locale(AppSettings.sourceLang));
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say Something...");
		try {
			startActivityForResult(intent, SPEECH_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case SPEECH_REQUEST_CODE: {
				// Only a successful result with data is used. The first entry of EXTRA_RESULTS is
				// the recognizer's best match. Setting it does not start a translation.
				if (resultCode == RESULT_OK && null != data) {
					ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					String speech = result.get(0);
					inputText.setText(speech);
				}
				break;
			}
		}
	}


	/**
	 * Mirrors the input speaker, but reads the output text in the target language.
	 */
	public class SpeakOutputClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			tts = new TextToSpeech(MainActivity.this, new OutputTtsInitListener());
		}

	}

	public class OutputTtsInitListener implements TextToSpeech.OnInitListener {
		@Override
		public void onInit(int initStatus) {

			if (initStatus == TextToSpeech.SUCCESS) {

				// Same underscore-to-hyphen conversion as the input speaker, applied to
				// targetLang.
				int languageResult =  tts.setLanguage(Locale.forLanguageTag(AppSettings.targetLang.replace('_', '-')));

				if (languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED) {
					Toast.makeText(getApplicationContext(), "This Language is not supported", Toast.LENGTH_SHORT).show();
				} else {
					tts.speak(outputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
				}
			}
		}
	}

}
