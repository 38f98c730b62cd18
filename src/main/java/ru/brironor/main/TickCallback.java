package ru.brironor.main;

import ru.brironor.bonus.DownloadCallback;
import ru.brironor.bonus.ResourceDownloader;

/**
 * Download callback that reports completion by calling GameActivity.onDownloadStatus with the
 * fixed value 2, shared with progress reports.
 */
class TickCallback extends DownloadCallback{
	final GameActivity activity;

	TickCallback(GameActivity activity, ResourceDownloader downloader) {
		super(downloader);

		this.activity = activity;
	}

	@Override
	public void onDone() {
		activity.onDownloadStatus(2L);
	}
}
