package app.audio.receiver;

import android.util.Log;

/** The log line the player-event receivers write. */
public final class PlayerEventLog {
    private PlayerEventLog() {
    }

    public static void log(String message) {
        Log.d("PlayerEvent", message);
    }
}
