package aux;

/**
 * Subclasses supply handle, alongside the Throwable-to-UnitValue mapping from Mapper.
 */
public abstract class ErrorHandler extends LinkedNode implements Mapper<Throwable, UnitValue> {

    public abstract void handle(Throwable e);


}
