/*
 * Forwards the downloader's result to the checker's listener, which is read at call time, so it
 * may be set after the download starts.
 */
package ru.brironor.bonus;

class UpdateProgressCallback extends ProgressCallback {

	final UpdateChecker owner;
	UpdateProgressCallback(UpdateChecker owner, ResourceDownloader downloader) {
		super(downloader);
		this.owner = owner;
	}
	@Override
	public void onProgress(long result) {
		if (owner.listener != null)
			owner.listener.onProgress(result);
	}
}
