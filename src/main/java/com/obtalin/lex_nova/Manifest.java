/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.obtalin.lex_nova;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.obtalin.lex_nova.permission.C2D_MESSAGE";
    }
}
