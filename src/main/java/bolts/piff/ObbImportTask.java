/*
 * Installs the OBB shipped in the assets into the app's OBB folder, and does so only once: an
 * existing file with that name stops the copy. The asset stream is written to a .tmp sibling in 1
 * MiB chunks and is renamed to the final name only after all the streams have closed. Failures are
 * printed and never reach the caller of run. The request code that run passes is handed to each
 * helper, while the names come from the static fields.
 */
package bolts.piff;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ObbImportTask {
    private static String path = "data/Demostudio/datos1/";
    private static String tempSuffix = ".tmp";
    /**
     * This is both the asset's name under path and the installed file's name; getFileName strips
     * any folders from it.
     */
    private static String obbFileName = "main.59.com.FTS26worldcup.demodroid.obb";
    private static String tempPath = "";

    public static void run(Context context) {
        copyAssetToObb(2,context);
    }

    private static void copyAssetToObb(int request, Context context) {
        try {
            // The target is the app's OBB directory plus the file's base name. Any existing file,
            // whatever its size, ends the call.
            File installFile = new File(obbDirPath(request,context), getFileName(request,context));
            // Do nothing if exists

            if (installFile.exists()) {
                return;
            }

            File dir = installFile.getParentFile();
            // If the directory can neither be found nor created, the exception thrown below is
            // caught and only printed.
            if (dir.isDirectory() || dir.mkdirs()) {
                // The copy goes to a temporary file that takes the final name only once complete,
                // so a copy that fails partway leaves no file for the check above to keep.
                File tempFile = new File(installFile.getPath() + tempSuffix);
                // Try-with-resources closes in reverse order: the asset stream first, then the
                // buffer (which flushes into the file stream), then the file. The rename runs only
                // after all three are closed.
                try (FileOutputStream oss = new FileOutputStream(tempFile);
                     BufferedOutputStream outStream = new BufferedOutputStream(oss);
                     InputStream inStream = openAssetStream(request, context)) {
                    // Copies in 1 MiB (1,048,576-byte) chunks until read returns -1.
                    byte buffer[] = new byte[1024 * 1024];
                    for (;;) {
                        int read = inStream.read(buffer);
                        if (read == -1) break;
                        outStream.write(buffer, 0, read);
                    }
                    outStream.flush();
                }
                // renameTo reports failure by returning false rather than by throwing, so the
                // result is checked. On failure the .tmp file is left in place, and the next
                // attempt overwrites it because FileOutputStream truncates an existing file.
                if (!tempFile.renameTo(installFile)) {
                    throw new IOException("Failed to rename " + tempFile.getAbsolutePath());
                }
            } else {
                throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
            }
        } catch (Throwable t) {
            // Every failure is printed and swallowed, so run gives its caller no sign of
            // failure.
            t.printStackTrace();
        }
    }

    private static String obbDirPath(int requestCode, Context context) {
        // getObbDir gives the app's own OBB folder on shared storage, under Android/obb/ followed
        // by the package name.
        return context.getObbDir().getPath();
    }

    private static String getBaseName(String file) {
        if (file.isEmpty()) { return ""; }
        // For "a/b.obb" this gives "b.obb". With no slash the index is -1, so the whole string is
        // kept.
        int index = file.lastIndexOf("/");
        return file.substring(index + 1);
    }

    private static String getFileName(int requestCode, Context context) {
        return getBaseName(obbFileName);
    }

    private static InputStream openAssetStream(int requestCode, Context context) throws Throwable {
        // The asset name is path plus obbFileName, relative to the assets root.
        return context.getAssets().open(path + obbFileName);
    }
}
