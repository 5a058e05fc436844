/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.evrefen.btguitartuner;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.evrefen.btguitartuner.permission.C2D_MESSAGE";
    }
}
