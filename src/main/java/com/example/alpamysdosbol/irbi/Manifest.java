/*
 * Holds two permission-name string constants, nested under permission so code can refer to them as
 * Manifest.permission fields.
 */
package com.example.alpamysdosbol.irbi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="kz.irbi.www.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.example.alpamysdosbol.irbi.permission.MAPS_RECEIVE";
    }
}
