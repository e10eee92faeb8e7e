/*
 * Ends the running app by sending a kill signal to its own process id, taken from Process.myPid.
 */
package bolts;

import android.content.Context;
import android.os.Process;

/**
 * SALIR button of the done notice: ends the app's process, so that the player reopens the game
 * with the reimported data.
 */
public class ExitTask {
    public static void run(Context context) {
        Process.killProcess(Process.myPid());
    }
}
