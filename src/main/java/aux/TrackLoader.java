package aux;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface TrackLoader {

    /**
     * Builds a BlockDataProvider from the given JavaElement.
     */
    BlockDataProvider createLoader(JavaElement source);

}
