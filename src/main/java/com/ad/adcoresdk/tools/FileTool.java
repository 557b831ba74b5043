/*
 * Reads back Java-serialized objects from the app's private files directory, and deletes files by
 * path.
 */
package com.ad.adcoresdk.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class FileTool {
    /** The object serialized in the app's files dir under that name, or null when there is none or it can't be read. */
    public static Object readObject(Context context, String name) {
        // try-with-resources closes the stream on every path. Every failure, whether a missing
        // file, a damaged stream or an unknown class, becomes null, so callers can't tell them
        // apart.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), name)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean delete(String path) {
        // Returns false, rather than throwing, when nothing was deleted.
        return new File(path).delete();
    }
}
