// Declaration of a fonts-provider internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface CursorSource {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
