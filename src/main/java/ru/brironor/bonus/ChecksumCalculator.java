/*
 * Folds length bytes starting at offset into the running value passed as checksum, and returns 1
 * when data is null.
 */
package ru.brironor.bonus;

/**
 * Computes an Adler-32 checksum.
 */
final class ChecksumCalculator {
	long updateChecksum(long checksum, byte[] data, int offset, int length) {
		if (data == null) {
			return 1;
		} else {
			long low = checksum & 0xFFFF;
			// The upper 16 bits hold the running sum of sums and the lower 16 bits the running
			// byte sum.
			long high = checksum >> 16 & 65535;
			int count;
			while (length > 0) {
				// Blocks of at most 5552 bytes keep both sums small enough to be reduced only once
				// per block.
				count = length < 5552 ? length : 5552;
				length -= count;
				int cursor = offset;

				// Handles sixteen bytes per pass; the do-while below takes the remaining 0 to 15.
				for (; count >= 16; count -= 16) {
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
					high += low += data[cursor++] & 255;
				}

				if (count != 0) {
					do {
						high += low += data[cursor++] & 255;
					} while (--count != 0);
				}

				// 65521 is the largest prime below 65536. Example: one byte 97 added to checksum 1
				// makes low 98 and high 98, returning 0x00620062.
				low %= 65521L;
				high %= 65521L;
				offset = cursor;
			}
			checksum = high << 16 | low;
			return checksum;
		}
	}
}
