// Stand-in for com.android.providers.media.MediaProvider (Android's media store, authority "media").
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answers queries on content://media/external/images/media and .../audio/media with one row a
 * file found under the external storage folder, outside hidden folders: _id, _data, date_added
 * (seconds), and for audio duration (ms, read with ffprobe). The projection picks columns; the
 * sort order is one column, ascending unless it ends in DESC; selections are not used by the app
 * and are ignored.
 */
public class MediaProvider extends ContentProvider {
    private static final String[] IMAGE_COLUMNS = {"_id", "_data", "date_added"};
    private static final String[] AUDIO_COLUMNS = {"_id", "_data", "date_added", "duration"};
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png");
    private static final List<String> AUDIO_TYPES = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean audio = uri.getPathSegments().contains("audio");
        String[] columns = audio ? AUDIO_COLUMNS : IMAGE_COLUMNS;
        List<File> files = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), audio ? AUDIO_TYPES : IMAGE_TYPES, files);
        List<Object[]> rows = new ArrayList<>();
        for (File f : files) {
            Object[] row = {(long) rows.size() + 1, f.getAbsolutePath(), f.lastModified() / 1000, null};
            if (audio) {
                row[3] = duration(f);
            }
            rows.add(row);
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            int column = Arrays.asList(columns).indexOf(order[0]);
            boolean desc = order.length > 1 && order[1].equalsIgnoreCase("DESC");
            rows.sort((a, b) -> {
                int c = ((Comparable) a[column]).compareTo(b[column]);
                return desc ? -c : c;
            });
        }
        String[] names = projection != null ? projection : columns;
        MatrixCursor cursor = new MatrixCursor(names);
        for (Object[] row : rows) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = row[Arrays.asList(columns).indexOf(names[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static void find(File dir, List<String> types, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                // as on a device, nothing inside a hidden folder is listed
                if (!name.startsWith(".")) {
                    find(f, types, out);
                }
            } else if (types.contains(name.substring(name.lastIndexOf('.') + 1))) {
                out.add(f);
            }
        }
    }

    /** Length in ms as ffprobe from PATH reports it; 0 when it can't be read. */
    private static long duration(File f) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", f.getAbsolutePath()).redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return Math.round(Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
