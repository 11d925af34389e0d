// Stand-in for an AndroidX Core static int under its minified name: OpusInfo reads it and does nothing with it.
package s.i.b;

public final class c {
    public static int b;

    private c() {
    }
}
