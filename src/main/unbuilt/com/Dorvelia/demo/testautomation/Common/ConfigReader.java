/*
 * Returns one value from config.properties, loading the file on every call: first as a classpath
 * resource, otherwise from the working directory.
 */
package com.Dorvelia.demo.testautomation.Common;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigReader
{
	
	/**
	 * Shared across calls; each load adds to it, so keys from an earlier load stay if a later load
	 * fails.
	 */
	private static Properties properties = new Properties();

	public static String getConfigValue(String key)
	{
		String _value = null;

		try (InputStream loadedFile = ConfigReader.class.getClassLoader().getResourceAsStream("config.properties"))
		{
            if (loadedFile == null) 
            {
    			throw new Exception("Error: Could not load the file as a stream!");
            }
            
            properties.load(loadedFile);
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
			try (InputStream file = new FileInputStream("config.properties"))
			{
				properties.load(file);
			} catch (FileNotFoundException e)
			{
				ExceptionWriter.LogException(e);
			} catch (IOException e)
			{
				ExceptionWriter.LogException(e);
			}
		}
		_value = properties.getProperty(key);
		// A missing or empty value is only reported; the result, null or "", is still returned.
		if (_value == null || _value.equals(""))
		{
			System.out.println("Null value supplied for key: " + key);
		}
		return _value;
	}
}
