/*
 * Holds one shared class name and tests whether it starts with "Unity.".
 */
package aux;

public class UnityClassChecker {

    public static volatile String className;

    public static boolean isUnityClass() {
        // A null name yields false instead of throwing.
        return className != null && className.startsWith("Unity.");
    }

    public static String getClassName() { return className; }
}
