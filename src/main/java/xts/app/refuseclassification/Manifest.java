/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package xts.app.refuseclassification;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.piteam.mm.permission.JPUSH_MESSAGE";
    }
}
