/*
 * Copies the asset tree under data/Demostudio/datos2 into the app's external files folder,
 * recursing into sub-folders so that relative paths keep their shape. For example, the asset
 * saves/slot1.sav lands at saves/slot1.sav there. Errors are only printed, so run returns normally
 * even when the copy stops partway, and the files copied before the failure stay in place.
 */
package bolts.piff;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DataImportTask {
    private static String path = "data/Demostudio/datos2";

    public static void run(Context context) {
        try {
            copyAssetDir(path, context.getExternalFilesDir(null), context);
        } catch (Throwable t) {
            // As in the OBB task, every failure is printed and swallowed.
            t.printStackTrace();
        }
    }

    private static void copyAssetDir(String assetDir, File targetDir, Context context) throws Throwable {
        // Copies every file under assetDir into targetDir, keeping sub-folders. A file already there
        // is replaced, so a second reimport overwrites the player's progress.
        for (String name : context.getAssets().list(assetDir)) {
            String assetPath = assetDir + "/" + name;
            File installFile = new File(targetDir, name);
            // An asset folder lists its children; a file lists none.
            if (context.getAssets().list(assetPath).length > 0) {
                copyAssetDir(assetPath, installFile, context);
                continue;
            }
            // A target folder is created only when a file is about to be written into it.
            File dir = installFile.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
            }
            try (InputStream inStream = context.getAssets().open(assetPath)) {
                Files.copy(inStream, installFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
