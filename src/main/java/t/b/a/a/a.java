package t.b.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

/** Small outlined helpers for string building, number formatting and row inflation. */
public final class a {
    private a() {
    }

    /** first followed by second. */
    public static String e(String first, String second) {
        return first + second;
    }

    /** A StringBuilder that starts with start. */
    public static StringBuilder l(String start) {
        return new StringBuilder(start);
    }

    /**
     * Inflates layout with the parent's context, attached to root when root is not null.
     * description only names the call and is not used.
     */
    public static View p(ViewGroup parent, int layout, ViewGroup root, String description) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root);
    }

    /** value formatted with a DecimalFormat pattern, e.g. ("#0.##", 3.337) gives "3.34". */
    public static String v(String pattern, double value) {
        return new DecimalFormat(pattern).format(value);
    }
}
