/*
 * Constant integer identifiers for two theme styles.
 */
package aux;

public final class ThemeIds {

    public static final int VK_Transparent = 2131821086;
    public static final int VKAlertDialog;


    static {
        VKAlertDialog = 2131821087;
    }
}
