/*
 * Links integer ranges into a chain, each span pointing to its successor; subclasses define
 * emptiness, which is used to trim leading empty spans.
 */
package aux;

public abstract class Span {

  public final int start;
  public final int end;
  public final Span next;

  public Span(final int start, final int end, final Span next) {
    this.start = start;
    this.end = end;
    this.next = next;
  }

  @Override
  public String toString() {
    final StringBuffer builder = new StringBuffer("[");
    // Prints every span from this one onward, for example [(1,3)(5,8)].
    for (Span span = this; span != null; span = span.next) {
      builder.append("(").append(Integer.toString(span.start)).append(",").append(Integer.toString(span.end)).append(")");
    }
    return builder.append("]").toString();
  }

  public boolean isInvalid() {
    return (start < 0 || end < 0);
  }

  public abstract boolean isEmptyRange();

  // Skips empty spans along the chain; an invalid span yields null.
  public final Span normalize() {
    if (isInvalid()) {
      return null;
    } else if (isEmptyRange() && next != null) {
      return next.normalize();
    } else {
      return this;
    }
  }
}
