package checksum;

public abstract class BigEndianIntWriter implements ByteWriter {

	public abstract int value();

	/**
	 * Length of the array returned by {@link #toBytes()}.
	 */
	@Override
	public final int size() {
		return Integer.BYTES;
	}

	/**
	 * Reads {@link #value()}, flushes, then encodes the value read as four
	 * big-endian bytes.
	 */
	@Override
	public final byte[] toBytes() {
		// The value is read before flush, so anything flush changes cannot reach the returned
		// bytes.
		var value = this.value();
		this.flush();

		var out = new byte[Integer.BYTES];

		// Most significant byte first, e.g. 0x01020304 becomes {1, 2, 3, 4}.
		out[0] = (byte) (value >>> 24 & 0xFF);
		out[1] = (byte) (value >>> 16 & 0xFF);
		out[2] = (byte) (value >>> 8 & 0xFF);
		out[3] = (byte) (value & 0xFF);

		return out;
	}

}
