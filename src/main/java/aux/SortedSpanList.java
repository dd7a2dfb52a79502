/*
 * Keeps spans in two lists: the caller's order, used for forward, reverse and read-only access,
 * and entries sorted by start, used to find the span covering a position. setSpans rebuilds both
 * lists from the same span objects, so spanAt returns null until it has run.
 */
package aux;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class SortedSpanList extends SpanList {
	public static class SpanEntry {
		public Span span;
		public SpanEntry(Span span) {
			this.span = span;
		}
		public int getStart() {
			return this.span.start;
		}
		public int getEnd() {
			return this.span.end;
		}
	}
	
	public List<SpanEntry> sortedEntries = new LinkedList<SpanEntry>();
	public List<Span> spans = new LinkedList<Span>();
	
	public Comparator<SpanEntry> entryOrder = new Comparator<SpanEntry>() {
		@Override
		public int compare(SpanEntry o1, SpanEntry o2) {
			// orders entries by their start position
			return o1.getStart() - o2.getStart();
		}
	};

	@Override
	public Iterator<Span> iterator() {
		return Collections.unmodifiableList(this.spans).iterator();	
	}
	@Override
	public Iterable<Span> reverseIterable() {
		// The cursor is created once per call, so every iterator from the returned Iterable shares
		// its position.
		final ListIterator<Span> listIterator = this.spans.listIterator(this.spans.size());
		return new Iterable<Span>() {
			public Iterator<Span> iterator() {
				return new Iterator<Span>() {
					public boolean hasNext() {
						return listIterator.hasPrevious();
					}

					public void remove() {
						listIterator.remove();
					}

					public Span next() {
						return listIterator.previous();
					}
				};
			}
		};
	}
	
	@Override
	public void setSpans(List<Span> spans) {
		this.spans.clear();
		this.sortedEntries.clear();
		if (spans != null) {
			for (Span span: spans) {
				this.spans.add(span);
				this.sortedEntries.add(new SpanEntry(span));		
			}
			// Only the entries are sorted, so spans keeps caller order; the sort is stable, so
			// equal starts keep input order.
			Collections.sort(this.sortedEntries, this.entryOrder);
		}
	}
	
	// binary search over the entries sorted by start for the span containing the position
	@Override
	public Span spanAt(int position) {
		if (this.sortedEntries.size() == 0) return null;
		
		int startIndex = 0;
		int endIndex = this.sortedEntries.size()-1;
		
		boolean halt = false;
		SpanEntry spanEntry = null; 
		while (startIndex <= endIndex && !halt) {
			int pivot = (startIndex + endIndex)/2;
			SpanEntry pivotEntry = this.sortedEntries.get(pivot);
			// Both ends are inclusive. Example: entries [0,4],[5,9],[10,14] and position 15 go to
			// pivot 1 (9<15), then pivot 2 (14<15), then stop with null.
			if (pivotEntry.getStart() > position) 
				endIndex = pivot-1;
			else if (pivotEntry.getEnd() < position)
				startIndex = pivot+1;
			else if (pivotEntry.getStart() <= position && pivotEntry.getEnd() >= position) {
				spanEntry = pivotEntry;
				halt = true;
			} else
				endIndex = pivot-1;
		}
		// When spans overlap, whichever covering span the search reaches first is returned.
		return spanEntry != null ? spanEntry.span : null;
	}
	@Override
	public List<Span> getSpans() {
		return Collections.unmodifiableList(this.spans);	
	}

}
