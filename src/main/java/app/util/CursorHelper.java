/*
 * Reads a named column of the cursor's current row as text.
 */
package app.util;

import android.database.Cursor;

public class CursorHelper
{
    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
