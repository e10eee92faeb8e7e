// Stand-in for the save restorer, outside code that no registry serves: it restores the saves
// shipped in the assets folder "savegame" into the app's files folder, replacing what is there.
package com.savegame;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SavesRestoring {
    public static void DoSmth(Context context) {
        try {
            for (String name : context.getAssets().list("savegame")) {
                try (InputStream in = context.getAssets().open("savegame/" + name)) {
                    Files.copy(in, new File(context.getFilesDir(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
