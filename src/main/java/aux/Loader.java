package aux;

import java.io.File;
import java.io.InputStream;

/**
 * Streams returned by open belong to this loader and are all closed by close; load may throw any
 * checked exception.
 */
public interface Loader 
{
    /**
     * Sets whether this loader is enabled.
     * 
     * @param enabled the new enabled state
     */
    
    public void setEnabled(boolean enabled);
    
    /**
     * Opens an input stream for the given request.
     * 
     * @param description describes what is to be opened
     * @param offset the position to start at
     * @return the opened input stream
     */

	public InputStream open(ReadRequest description, long offset);
	
	/**
	 * Loads the given file.
	 *
	 * @param input the file that is to be loaded
	 */

	public void load(File input) throws Exception;

	/**
	 * Closes the streams that were handed out via {@link #open(ReadRequest, long)}.
	 */
	public void close();
}
