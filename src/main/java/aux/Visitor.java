/*
 * Declares a generic visitor whose overloads each handle one node or descriptor type, returning a
 * result of type R and taking caller-supplied data of type D.
 */
package aux;

/**
 * Java picks the overload from the argument's compile-time type, so a caller must hold a reference
 * of one of the listed types.
 */
public interface Visitor<R,D> {

	public R visit(FunctionDescriptor descriptor, D data);
	public R visit (Element2 descriptor,D data);
	public R visit(TypeParameterDescriptor descriptor, D data);
	public R visit(Element4 descriptor,D data);
	public R visit(BaseCallback node, D data);
	public R visit(LiteralTypeHolder node, D data);
	public R visit(Member member, D data);
	public R visit(MemberCollection node, D data);
	public R visit(PropertyRef node, D data);
	public R visit(ClassDescriptor node, D data);
	public R visit(DescriptorMarker node, D data);
	public R visit(Element12 node, D data);
	public R visit(Substitutable2 node, D data);

}
