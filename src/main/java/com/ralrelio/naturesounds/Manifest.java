/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.ralrelio.naturesounds;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralrelio.naturesounds.permission.C2D_MESSAGE";
    }
}
