/*
 * Turns a Uri for a picked picture into a filesystem path string, returning null when no path can
 * be found. getRealPathFromUri chooses a strategy by scheme and API level. "file" URIs are decoded
 * directly. Media-document URIs on API 19 and above are looked up by their document id. Other
 * content URIs, and URIs with any other scheme, are queried for the MediaStore DATA column by one
 * of two cursor helpers.
 */
package com.gt.planet.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

public class getpicture {

    /**
     * A null context or uri gives null, and the scheme check ignores case, so "FILE" and "file"
     * both match.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if(context == null || uri == null){
            return null;
        }else if("file".equalsIgnoreCase(uri.getScheme())){
            return getRealPathFromUri_Byfile(context,uri);
        }else if("content".equalsIgnoreCase(uri.getScheme())){
            // Only document URIs from the media documents provider take the document-id route;
            // every other content URI, including documents from other providers, goes through the
            // CursorLoader query.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)
                    && "com.android.providers.media.documents".equals(uri.getAuthority()))
                return getRealPathFromUri_AboveApi19(context, uri);
            return getRealPathFromUri_Api11To18(context, uri);
        }else {
            // Reached for every scheme other than file and content, including a null scheme, with
            // the helper picked by API level.
            int sdkVersion = Build.VERSION.SDK_INT;
            if(sdkVersion < Build.VERSION_CODES.HONEYCOMB)
                return getRealPathFromUri_BelowApi11(context, uri);
            if(sdkVersion < Build.VERSION_CODES.KITKAT)
                return getRealPathFromUri_Api11To18(context, uri);
            else
                return getRealPathFromUri_AboveApi19(context, uri);
        }
    }

    private static String getRealPathFromUri_Byfile(Context context, Uri uri){
        String uri2Str = uri.toString();
        return Uri.decode(uri2Str.substring(uri2Str.indexOf(":")+3));
    }

    @SuppressLint("NewApi")
    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        String filePath = null;
        String wholeID = DocumentsContract.getDocumentId(uri);

        //从文档id中取出媒体id
        String id = wholeID.split(":")[1];

        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {id};

        // Looks the media id up in the external images table and asks only for the DATA column.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(projection[0]);
        if (cursor.moveToFirst()) {
            filePath  = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    private static String getRealPathFromUri_Api11To18(Context context, Uri uri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};

        // loadInBackground runs the query synchronously on the calling thread, so the cursor is
        // ready on the next line.
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);

        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            // columnIndex is -1 when the provider has no DATA column, and in that case the method
            // returns null rather than reading from the cursor.
            if (cursor.moveToFirst() && columnIndex != -1) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath;
    }

    /**
     * API 11以下
     */
    private static String getRealPathFromUri_BelowApi11(Context context, Uri uri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            }
            cursor.close();
        }
        return filePath;
    }
}
