/*
 * Defines a four-flag toggle contract and a shared, stateless default whose answers come from
 * constants in a nested helper. Each default method returns one helper method's fixed result, so
 * the default reports enabled and nothing else.
 */
package aux;

public interface Toggle {
    boolean isEnabled();

    boolean isVisible();

    boolean isEmpty();

    boolean isChecked();

    final class DefaultToggle implements Toggle {
        public static final DefaultToggle INSTANCE = new DefaultToggle();

        @Override
        public boolean isEnabled() {
            // Routes to the helper's visibility answer, which is always true, so the default reads
            // as enabled.
            return ToggleHelper.isVisible(this);
        }

        @Override
        public boolean isVisible() {
            // Takes the helper's checked answer, so the default reports not visible.
            return ToggleHelper.isChecked(this);
        }

        @Override
        public boolean isEmpty() {
            return ToggleHelper.isEmpty(this);
        }

        @Override
        public boolean isChecked() {
            // Takes the helper's enabled answer, which is false.
            return ToggleHelper.isEnabled(this);
        }
    }

    final class ToggleHelper {
        public static boolean isEnabled(Toggle toggle) {
            return false;
        }

        public static boolean isVisible(Toggle toggle) {
            return true;
        }

        public static boolean isEmpty(Toggle toggle) {
            return false;
        }

        public static boolean isChecked(Toggle toggle) {
            return false;
        }
    }
}
