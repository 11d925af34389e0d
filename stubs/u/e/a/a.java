// Stand-in for the Kotlin runtime's null checks (kotlin.jvm.internal.Intrinsics) under their minified name; hands on to kotlin-stdlib.
package u.e.a;

import kotlin.jvm.internal.Intrinsics;

public final class a {
    private a() {
    }

    /** Throws if the value of the expression (shown in the message) is null. */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws NullPointerException: a !! met null. */
    public static void d() {
        Intrinsics.throwJavaNpe();
    }

    /**
     * Throws NullPointerException: the non-null parameter of that name is null. The message names
     * this method as the one called; the stack trace shows the real caller.
     */
    public static void e(String parameterName) {
        Intrinsics.checkNotNullParameter(null, parameterName);
    }

    /** Throws UninitializedPropertyAccessException for the lateinit property of that name. */
    public static void f(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
