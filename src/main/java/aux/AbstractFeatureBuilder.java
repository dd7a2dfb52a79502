/*
 * Declares an abstract builder over KotlinType2 whose option, annotation and flag setters each
 * return a builder, so calls can be chained.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractFeatureBuilder extends KotlinType2 {

	public AbstractFeatureBuilder()
	{
		super(null);
	}

	// The marker argument is ignored; it only distinguishes this constructor.
	public AbstractFeatureBuilder(DefaultConstructorMarker marker)
	{
		this();
	}
	
	public abstract AbstractFeatureBuilder withOptions(Options isTarget);

	public abstract AbstractFeatureBuilder withAnnotations(Annotations empty);

	public abstract AbstractFeatureBuilder withFlag(boolean isDefault);
	
	/**
	 * Final, so subclasses cannot override it; it always returns this same instance.
	 */
	@Override
	public final AbstractFeatureBuilder self()
	{
		return this;
	}
}
