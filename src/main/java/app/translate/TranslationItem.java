/*
 * Holds one translator row: both strings, their language tags, its id and its favorite flag.
 */
package app.translate;

public class TranslationItem
{
    public String tagLang1;
    public String tagLang2;
    public String strLang1;
    public String strLang2;
    public String id;
    public String fav;
}
