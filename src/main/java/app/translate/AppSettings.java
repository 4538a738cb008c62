package app.translate;

import android.app.Application;

import java.util.ArrayList;

public  class AppSettings extends Application
{
    public static ArrayList<TranslationItem> items;
    public static ArrayList<TranslationItem> favoriteItems;
    public static String languageCode = "en";
    public static String localeCode = "gu_IN";

    public static int textSize;
}
