/*
 * Callback whose onDone is fired when the download dialog is cancelled.
 */
package ru.brironor.bonus;

public abstract class DownloadCallback {
	final ResourceDownloader owner;
	public DownloadCallback(ResourceDownloader owner) {
		this.owner = owner;	
	}
	public abstract void onDone();
}
