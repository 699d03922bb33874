/*
 * Resolves an image Uri to a filesystem path case by case. A file Uri gives its path directly.
 * Document Uris from the external storage, media and downloads providers are mapped to a path or
 * to a content query. Any other content Uri is queried for its data column. queryData runs every
 * query and returns null on a runtime exception or an empty result.
 */
package com.sysalio.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked image into the file path it stands for.
 */
public class RealPathFromUriUtils {

    /**
     * @return the file's path, or null when the Uri names no file on this device
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Example: "primary:DCIM/a.jpg" gives the external storage directory plus
                // "/DCIM/a.jpg"; any volume other than primary gives null.
                String[] parts = docId.split(":");
                return "primary".equalsIgnoreCase(parts[0]) && parts.length > 1
                        ? android.os.Environment.getExternalStorageDirectory() + "/" + parts[1] : null;
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // e.g. "image:42": the row in the media table of that type.
                String id = docId.substring(docId.indexOf(':') + 1);
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                Uri contentUri;
                try {
                    // The downloads document ID must be numeric; a non-numeric ID returns null
                    // instead of running a query.
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return queryData(context, contentUri, null, null);
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, so getString(0) reads it, and the first matching
            // row wins.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider without a data column names no file.
        } finally {
            // Closing in finally releases the cursor on the early return and after an exception as
            // well.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
