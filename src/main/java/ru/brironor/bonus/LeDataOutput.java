/*
 * Writes little-endian data to match LeDataInput. Ints, shorts, chars, longs, and the bit patterns
 * of floats and doubles go out low byte first through a shared 8-byte scratch buffer. Bytes,
 * booleans and writeUTF go straight to a DataOutputStream.
 */
package ru.brironor.bonus;

import java.io.Closeable;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class LeDataOutput implements Closeable, DataOutput {
	protected final DataOutputStream dataOut;
	protected final byte[] buf;

	public LeDataOutput(OutputStream out) {
		this.dataOut = new DataOutputStream(out);
		// Holds one value's bytes before a single write call; every numeric writer overwrites it.
		this.buf = new byte[8];
	}

	public final void close() throws IOException {
		this.dataOut.close();
	}

	public final synchronized void write(int b) throws IOException {
		this.dataOut.write(b);
	}

	public final void write(byte[] buf) throws IOException {
		this.dataOut.write(buf, 0, buf.length);
	}

	public final synchronized void write(byte[] buf, int off, int len) throws IOException {
		this.dataOut.write(buf, off, len);
	}

	public final void writeBoolean(boolean v) throws IOException {
		this.dataOut.writeBoolean(v);
	}

	public final void writeByte(int v) throws IOException {
		this.dataOut.writeByte(v);
	}

	public final void writeBytes(String s) throws IOException {
		this.dataOut.writeBytes(s);
	}

	public final void writeChar(int v) throws IOException {
		this.buf[0] = (byte)v;
		this.buf[1] = (byte)(v >> 8);
		this.dataOut.write(this.buf, 0, 2);
	}

	/**
	 * Each char becomes two bytes, low byte first, so "AB" writes 41 00 42 00.
	 */
	public final void writeChars(String s) throws IOException {
		int len = s.length();
		for (int i = 0; i < len; i++)
			writeChar(s.charAt(i));
	}

	public final void writeDouble(double v) throws IOException {
		writeLong(Double.doubleToLongBits(v));
	}

	public final void writeFloat(float v) throws IOException {
		writeInt(Float.floatToIntBits(v));
	}

	public final void writeInt(int v) throws IOException {
		// Example: 0x12345678 is written as 78 56 34 12.
		this.buf[0] = (byte)v;
		this.buf[1] = (byte)(v >> 8);
		this.buf[2] = (byte)(v >> 16);
		this.buf[3] = (byte)(v >> 24);
		this.dataOut.write(this.buf, 0, 4);
	}

	public final void writeLong(long v) throws IOException {
		// The cast through int keeps the low 32 bits, and the byte cast then keeps the lowest 8 of
		// those.
		this.buf[0] = (byte)(int)v;
		this.buf[1] = (byte)(int)(v >> 8);
		this.buf[2] = (byte)(int)(v >> 16);
		this.buf[3] = (byte)(int)(v >> 24);
		this.buf[4] = (byte)(int)(v >> 32);
		this.buf[5] = (byte)(int)(v >> 40);
		this.buf[6] = (byte)(int)(v >> 48);
		this.buf[7] = (byte)(int)(v >> 56);
		this.dataOut.write(this.buf, 0, 8);
	}

	public final void writeShort(int v) throws IOException {
		this.buf[0] = (byte)v;
		this.buf[1] = (byte)(v >> 8);
		this.dataOut.write(this.buf, 0, 2);
	}

	public final void writeUTF(String s) throws IOException {
		// Uses DataOutputStream's modified UTF-8 with a big-endian length prefix, which matches
		// LeDataInput.readUTF.
		this.dataOut.writeUTF(s);
	}
}
