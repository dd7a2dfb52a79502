package aux;

import kotlin.Unit;

/**
 * Subclasses supply handle, alongside the Throwable-to-Unit mapping from Mapper.
 */
public abstract class ErrorHandler extends LinkedNode implements Mapper<Throwable, Unit> {

    public abstract void handle(Throwable e);


}
