package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface DescriptorHandler {

    /**
     * Handles given class descriptor.
     *
     * @param classDescriptor the class descriptor to handle.
     */
    void handle(ClassDescriptor classDescriptor);

    /**
     * Default implementation of the [DescriptorHandler].
     */
    public final static class DefaultHandler implements DescriptorHandler {

        /**
         * Keeps no state, so this one shared instance can serve every caller and no further
         * instances are needed.
         */
        public static final DefaultHandler INSTANCE = new DefaultHandler();

        /**
         * Does nothing beyond checking the argument for null.
         */
        @Override
        public void handle(ClassDescriptor classDescriptor) {
            Preconditions.checkNotNull(classDescriptor, "classDescriptor");
        }

    }

}
