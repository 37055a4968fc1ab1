/*
 * Maps each loading style to the indicator class it creates. createDrawer builds a fresh instance
 * by reflection through the no-argument constructor; if that fails, it prints the error and
 * returns null.
 */
package unnamed;

public enum LoadingType {
    DOUBLE_CIRCLE(DoubleCircleDrawer.class),
    TEXT(TextLoadingDrawer.class);
    private final Class<?> viewClass;

    LoadingType(Class<?> viewClass) {
        this.viewClass = viewClass;
    }

    public <T extends LoadingIndicator> T createDrawer() {
        T drawer = null;
        try {
            drawer = (T) viewClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawer;
    }
}
