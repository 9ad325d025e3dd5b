/*
 * Stand-in for the desugar runtime's ThrowableExtension, which is added by the Android build tools
 * and served by no registry: prints the stack trace.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
