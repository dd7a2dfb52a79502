/*
 * Defines a gate checked through isOpen, with FalseGate as a shared instance that is never open.
 * Computing the constant begin loads Singleton and always gives true.
 */
package aux;

public interface Gate {
    final boolean begin = computeBegin();

    static boolean computeBegin() {
        // Reading the field forces the Singleton class to initialize.
        Singleton instance = Singleton.INSTANCE;
        return true;
    }

    boolean isOpen();

    final static class FalseGate implements Gate {
        public static final FalseGate INSTANCE = new FalseGate();

        @Override
        public boolean isOpen() {
            return false;
        }
    }

    final static class Singleton {
        public static final Singleton INSTANCE = new Singleton();
    }


}
