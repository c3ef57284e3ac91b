package com.Dorvelia.demo.testautomation.Common;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads settings from config.properties, first from the classpath and then from the working
 * directory. Each call reloads into one shared Properties, so keys from earlier loads stay until a
 * later load overwrites them.
 */
public final class ConfigReader
{
	   private static Properties props = new Properties();
	   private static final String configFileName = "config.properties";

	    /**
	     * Read a value from the given key in config file.
	     *
	     * @param key
	     * @return String value of config for the given key
	     */
	   public static String getValue(String key)
	    {
			try (InputStream loadedFile = ConfigReader.class.getClassLoader().getResourceAsStream(configFileName))
			{

			    // A resource missing from the classpath gives a null stream, which sends control
			    // to the file-name fallback below.
			    if (loadedFile == null)
				   throw new Exception("Error: Could not load the file as a stream!");
			     else
				   props.load(loadedFile);
			}
		catch (Exception ex)
			{
		    System.out.println (ex.getMessage());
		try (InputStream file = new FileInputStream(configFileName))
		{
		    // try using the file name approach
		    props.load(file);
		    
	    } catch (FileNotFoundException e)
				{
		            ExceptionWriter.LogException(e);
		        } catch (IOException e)
				{
		            ExceptionWriter.LogException(e);
		        }
		 }
		   String _value = props.getProperty(key);
		   
		  
		    // Null or empty values are still returned after the message, so callers must handle
		    // null.
		    if((_value==null)||_value.equals(""))
		    {
		    	System.out.println("Null value supplied for key: " + key);
		    }
		    return _value;
		    
		    
	    }

}
