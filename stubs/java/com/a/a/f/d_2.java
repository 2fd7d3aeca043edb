// Working replacement for an IO helper (com.a.a.f.d_2): closes quietly.
package com.a.a.f;

import java.io.Closeable;
import java.io.IOException;

public class d_2 {

    /** Closes c, if any, and ignores a failure to close. */
    public static void a(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
