/*
 * Resolves a picked picture's Uri to a filesystem path case by case. A file Uri gives its own
 * path. A media document is looked up by id in MediaStore's external images table. Any other
 * content Uri is queried for its _data column. Other schemes, and queries that return no row, give
 * null, which callers must handle.
 */
package com.vallavia.face_style.changer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked picture into the path of its file.
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        // For example, a Uri made with Uri.fromFile gives back exactly that file's path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A media document id reads "image:<id>"; the id is the row's _id in MediaStore.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            // The id is passed as a selection argument bound to the placeholder, not spliced into
            // the SQL text.
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{id});
        }
        // A MediaStore Uri such as the images table plus "/42" already names its row, so it is
        // queried without a selection.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            return getDataColumn(context, uri, null, null);
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path, including the early return; a null
        // cursor is also allowed there.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            // Only the first row is read. getColumnIndexOrThrow throws if the provider leaves out
            // the _data column.
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        return null;
    }
}
