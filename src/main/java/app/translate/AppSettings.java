/*
 * Holds app-wide state in static fields: the history and favorite lists, the source and target
 * language codes, the translation endpoint and the list text size.
 */
package app.translate;

import android.app.Application;

import java.util.ArrayList;

public  class AppSettings extends Application
{
    public static ArrayList<TranslationItem> histories;
    public static ArrayList<TranslationItem> favorites;
    public static String sourceLang = "en";
    public static String targetLang = "gu_IN";
    // the web translation service that MainActivity.TranslateTask posts to
    public static String translateUrl = "https://translate.googleapis.com/translate_a/single";

    public static int textSize;
}
