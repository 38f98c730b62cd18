/*
 * Implements DataInput for little-endian binary data. Multi-byte numbers are read low byte first
 * through a DataInputStream wrapped around the given stream. Single-byte reads, readLine and
 * readUTF are delegated unchanged. read and readByte turn an IOException into an undeclared throw,
 * so their callers need no throws clause.
 */
package ru.brironor.bonus;

import java.io.Closeable;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LeDataInput implements Closeable, DataInput {
	protected final InputStream input;
	protected final DataInputStream dataIn;
	/**
	 * Scratch space for the bytes of one multi-byte value; readFully fills it completely or throws
	 * EOFException, so a truncated stream never yields a partial number.
	 */
	protected final byte[] buf;

	public LeDataInput(InputStream in) {
		this.input = in;
		this.dataIn = new DataInputStream(in);
		this.buf = new byte[8];
	}

	public final int read(byte[] buf, int off, int len) {
		try {
			// Reads the raw stream directly, so unlike readFully it may return fewer than len
			// bytes, or -1 at the end.
			return this.input.read(buf, off, len);
		} catch (IOException ioe) {
			throw sneakyThrow(ioe);
		}
	}

	public final void close() throws IOException {
		this.dataIn.close();
	}

	public final boolean readBoolean() throws IOException {
		return this.dataIn.readBoolean();
	}

	public final byte readByte() {
		try {
			return this.dataIn.readByte();
		} catch (IOException ioe) {
			throw sneakyThrow(ioe);
		}
	}

	public final char readChar() throws IOException {
		this.dataIn.readFully(this.buf, 0, 2);
		// Example: the bytes 34 12 give the char 0x1234.
		return (char)(((this.buf[1] & 0xFF) << 8) | (this.buf[0] & 0xFF));
	}

	public final double readDouble() throws IOException {
		long year = readLong();
		return Double.longBitsToDouble(year);
	}

	public final float readFloat() throws IOException {
		int year = readInt();
		return Float.intBitsToFloat(year);
	}

	public final void readFully(byte[] buf) throws IOException {
		this.dataIn.readFully(buf, 0, buf.length);
	}

	public final void readFully(byte[] buf, int off, int len) throws IOException {
		this.dataIn.readFully(buf, off, len);
	}

	public final int readInt() throws IOException {
		this.dataIn.readFully(this.buf, 0, 4);
		// The top byte is left unmasked because the shift pushes its sign extension out of the
		// int: FF FF FF FF gives -1, and 01 00 00 00 gives 1.
		return (this.buf[3] << 24) | ((this.buf[2] & 0xFF) << 16) | ((this.buf[1] & 0xFF) << 8) | (this.buf[0] & 0xFF);
	}

	public final String readLine()
			throws IOException {
		return this.dataIn.readLine();
	}

	public final long readLong() throws IOException {
		this.dataIn.readFully(this.buf, 0, 8);
		return ((long)this.buf[7] << 56) | ((long)(this.buf[6] & 0xFF) << 48) | ((long)(this.buf[5] & 0xFF) << 40) | ((long)(this.buf[4] & 0xFF) << 32) | ((long)(this.buf[3] & 0xFF) << 24) | ((long)(this.buf[2] & 0xFF) << 16) | ((long)(this.buf[1] & 0xFF) << 8) | (this.buf[0] & 0xFF);
	}

	public final short readShort() throws IOException {
		this.dataIn.readFully(this.buf, 0, 2);
		return (short)(((this.buf[1] & 0xFF) << 8) | (this.buf[0] & 0xFF));
	}

	public final String readUTF() throws IOException {
		// Keeps DataInputStream's format, whose two-byte length prefix is big-endian, so it
		// matches LeDataOutput.writeUTF rather than the little-endian numbers.
		return this.dataIn.readUTF();
	}

	public final int readUnsignedByte() throws IOException {
		return this.dataIn.readUnsignedByte();
	}

	public final int readUnsignedShort() throws IOException {
		this.dataIn.readFully(this.buf, 0, 2);
		return ((this.buf[1] & 0xFF) << 8) | (this.buf[0] & 0xFF);
	}

	public final int skipBytes(int n) throws IOException {
		return this.dataIn.skipBytes(n);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
