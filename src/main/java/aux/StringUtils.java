package aux;

import kotlin.text.StringsKt__StringsKt;

/**
 * Adds no members; it only inherits the Kotlin string helpers.
 */
public class StringUtils extends StringsKt__StringsKt {
}
