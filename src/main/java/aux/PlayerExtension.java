/*
 * Makes player extensions event listeners without adding any methods of their own.
 */
package aux;

import java.util.EventListener;

public interface PlayerExtension extends EventListener {
}
