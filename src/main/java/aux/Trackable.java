package aux;

public interface Trackable extends AnnotationDescriptor {

    /**
     * Reports readiness; what "ready" means is left to implementers.
     */
    boolean isReady();

}
