/*
 * Helpers over the shared external storage folders. One builds a fresh target path for an edited
 * image; the other writes a public folder's file listing into a TextView.
 */
package com.zalvevan.four.utils.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

public class FileUtils {

    /**
     * Creates Pictures/<packageName> if it is missing, then returns a file that does not exist
     * yet, named edit_<current millis>.jpg. Two calls within the same millisecond get the same
     * name.
     */
    public static File genEditFile(String packageName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), packageName);
        dir.mkdirs();
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
    }

    public static void showFiles(TextView view, String type, String kind) {
        String[] names = Environment.getExternalStoragePublicDirectory(type).list((dir, name) -> new File(dir, name).isFile());
        // list returns null when the folder is missing or cannot be read. Swapping in an empty
        // array makes that case read as a count of 0.
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        // Each entry is a bare name, not a path. With no files, the text is the count line
        // followed by a newline and nothing else. With b.mp4 and a.mp4, the count line is followed
        // by a.mp4 and then b.mp4.
        view.setText("共" + names.length + "个" + kind + "\n" + TextUtils.join("\n", names));
    }
}
