/*
 * Background task that deletes one key, the payload given at construction, from the key-value
 * helper the parent's loader creates, and reports SQL failures rather than throwing them.
 */
package app.core;

import android.content.Context;
import android.database.SQLException;

public class DbUpdateTask extends DbPreloadTask {
    private String payload;

    public DbUpdateTask(Context context, String resourceName, String payload) {
        super(context, resourceName);
        this.payload = payload;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Context context = getAppContext();
        // A null context or a null helper ends the task without deleting anything.
        if (context == null) {
            return null;
        }
        try {
            KeyValueDbHelper dbHelper = createLoader(context);
            if (dbHelper == null) {
                return null;
            }
            dbHelper.deleteKey(this.payload);
        } catch (SQLException e) {
            // Reported and swallowed, so the task still completes and returns null.
            ErrorReporter2.report(e);
        }
        return null;
    }

}
