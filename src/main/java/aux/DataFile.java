package aux;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * An index file read at absolute positions.
 */
public class DataFile {
    public final FileChannel channel;

    public DataFile(FileChannel channel) {
        this.channel = channel;
    }

    /** Reads the 4 bytes at position into buffer (in its byte order) and returns them as an int. */
    public int readInt(ByteBuffer buffer, long position) throws IOException {
        buffer.clear();
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("End of file at " + position);
            }
        }
        return buffer.getInt(0);
    }
}
