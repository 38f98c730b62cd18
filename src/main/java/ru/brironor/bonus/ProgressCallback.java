/*
 * Receives the download result code when a download that is not single-file ends.
 */
package ru.brironor.bonus;

public abstract class ProgressCallback {
	final ResourceDownloader owner;
	public ProgressCallback(ResourceDownloader owner) {
		this.owner = owner;	
	}
	public abstract void onProgress(long result);
}
