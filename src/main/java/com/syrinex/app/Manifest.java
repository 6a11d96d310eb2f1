/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.syrinex.app;


public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.syrinex.app.permission.JPUSH_MESSAGE";
    }
}
