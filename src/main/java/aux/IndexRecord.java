/*
 * Reads one fixed-size index entry from a data file and decodes its key, offset, length and type
 * in the table's byte order.
 */
package aux;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexRecord extends RecordBase
{
	public IndexRecord(DataFile file, TableLayout table, long recordIndex) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.allocate(4);
		buffer.order(table.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		// For example, record 3 with a record size of 24 starts at dataOffset + 72.
		long offset = table.dataOffset + (recordIndex * table.recordSize);
		key = file.readInt(buffer, offset + 0);
		this.offset = file.readInt(buffer, offset + 4);
		length = file.readInt(buffer, offset + 8);
		type = file.readInt(buffer, offset + 20);
	}
}
