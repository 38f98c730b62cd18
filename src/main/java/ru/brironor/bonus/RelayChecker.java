/*
 * Reads relay settings from the Game.xml asset and, when relaying is enabled, fetches host plus
 * client over HTTP. A 200 reply supplies three lines, stored in GameFiles as the root folder, the
 * pending id and the download folder. check runs both steps and returns true only when that reply
 * was read and parsed.
 */
package ru.brironor.bonus;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.brironor.main.GameState;
import ru.brironor.main.GameFiles;

public class RelayChecker
{
	private boolean enabled;
	private String host;
	private String client;
	private XmlConfig config;
	private String fileName = "Game.xml";

	public RelayChecker()
	{
		config = new XmlConfig(GameState.activity);
	}

	private void loadConfig()
	{
		AssetManager am = GameState.activity.getAssets();
		InputStream source;
		try
		{
			// A missing or unreadable asset only prints the stack trace, and the settings are then
			// read from whatever config holds.
			source = am.open(fileName);
			config.parseStream(source);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void loadSettings()
	{
		loadConfig();
		enabled = config.getBoolean("Relay", "RelayEnabled", true);
		host = config.getTextOrDefault("Relay", "RelayHost", "");
		client = config.getTextOrDefault("Relay", "RelayClient", "");
	}

	private boolean fetchRelayInfo()
	{
		if (enabled)
		{
			try
			{
				URL url = new URL(host + client);
				HttpURLConnection uc = (HttpURLConnection)url.openConnection();
				int code = uc.getResponseCode();
				if (code == 200)
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
					GameFiles.rootFolder = in.readLine();
					// If this line is not a number, rootFolder has already been replaced by the
					// time the method returns false.
					GameFiles.pendingId = Integer.parseInt(in.readLine());
					GameFiles.downloadFolder = in.readLine();
					return true;
				}
				return false;
			}
			catch (Exception e)
			{
				return false;
			}
		}
		return false;
	}

	public boolean check()
	{
		loadSettings();
		return fetchRelayInfo();		
	}
}
