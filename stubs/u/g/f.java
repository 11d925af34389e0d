// Stand-in for Kotlin's CharSequence.lastIndexOf(String) under its minified name; hands on to kotlin-stdlib.
package u.g;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    /**
     * lastIndexOf; bit 2 of defaults set means startIndex takes its default (the last index), bit 4
     * that ignoreCase takes its default, false.
     */
    public static int a(CharSequence text, String string, int startIndex, boolean ignoreCase,
            int defaults) {
        if ((defaults & 2) != 0) {
            startIndex = StringsKt.getLastIndex(text);
        }
        if ((defaults & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.lastIndexOf(text, string, startIndex, ignoreCase);
    }
}
