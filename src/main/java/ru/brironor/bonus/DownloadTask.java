/*
 * Fetches a list of URLs one after another into owner.destDir and drives the owner's progress
 * dialog. onPreExecute shows the dialog, and doInBackground runs downloadFiles on a worker thread.
 * Each chunk read publishes a percentage, which onProgressUpdate applies to the dialog.
 * onPostExecute hides the dialog and hands owner.onDownloaded the result: 0 for success, 1 for
 * failure.
 */
package ru.brironor.bonus;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.brironor.main.GameState;

class DownloadTask extends AsyncTask {
	
	final ResourceDownloader owner;
	private URL[] urls = null;
	private int currentIndex = 0;
	/**
	 * Content-Length of the current file, or -1 when the server sends none; it picks the reading
	 * strategy and the dialog message.
	 */
	private int totalSize;
	
	DownloadTask(ResourceDownloader owner){
		this.owner = owner;
	}
	
	protected Long downloadFiles(URL... urls) {
		
		int filesDownloaded = 0;
		Long error = (long) 0;
		// stays set for the rest of the run once a download without Content-Length fails
		boolean serverError = false;
		this.urls = urls;

    	try {
    		// Files are fetched strictly in order; a non-200 reply or a short file with a known
    		// length stops the whole run and keeps the files already fetched.
    		while(filesDownloaded < this.urls.length) {
    			
        		URL url = urls[filesDownloaded];
        		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        		urlConnection.setConnectTimeout(15000);
        		int responseCode = urlConnection.getResponseCode();

        		if (responseCode == HttpURLConnection.HTTP_OK) {
        			boolean downloadInProgress = true;
        			error = (long) 0; 
            		InputStream input = new BufferedInputStream(urlConnection.getInputStream());
                	totalSize = urlConnection.getContentLength();
            		int readTotalSize = 0;
            		
            		if (!new File(owner.destDir).exists()) {

            			new File(owner.destDir).mkdir();
            		}
            		
            		// The name is the text after the last slash of the URL's file part, so
            		// .../data/pack.zip gives pack.zip.
            		String filename = url.getFile().substring(url.getFile().lastIndexOf('/') + 1);
            		String destPath = owner.destDir + "/" + filename;
                	File file = new File(destPath);
                	// The old copy is removed first because RandomAccessFile in rw mode does not
                	// truncate, so a longer previous file would leave stale bytes past the new
                	// end.
                	if (file.exists()) {
                	
                		file.delete();
                	}
            		
                	RandomAccessFile raf = new RandomAccessFile(destPath, "rw");
                	raf.seek(0);
                	int connectionErrors = 0;
                	
                	while(downloadInProgress) {
                		
                		if (totalSize >= 0) {
                			
                        	int bufferSize;
                        	byte[] buffer;
                        	
                        	// Reads at most 50 KB and never more than what remains: with 120000
                        	// bytes in total and 102400 read, the buffer is 17600 bytes.
                        	if ((totalSize - readTotalSize) > 50*1024) { // если остаток больше чем 50кб
                        		
                        		bufferSize = 50*1024;
                        		buffer = new byte[bufferSize];
                        	} else {
	                    		
	        	        		if (totalSize - readTotalSize > 0) {
	        	        		
	        	        			bufferSize = totalSize - readTotalSize; // остаток
	        	        			buffer = new byte[bufferSize];
	        	        		} else {
	        	        			
		    		        		buffer = new byte[50*1024];
	        	        		}
                        	}
	                		
	                		int size = input.read(buffer);
	                    	
		        			if (size > 0) {
		        			
		        				readTotalSize += size;
		        				// Example: 60000 of 120000 bytes gives 50.
		        				int progressPercentage = (int)((float)readTotalSize / (float)totalSize * 100.0f);
		        				raf.write(buffer, 0, size);
		        				publishProgress(new Integer[]{progressPercentage});
		        			}
		        			
			        		if (size <= 0) {
			        			
		        				// A read of -1 or 0 before the file reaches totalSize counts as a
		        				// connection error, and the third such read ends this file; later
		        				// reads that succeed never reset the count.
		        				if (raf.length() == totalSize ) { // если файл скачался полностью
		        					
		        					downloadInProgress = false;
		        					
		    	            		break;
		        				} else {
		        					
		        					if (++connectionErrors == 3) {
		        						
		        						downloadInProgress = false;
		        						
		        						break;
		        					}
		        				}
			        		}
                		} else { // The url has not Content-Length
                			
                			byte[] buffer = new byte[50*1024];
    	        			int size = input.read(buffer); 
    	        			
    	        			if (size > 0) {
            				
            					raf.write(buffer, 0, size);
            					publishProgress(new Integer[]{100});
    	        			}
    	        			
    	        			// Without a length, the end of the stream is the only normal finish;
    	        			// three empty reads set serverError instead.
    	        			if (size == -1) {
    	        				
    	        				downloadInProgress = false;
    	        			}
    	        			
        					if (size == 0 ) {
        						
        						if (++connectionErrors == 3) {
        							
        	    					serverError = true;

        							downloadInProgress = false;
        						}
        					}
                		}
                	}
                	
                	// A file shorter than totalSize is deleted, and the whole run fails with error
                	// 1.
                	if (totalSize >= 0) {
                		if (raf.length() == totalSize) {
	                		
		        			raf.close();
		                	filesDownloaded++;
                		} else {
                		
                			raf.close();
                			new File(destPath).delete();
                			error = 1L;
                			break;
                		}
                	} else { // The url has not Content-Length
    					
	                	// After a server error the partial file is removed and filesDownloaded
	                	// stays the same, so the outer loop requests the same URL again.
	                	if (!serverError) {
	                		
		        			raf.close();
		                	filesDownloaded++;
	                	} else {
	                		
	                		raf.close();
                			new File(destPath).delete();
	                	}
                	}
        		} else {
        			
        			error = 1L;
        			break;
        		}
        		
        		if (filesDownloaded == this.urls.length) {
        			currentIndex = this.urls.length - 1;
        		} else {
        			currentIndex = filesDownloaded;
        		}
        	}
        	

        	
    	} catch (Exception e) {
    		
    		// Any exception, including timeouts and file errors, ends the run with error 1 after
    		// the retry message is shown.
    		error = 1L;
        	GameState.showBlockingChoice("Resource file downloading error, try again", true);
    	}
    	
    	return error;
	}
	
	
	@SuppressWarnings("deprecation")
	protected void onFinished(Long result) {
		
		// Runs on the UI thread: the bar is set to 100 before the dialog hides, then the owner
		// acts on the result.
		owner.progressDialog.setProgress(100);
		owner.progressDialog.hide();
		owner.onDownloaded(result);
	}	


	@SuppressWarnings("deprecation")
	protected void updateProgress(Integer... values) {
		
		if (totalSize >= 0) {
			
			// Example: a totalSize of 120000 shows 117kb; negative percentages are clamped to 0.
			String fileSizeStr = "Downloading resource file... " + totalSize/1024 + "kb";
	        owner.progressDialog.setMessage(fileSizeStr);
	        int progress = Math.max(0, values[0]);
	        owner.progressDialog.setProgress(progress);
		} else {
			
			owner.progressDialog.setMessage("Downloading resource file... ");
	        owner.progressDialog.setProgress(100);
		}
	}
	

    @Override
    protected Object doInBackground(Object[] urls) {
    	
    	// execute received the URL array itself as its varargs, so this cast holds.
    	return(downloadFiles((URL[])urls));
    }

    @Override
    protected void onPostExecute(Object result) {

    	onFinished((Long) result);
    }
    
    @SuppressWarnings("deprecation")
	@Override
    protected void onPreExecute() {
    
        owner.progressDialog.setProgress(0);
        owner.progressDialog.setMessage("Connecting...");
        owner.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
    	updateProgress((Integer[])values);
    }
}
