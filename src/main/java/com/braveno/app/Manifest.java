/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.braveno.app;

public final class Manifest {
    public static final class permission {
        /**
         * Callers inline this constant, so changes need them recompiled.
         */
        public static final String C2D_MESSAGE="com.torbevo.blanja_themplate.permission.C2D_MESSAGE";
    }
}
