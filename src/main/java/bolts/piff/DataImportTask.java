package bolts.piff;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DataImportTask {
    private static String path = "data/Demostudio/datos2";

    public static void DoSmth(Context context) {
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
            File dir = installFile.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
            }
            BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(installFile));
            InputStream inStream = context.getAssets().open(assetPath);
            byte buffer[] = new byte[1024 * 1024];
            for (;;) {
                int read = inStream.read(buffer);
                if (read == -1) break;
                outStream.write(buffer, 0, read);
            }
            outStream.flush();
            outStream.close();
            inStream.close();
        }
    }
}
