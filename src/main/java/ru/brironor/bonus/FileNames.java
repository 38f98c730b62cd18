package ru.brironor.bonus;

// utilities to manipulate file names
	public class FileNames
	{
		// get the extension for a given file name
		public static String getExtension( String fileName)
		{
			// The result keeps the dot: "a.b.png" gives ".png". A name without a dot makes the
			// index -1, and substring throws.
			return fileName.substring( fileName.lastIndexOf( "." ), fileName.length() );
		}
		// replace the extension of a file name with a new one.
		// any existing extension will be deleted.
		public static String replaceExtension(String filename, String newEnding)
		{
			String answer;
			// "map.old.txt" with "bmp" gives "map.old.bmp"; "readme" gives "readme.bmp".
			int dot = filename.lastIndexOf( "." );
			if  ( dot != -1 ) // keep everything up to and including the last dot
				answer = filename.substring( 0, dot + 1 ) + newEnding;
			else       // no extension found , which leaves no dot delimitter so we add one to get a full file name
				answer = filename  + "." + newEnding;
			return answer;
		}
	}
