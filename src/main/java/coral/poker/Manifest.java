/*
 * Exposes one permission name as a compile-time String constant for lookup.
 */
package coral.poker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.coral.android.poker.permission.C2D_MESSAGE";
    }
}
