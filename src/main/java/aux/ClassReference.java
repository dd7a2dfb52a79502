package aux;

import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * <p>
 * A class reference attribute.
 * </p>
 */
public final class ClassReference extends Attribute implements TimeSource
{

    public final Class<?> jClass;

    /**
     * <p>
     * Constructs a new attribute with the given name and referenced class.
     * </p>
     * 
     * @param paramQName
     *            the name of the attribute.
     * @param klass
     *            the referenced class.
     * @throws NullPointerException
     *             if klass is <code>null</code>.
     */
    public ClassReference(final Name paramQName, final Class<?> klass)
    {
        super(paramQName);
        // The check keeps jClass non-null for the whole life of the attribute.
        if (klass == null) {
            throw new NullPointerException("klass");
        }
        this.jClass = klass;
    }

    @Override
    public ContentType getKind()
    {
        // The kind is derived from jClass on each call rather than stored.
        return TypeToken2.FACTORY.create(this.jClass);
    }
    
}
