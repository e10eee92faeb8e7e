// Stand-in for the save restorer, outside code that no registry serves: it restores the saves
// shipped in the assets folder "savegame" into the app's files folder, replacing what is there.
package com.savegame;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SavesRestoring {
    public static void DoSmth(Context context) {
        try {
            for (String name : context.getAssets().list("savegame")) {
                try (InputStream in = context.getAssets().open("savegame/" + name);
                     OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
