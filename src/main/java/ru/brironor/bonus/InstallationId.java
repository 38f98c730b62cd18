/*
 * Returns an identifier for this installation. The first call creates a file named INSTALLATION in
 * the app's files directory holding a random UUID string, reads it back and caches it in a static
 * field for later calls.
 */
package ru.brironor.bonus;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
	private static String cachedInstallationId = null;

	/**
	 * Synchronized so that concurrent first calls cannot both write the file. Any I/O failure is
	 * rethrown as a RuntimeException and leaves the cache null, so the next call tries again.
	 */
	public synchronized static String getInstallationId(Context context) {
		if(cachedInstallationId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if(!installation.exists())
					writeInstallationFile(installation);
				cachedInstallationId = readInstallationFile(installation);
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cachedInstallationId;
	}

	private static String readInstallationFile(File installation)
	throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		// The bytes are written and read back with the platform default charset.
		return new String(bytes);
	}

	private static void writeInstallationFile(File installation)
	throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}
}
