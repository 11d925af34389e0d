// Stand-in for Kotlin's String.endsWith and MutableList.sort under their minified name; hands on to kotlin-stdlib.
package t.d.b.d;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class a {
    private a() {
    }

    /** endsWith; bit 2 of defaults set means ignoreCase takes its default, false. */
    public static boolean n(String text, String suffix, boolean ignoreCase, int defaults) {
        if ((defaults & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** Sorts the list in place in natural order. */
    public static <T extends Comparable<? super T>> void T(List<T> list) {
        CollectionsKt.sort(list);
    }
}
