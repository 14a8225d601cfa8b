/*
 * Reads the static int field with the given name from R.layout or R.id by reflection, so code and
 * tests can resolve a layout or view id from a plain string instead of compiling against R.
 */
package telvezo.app.usbcamera;

// Looks up the app's resource ids by name in the R that aapt generates; 0 when there is none.
public final class RD {
    private RD() {}

    public static int layout(final String name) {
        return find(R.layout.class, name);
    }

    public static int id(final String name) {
        return find(R.id.class, name);
    }

    private static int find(final Class<?> type, final String name) {
        try {
            return type.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }
}
