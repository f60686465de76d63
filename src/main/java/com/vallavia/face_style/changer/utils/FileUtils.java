/*
 * Creates uniquely named empty files in the app's own external Pictures folder through a lazily
 * built singleton. The instance keeps only the application context, so it can outlive the activity
 * that first asked for it. Later calls to getInstance ignore their context argument and return the
 * same object.
 */
package com.vallavia.face_style.changer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Makes files in the app's external pictures folder, the folder that the FileProvider shares.
 */
public class FileUtils {

    private static FileUtils sInstance;
    private final Context mContext;

    private FileUtils(Context context) {
        // Holding the application context keeps a finished activity from being pinned by the
        // static field.
        mContext = context.getApplicationContext();
    }

    public static synchronized FileUtils getInstance(Context context) {
        if (sInstance == null)
            sInstance = new FileUtils(context);
        return sInstance;
    }

    /**
     * Creates a new, empty file with a unique name. Throws when external storage can't be had.
     */
    public File createTempFile(String prefix, String suffix) throws IOException {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null)
            throw new IOException("External storage is not available");
        // File.createTempFile puts a generated part between the prefix and the suffix, and it
        // throws IllegalArgumentException if the prefix is shorter than three characters.
        return File.createTempFile(prefix, suffix, dir);
    }
}
