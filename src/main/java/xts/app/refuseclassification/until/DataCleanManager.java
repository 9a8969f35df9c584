package xts.app.refuseclassification.until;

import android.content.Context;

import java.io.File;

/**
 * Clears what the app keeps in its cache folder.
 */
public class DataCleanManager {
    /**
     * Deletes the files and folders below getCacheDir(); the folder itself stays.
     */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }
}
