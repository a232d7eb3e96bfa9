/*
 * Holds permission name strings as compile-time constants, so code can refer to each permission by
 * field instead of repeating its literal text.
 */
package com.mirevio.www;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.mirevio.www.permission.C2D_MESSAGE";

        public static final String PROCESS_PUSH_MSG =
                "com.mirevio.www.permission.PROCESS_PUSH_MSG";

        public static final String MESSAGE = "com.mirevio.www.push.permission.MESSAGE";

        /**
         * Unlike the other values, this one puts the package name at the end rather than the
         * start.
         */
        public static final String www = "getui.permission.GetuiService.com.mirevio.www";

        public static final String MIPUSH_RECEIVE =
                "com.mirevio.www.permission.MIPUSH_RECEIVE";
    }
}
