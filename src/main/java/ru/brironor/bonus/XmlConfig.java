package ru.brironor.bonus;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ru.brironor.main.FileEntry;
import ru.brironor.main.FileEntryList;
import ru.brironor.main.GameState;

// Reads configuration values from an XML document loaded from a stream or a URI.
// Values are looked up by tag name, with a default returned when the tag is missing.
public class XmlConfig
{
	private DocumentBuilderFactory factory;
	private DocumentBuilder  builder;
	private Document document;
	private Context context;
	
	public XmlConfig( Context c )
	{
		context = c;
	}		
	/**
	 * Returns the body text of the first element named BodyOrDefault anywhere in the document.
	 * This happens only when at least one element named parent exists; otherwise def is returned.
	 * parseStream or parseUri must have run first.
	 */
	public String getTextOrDefault( String parent, String BodyOrDefault, String def )
	{
		// Step 1: do we have an element matching the parent name?
		if ( document.getElementsByTagName( parent ).getLength() != 0 )
		{
			NodeList list = document.getElementsByTagName( BodyOrDefault );
			if ( list.getLength() != 0 && list.item( 0 ).getFirstChild() != null )
				// Step 2: yes we do.. return the body text of the first found
				return ( (Element)list.item( 0 ) ).getFirstChild().getNodeValue();
		}
		
		// no such BodyOrDefault was found on the xml document.
		// return the default-provided value.
		return def;
	}
	
	/**
	 * Parse errors are printed and swallowed, so document keeps whatever it held before the call.
	 */
	public void parseStream (InputStream is )
	{
		// construct the DocumentBuilderFactory and all those
		// things that come along with reading XML files using
		// the standard Java XML Parser.
		factory = DocumentBuilderFactory.newInstance(); 
		try
		{
			builder = factory.newDocumentBuilder();
			// Load and Parse the XML document
			// document contains the complete XML as a Tree.
			document =  builder.parse( is ); 
		
		}
		catch ( ParserConfigurationException e )
		{
			e.printStackTrace();
		}
		catch ( SAXException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace(); 
		}
	}
	/**
	 * Same as parseStream, but the builder resolves and reads the URI itself.
	 */
	public void parseUri (String url )
	{
		// construct the DocumentBuilderFactory and all those
		// things that come along with reading XML files using
		// the standard Java XML Parser.
		factory = DocumentBuilderFactory.newInstance(); 
		try
		{
			builder = factory.newDocumentBuilder();
			// Load and Parse the XML document
			// document contains the complete XML as a Tree.
			document =  builder.parse( url ); 
		
		}
		catch ( ParserConfigurationException e )
		{
			e.printStackTrace();
		}
		catch ( SAXException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace(); 
		}
	}
	
	/**
	 * Only "true" in any case parses as true, so "yes" or "1" gives false, not def.
	 */
	public boolean getBoolean( String parent, String BodyOrDefault, boolean def )
	{
		String asString = getTextOrDefault( parent, BodyOrDefault, Boolean.toString( def ) );
		try
		{
			return Boolean.parseBoolean( asString);
		}
		catch ( NumberFormatException e )
		{
			return def;
		}
	}
	
	/**
	 * Reads the first element with this tag, which must exist. It returns one entry per child
	 * element, keyed by tag name and holding the child's text.
	 */
	public FileEntryList getKeyValues(String BodyOrDefault ) // extract tag name / value pairs from the children of a given list
	{
		NodeList listTag = document.getElementsByTagName( BodyOrDefault ); 
		NodeList list =  listTag.item(0).getChildNodes(); //get the nodelist for this list
		FileEntryList fel = new FileEntryList( GameState.loaderState ); //create the result
		if ( listTag.getLength() != 0 )
		{				
			for (int i = 0; i < list.getLength() ; i++)
			{
				// In indented XML, whitespace text and elements alternate: <l> <a>1</a> <b>2</b>
				// </l> gives text(0), a(1), text(2), b(3), text(4). Odd indices are the elements.
				if ( i%2 != 0) // depending the way this list is populated in the xml file this modulo might be 1.
				{
					Element e = ( (Element)list.item( i ) )	;
					FileEntry el = new FileEntry( GameState.loaderState, e.getTagName() , e.getFirstChild().getNodeValue() );                    
					fel.add( el );
				}
			}
		}
		return fel;
	}
		
	/**
	 * Returns null if lookup fails before the list is built, such as a missing tag. A failure
	 * inside the loop returns the values gathered so far.
	 */
	public ArrayList getValues(String BodyOrDefault ) // extract the value for a given list , returns an arrayList which is a list of string values
	{
		ArrayList result = null;
		try
		{
			NodeList listTag = document.getElementsByTagName( BodyOrDefault ); 
			NodeList list =  listTag.item(0).getChildNodes(); //get the nodelist for this list
			result = new ArrayList();
			if ( listTag.getLength() != 0 )
			{				
				for (int i = 0; i < list.getLength() ; i++)
				{
					if ( i%2 != 0) // depending the way this list is populated in the xml file this modulo might be 1.
					{
						Element e = ( (Element)list.item( i ) )	;
						result.add( e.getFirstChild().getNodeValue() );                     
					}
				}
			}
		}
		catch( Exception ex)
		{
			  GameState.showBlockingChoice("Application error. Please restart the application" , true);
		}
		return result;
	}
}
