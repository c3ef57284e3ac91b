/*
 * Holds a key-update routine for the properties file. While its static flag stays true, the
 * routine only prints a refusal notice and returns null. Past that flag, it loads the properties
 * from the classpath and from the working directory. It then overwrites a key only if the key
 * already exists, writes the whole set back, and sends any failure to ExceptionWriter.
 */
package com.Dorvelia.demo.testautomation.Common;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public final class ConfigWriter
{
    /**
     * Properties class.
     */
	private static Properties props = new Properties();
	/**
	 * Set to true and never changed in this class, so setValue always returns at the flag check.
	 */
	private static boolean disabled  = true;

    /**
     * Store a value for the given key in config file.
     * Updating is disabled, so this returns null.
     *
     * Key
     * string Value
     * string
     */
    public static String setValue(String Key, String Value)
    {
    	String _value = "";

		try
		{
			System.out.println("Sorry we are no more updating config.properties file!\nRequest to store "+ Key + "=" + Value + " can not be complete." );
		    if(disabled)
		    	return null;
		    props.load(ConfigReader.class.getClassLoader().getResourceAsStream("Config.properties"));
		    props.load(new FileInputStream("Config.properties"));
		    
		    // Keys that are not already present are left out, so this path can only change
		    // existing entries and never add new ones.
		    if (props.containsKey(Key) == true)
		    {
		    	props.setProperty(Key, Value);
		    	props.store(new FileOutputStream("Config.properties"), "property"+Key+"="+Value+" updated");
		    }
		    
		} catch (RuntimeException ex) {
            ExceptionWriter.LogException(ex);
        } catch (FileNotFoundException e) {
            ExceptionWriter.LogException(e);
        } catch (IOException e) {
            ExceptionWriter.LogException(e);
        }
		return _value;
    }

}
