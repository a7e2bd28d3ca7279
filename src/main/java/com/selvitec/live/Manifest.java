/*
 * Holds the JPUSH_MESSAGE permission name as a string constant.
 */
package com.selvitec.live;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.selvitec.live.yacheng.permission.JPUSH_MESSAGE";
    }
}
