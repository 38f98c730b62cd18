package ru.brironor.bonus;

import android.content.Context;
import android.content.SharedPreferences;

import ru.brironor.main.GameState;

// Persist (store) and retrieve (load) simple values in the activity's preferences.
//
//
	public class PrefsStore
	{
		private SharedPreferences prefs;
		private SharedPreferences.Editor editor;

		/**
		 * GameState.activity must be set first. The constructor registers itself as
		 * GameState.display and keeps one editor for all writes.
		 */
		public PrefsStore( )
		{
			GameState.display = this;
			prefs = GameState.activity.getPreferences( Context.MODE_PRIVATE ); // get the preferences interface for this context ie activity.
			editor = prefs.edit();                               // get the interface to insert prefernces for this activity context 
	
		}
		public int getInt( String name, int defValue )
	    {
			return prefs.getInt( name, defValue );
		};
		
		public String getString( String name, String defValue )
	    {
			return prefs.getString( name, defValue );
		};
		   		
		public boolean getBoolean( String name, boolean defValue )
	    {
			return prefs.getBoolean( name, defValue );
		};
		
		public void putInt( String name, int value  )
	    {
			editor.putInt( name, value );
			// commit writes before returning, so every put is persisted on its own. Its success
			// result is not checked.
			editor.commit();
		};
		public void putString( String name,  String value  )
	    {
			editor.putString( name, value );
			editor.commit();
		};
		public void putBoolean( String name,  boolean value  )
	    {
			editor.putBoolean( name, value );
			editor.commit();
		};

	}
