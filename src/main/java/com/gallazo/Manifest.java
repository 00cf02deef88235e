/*
 * Publishes the C2D_MESSAGE permission name as a string constant for code.
 */
package com.gallazo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torbevo.blanja_themplate.permission.C2D_MESSAGE";
    }
}
