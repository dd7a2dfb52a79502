package aux;

/**
 * Helper utility type that is responsible for class labeling.
 */
public final class ClassLabels {
    //region Operations Region
    public static String label(
        ClassRef2<?> clazz,
        CreationExtras extras
    ) {
        Contracts.checkNotNullParameter(clazz, "clazz");

        // A null extras or a null value gives the bare name. Otherwise the label is the name,
        // "::", then the value.
        if ((extras == null ? null : extras.getValue()) == null) {
            return ClassNames.nameOf(clazz);
        } else {
            return ClassNames.nameOf(clazz) + "::" + extras.getValue();
        }
    }
    //endregion
}
