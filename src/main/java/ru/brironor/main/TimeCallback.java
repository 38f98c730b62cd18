package ru.brironor.main;

import ru.brironor.bonus.ProgressCallback;
import ru.brironor.bonus.ResourceDownloader;

/**
 * Forwards each progress value unchanged to GameActivity.onDownloadStatus, the same method
 * TickCallback calls with 2 when the download is done.
 */
class TimeCallback extends ProgressCallback {
	final GameActivity activity;


	TimeCallback(GameActivity activity, ResourceDownloader downloader) {
		super(downloader);

		this.activity = activity;
	}

	@Override
	public void onProgress(long progress) {
		activity.onDownloadStatus(progress);
	}
}
