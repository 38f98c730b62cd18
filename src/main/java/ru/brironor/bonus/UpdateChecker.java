/*
 * Compares local files under the connection's base directory with the MD5 hashes listed in
 * GameLauncher.xml from the download folder, and downloads the files that differ. The constructor
 * parses that config, so GameFiles.downloadFolder must already be set. checkUpdates fills urls,
 * and downloadUpdates hands them to a fresh ResourceDownloader, whose results reach listener.
 */
package ru.brironor.bonus;

import java.io.File;
import java.util.ArrayList;

import ru.brironor.main.GameState;
import ru.brironor.main.GameFiles;

public class UpdateChecker {

	private String urls[];
	private XmlConfig config;
	private Boolean updateFound = false;
	public UpdateListener listener;

	public UpdateChecker() {
		config = new XmlConfig(GameState.activity);
		String path = GameFiles.downloadFolder + "GameLauncher.xml";
		config.parseUri(path);
	}

	private Boolean needsUpdate(String name) {
		try {
			// A missing local file hashes to an empty string, so it counts as outdated whenever
			// the config lists a non-empty hash for it; any exception counts as up to date.
			String hash1 = HashUtil.md5File(new File(GameState.connection.baseDir + name));
			if (hash1 != null) {
				String hash2 = config.getTextOrDefault("Hash", name, "");
				if (!hash1.equalsIgnoreCase(hash2))
					return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	public Boolean checkUpdates() {
		try {
			ArrayList<String> updateList = new ArrayList<String>();
			ArrayList<Integer> nestedLevels = new ArrayList<Integer>();
			ArrayList<String> keys = config.getValues("Install");
			for (int i = 0; i < keys.size(); i++) {
				if (needsUpdate(keys.get(i)))
					updateList.add(keys.get(i));
			}
			GameFiles.fileEntries = config.getKeyValues("Hash");
			if (updateList.size() == 0) {
				return false;
			} else {
				urls = new String[updateList.size()];
				for (int i = 0; i < urls.length; i++) {
					urls[i] = GameFiles.downloadFolder + updateList.get(i);
				}
				return true;
			}
		} catch (Exception e) {
			// On a failure this reports true, but urls may still be null, and then downloadUpdates
			// does nothing.
			return true;
		}
	}

	public void downloadUpdates() {
		if (urls != null && urls.length > 0) {
			ResourceDownloader dowloader = new ResourceDownloader(GameState.activity);
			dowloader.destDir = GameState.connection.baseDir;
			dowloader.progressCallback = new UpdateProgressCallback(this, dowloader);
			dowloader.download(urls);
		}
	}

	public Boolean checkAndDownload() {
		Boolean res = checkUpdates();
		if (res) {
			downloadUpdates();
		}
		return res;
	}
}
