package aux;

import org.osmdroid.util.MapTileIndex;

public class DurationLabel extends FormatBase {
	public DurationLabel(final String labelResourceId, final int labelStart,
			final int labelLength, final int valueStart, final String prefix,
			final String[] definitions) {
		// Same as the full constructor with a null suffix.
		this(labelResourceId, labelStart, labelLength, valueStart, prefix,
				definitions, null);
	}

	public DurationLabel(final String labelResourceId, final int labelStart,
			final int labelLength, final int valueStart, final String prefix,
			final String[] definitions, final String suffix) {
		super(labelResourceId, labelStart, labelLength, valueStart, prefix,
				definitions, suffix);
	}

	/**
	 * Shows the label, not any formatted duration.
	 */
	@Override
	public String toString() {
		return label();
	}

	// Three parts of the value joined by slashes, between prefix and suffix.
	@Override
	public String formatDetails(final long durationValueInMillis) {
		// All three parts come from MapTileIndex applied to the same millisecond value; no padding or
		// separators beyond the slashes are added here.
		return prefix() + MapTileIndex.getZoom(durationValueInMillis) + "/"
				+ MapTileIndex.getX(durationValueInMillis) + "/"
				+ MapTileIndex.getY(durationValueInMillis) + this.suffix;
	}
}
