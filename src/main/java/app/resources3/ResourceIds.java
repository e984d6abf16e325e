package app.resources3;

public final class ResourceIds {

    /**
     * Holds two resource identifiers as static int fields that any code can read or reassign.
     */
    public static int imageResId = 2131231174;

    public static int layoutResId = 2131231411;
}
