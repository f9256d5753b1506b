/*
 * Defines a byte sink that takes slice writes, flushes, reports its size and exports bytes.
 */
package checksum;

public interface ByteWriter {
	void flush();

	byte[] toBytes();

	void write(byte[] data, int offset, int length);

	int size();
}
