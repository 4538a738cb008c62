package app.translate;

public class TranslationItem
{
    public String sourceLanguage;
    public String targetLanguage;
    public String sourceText;
    public String translatedText;
    public String tag;
    public String favorite;
}
