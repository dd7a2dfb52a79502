/*
 * Turns any object into Java-serialized bytes and back, and wraps those bytes as Base64 text so
 * they can be kept in strings. serializeToString chains serialize then toBase64, and
 * deserializeFromString chains fromBase64 then deserialize; I/O and class-lookup failures come
 * back as null rather than as exceptions, so callers must check for null.
 */
package aux;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Converts objects to and from bytes and Base64 strings using Java serialization.
 */

public class JsonCodec {
	public static <T extends Object> byte[] serialize (T object) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutput objectOutput = null;
		try {
			objectOutput = new ObjectOutputStream(byteArrayOutputStream);
			objectOutput.writeObject(object);
			return byteArrayOutputStream.toByteArray();
		}
		catch (IOException e) {
			// An object that cannot be serialized raises NotSerializableException, which is an
			// IOException, so it yields null here.
			return null;
		}
		finally {
			try {
				if (objectOutput != null)
					objectOutput.close();
			}
			catch (IOException ignore) { }
			try {
				byteArrayOutputStream.close();
			}
			catch (IOException ignore) { }
		}
	}

	@SuppressWarnings ("unchecked")
	public static <T extends Object> T deserialize (byte[] serializedBytes, Class<T> type) {
		if (serializedBytes == null)
			return null;
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serializedBytes);
		ObjectInput objectInput = null;
		try {
			objectInput = new ObjectInputStream(byteArrayInputStream);
			return (T) objectInput.readObject();
		}
		catch (ClassNotFoundException e) {
			return null;
		}
		catch (ClassCastException e) {
			return null;
		}
		catch (StreamCorruptedException e) {
			// Bytes that lack the serialization stream header fail in the ObjectInputStream
			// constructor and end up here.
			return null;
		}
		catch (IOException e) {
			return null;
		}
		finally {
			try {
				byteArrayInputStream.close();
			}
			catch (IOException ignore) { }
			try {
				if (objectInput != null)
					objectInput.close();
			}
			catch (IOException ignore) { }
		}
	}


	public static String toBase64 (byte[] value) {
		// DEFAULT pads with '=' and breaks lines every 76 characters; fromBase64 uses the same
		// flag, so the two match.
		return Base64.encodeToString(value, Base64.DEFAULT);
	}

	public static byte[] fromBase64 (String value) {
		// Malformed Base64 makes decode throw IllegalArgumentException, and deserializeFromString
		// does not catch it.
		return Base64.decode(value, Base64.DEFAULT);
	}

	/**
	 * Both string methods lock the class object, so string conversions from different threads run
	 * one at a time.
	 */
	public static synchronized <T extends Object> String serializeToString (T object) {
		byte[] serializedBytes = serialize(object);
		if (serializedBytes != null)
			return toBase64(serializedBytes);
		else
			return null;
	}

	public static synchronized <T extends Object> T deserializeFromString (String base64String, Class<T> type) {
		byte[] serializedBytes = fromBase64(base64String);
		if (serializedBytes != null)
			return deserialize(serializedBytes, type);
		else
			return null;
	}
}
