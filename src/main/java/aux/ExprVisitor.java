/*
 * Gives a visitor whose typed visit overloads each forward to one fallback, visit(Node, D), which
 * returns null, so a subclass overrides only the node kinds it needs and the rest share one
 * default.
 */
package aux;

public class ExprVisitor<R, D> implements Visitor<R, D> {
    public R visit(Literal literal, D data) {
        // The cast to Node picks the visit(Node, D) overload at compile time; without it the call
        // would bind to this same method and recurse without end.
        return visit((Node) literal, data);
    }

    @Override
    public R visit(Identifier identifier, D data) {
        return visit((Node) identifier, data);
    }

    @Override
    public R visit(Call2 call, D data) {
        return visit((Node) call, data);
    }

    @Override
    public R visit(Assign assign, D data) {
        return visit((Node) assign, data);
    }

    @Override
    public R visit(Return returnStmt, D data) {
        return visit((Node) returnStmt, data);
    }

    @Override
    public R visit(Block2 block, D data) {
        return visit((Node) block, data);
    }

    @Override
    public R visit(Conditional conditional, D data) {
        return visit((Node) conditional, data);
    }

    @Override
    public R visit(Loop loop, D data) {
        return visit((Node) loop, data);
    }

    @Override
    public R visit(Unary unary, D data) {
        return visit((Node) unary, data);
    }

    @Override
    public R visit(Binary binary, D data) {
        return visit((Node) binary, data);
    }

    @Override
    public R visit(Cast cast, D data) {
        return visit((Node) cast, data);
    }

    @Override
    public R visit(Throw throwStmt, D data) {
        return visit((Node) throwStmt, data);
    }

    /**
     * Overriding this changes the result for every node kind whose overload is not itself
     * overridden.
     */
    public R visit(Node node, D data) {
        return null;
    }

}
