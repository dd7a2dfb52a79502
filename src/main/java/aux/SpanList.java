package aux;

import java.util.List;

/** A list of spans that can be walked both ways and asked which span holds a position. */
public abstract class SpanList implements Iterable<Span> {
    public abstract Iterable<Span> reverseIterable();

    public abstract void setSpans(List<Span> spans);

    public abstract Span spanAt(int position);

    public abstract List<Span> getSpans();
}
