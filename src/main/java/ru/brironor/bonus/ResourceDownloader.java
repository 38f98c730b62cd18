/*
 * Owns one DownloadTask and its progress dialog, and starts a download of one or more URLs into
 * destDir. Callers set destDir, singleFile and the callbacks before calling download. When the
 * task finishes, a successful single-file download is opened as an Android package for
 * installation. In the other mode, progressCallback gets the result code.
 */
package ru.brironor.bonus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import ru.brironor.main.GameState;

public class ResourceDownloader {
	
	public String destDir;
	public boolean singleFile;
	public ProgressCallback progressCallback;
	public DownloadCallback doneCallback;
	
	private Context context;
	private URL[] urls;

	DownloadTask task;
	ProgressDialog progressDialog;
	
	public ResourceDownloader(Context context) {
		
		this.context = context;
		// An AsyncTask can execute only once, so each instance supports a single download call.
		task = new DownloadTask(this);
		progressDialog = new ProgressDialog(this.context);
		progressDialog.setMessage("Message");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setButton("Отмена", new CancelClickListener(this));
	}

	
	void onDownloaded(Long result) {
		
		if(singleFile == true) {
			
			if (result == 0) {
				String filename = urls[0].getFile().substring(urls[0].getFile().lastIndexOf('/') + 1);
				// No separator is added here, so destDir needs a trailing slash for this path to
				// match the file DownloadTask wrote.
				String downladedPath = destDir + filename;
				openApk(downladedPath);
			}
		} else if (progressCallback != null){

			progressCallback.onProgress(result);
		}
	}
	
	
	private void openApk(String filePath) {
		try {
			File file = new File(filePath);
			if(file.exists()) {
			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
			    context.startActivity(intent);
			}
		} catch(Exception e) {
			String err = e.getMessage();
		}
	}
	
	
	public void download(String... paths) {
		
		try {
			urls = new URL[paths.length];
			
			for (int i=0; i<paths.length; i++) {
				
				urls[i] = new URL(paths[i]);
			}
			
			task.execute(urls);
		} catch (MalformedURLException e) {
			
    		GameState.showBlockingChoice("Resource file downloading error, try again", true);
		}
	}
	
	
}
