package z.a;

import android.util.Log;

/** The log line the player-event receivers write. */
public final class a {
    private a() {
    }

    public static void a(String message) {
        Log.d("PlayerEvent", message);
    }
}
