package com.Dorvelia.demo.testautomation.Utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;

/**
 * Utility class to handle common functions required by selenium tests
 */
public final class Utility {
	private static StringBuilder m_verifyErrors;

	/**
	 * Waits until the readyState property of the DOM is "complete"
	 * @param driver : WebDriver Object parsed by the function to check if a page has been loaded or not
	 */
	public static boolean isDOMLoaded(WebDriver driver) {  
		// check if the document has loaded if readyState== complete.
		// note: this only applies only to document object model and not other
		// calls that have no correlation to dom.
		JavascriptExecutor je = (JavascriptExecutor) driver;
		// Blocks with no time limit until readyState is "complete"; an interrupt ends the wait
		// with false and leaves the thread interrupted.
		while (!((String) je.executeScript("return document.readyState"))
				.equals("complete")) {
			
			// poll once per second
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return true;
	}

	/**
	 * Get a list of all the verification errors from the test
	 * 
	 * @return
	 */
	public static StringBuilder getVerifyErrors() {
		// One shared buffer for all tests, created on first use.
		if (m_verifyErrors == null) {
			m_verifyErrors = new StringBuilder();
		}
		setVerifyErrors(m_verifyErrors);
		return m_verifyErrors;
	}

	/**
	 * Set a list of all the verification errors to this field
	 * 
	 * @param value
	 */
	public static void setVerifyErrors(StringBuilder value) {
		m_verifyErrors = value;
	}

	/**
	 * Method to reset the list
	 */
	public static void clearVerifyErrors() {
		// Emptied in place so references already handed out see the reset.
		getVerifyErrors().setLength(0);
	}

	/**
	 * Method to generate a random ID for testing
	 * 
	 * @return
	 */
	public static String getRandomEmailID() {
		Random randomGenerator = new Random();
		int randomInt = randomGenerator.nextInt(100000);

		// Default short date/time format; '/', ':', commas and spaces (also the narrow no-break
		// one) are swapped so the stamp fits an email local part. Output varies with the default
		// locale.
		String timeStarted = DateFormat.getInstance().format(new Date())
				.replace("/", "-").replace(":", "-").replace(" ", "")
				.replace(",", "").replace("\u202F", "");
		return "Sele.Auto" + timeStarted + "."
				+ Integer.toString(randomInt) + "@testmail.example";
	}

	/**
	 * Method to generate email ID for the specified domain
	 * 
	 * @param domainName
	 * @return
	 */
	public static String getRandomEmailID(String domainName) {
		Random randomGenerator = new Random();
		int randomInt = randomGenerator.nextInt(100000);

		String timeStarted = DateFormat.getInstance().format(new Date())
				.replace("/", "").replace(":", "").replace(" ", "")
				.replace(",", "").replace("\u202F", "");
		return "Auto" + timeStarted + "."
				+ Integer.toString(randomInt) + "@" + domainName;
	}

	/**
	 * Method to generate a random screen name for testing
	 * 
	 * @return
	 */
	public static String getRandomScreenName() {
		Random randomGenerator = new Random();
		// Between 0 and 9999, unpadded, so the suffix has 1 to 4 digits.
		int randomInt = randomGenerator.nextInt(10000);

		return "SelAuto" + Integer.toString(randomInt);
	}
	
	/**
	 * Method to generate a random integer of up to 4 digits as a string for testing
	 */
	public static String getRandomNumber(){
		Random randomGenerator = new Random();
		int randomInt = randomGenerator.nextInt(10000);
		return Integer.toString(randomInt);
	}
    
    /**
     * This function returns current date and time in the specified format 
     * Samples can be found in Simple date helper and Simple Date Format class
     * @param pattern
     * @return
     */
   public static String getFormattedDate (String pattern){
	   //For US Locale English
	   Locale locale = Locale.US ;
	   SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale); 
	   return formatter.format(new Date());
   }
    
    /**
     * Returns the name part of an analytics key/value pair; keys starting
     * with c or v are shown as prop or eVar
     * @param value
     * @return
     */
   public static String getDesc(String value){
	   
	   // Values starting with u or t built only from these characters keep their '='; all others
	   // turn '=' into ':'.
	   if(!value.matches("^[ut][A-Za-z0-9:\\s_\\/=.-]+$")){
		   //when the first char matches with u or t i.e. url or title then those values will be kept as is
		   //for '=' to be displayed on report the value is converted to ':'
		   value = value.replace('=', ':');
	   }
	   
	   // Every 'c' is replaced, but the cut at ':' below usually drops the rest, e.g. "c26=Home"
	   // becomes "prop26:Home", then "prop26".
	   if(value.matches("^[c][0-9]{1,2}[A-Za-z0-9:\\s_\\/.]+$")){
			   //when the first character matches 'c' i.e. custom variables c1, c26 etc.
			   //if representation is not same as the one specified on report, it will be replaced by prop
			   value = value.replace("c", "prop");
		   }
		   
		   // Same for 'v', e.g. "v3=Search" gives "eVar3".
		   if(value.matches("^[v][0-9]{1,2}[A-Za-z0-9:\\s_\\/.]+$")){
				   //when the first character matches 'v' i.e. eVar v1, v26 etc.
				   //if representation is not same as the one specified on report, it will be replaced by eVar
				   value = value.replace("v", "eVar");
			   }
	  
		  int index = value.indexOf(':');
	   
	   try{ 
		   // With no ':' the index is -1 and this throws; the fallback cuts at '=' instead, and if
		   // neither exists the exception escapes.
		   value = value.substring(0, index);
	   }catch(StringIndexOutOfBoundsException e){
		   index = value.indexOf('=');
		   value = value.substring(0, index);
		   System.out.println("Current value: " + value);
	   }
      return value;
	   
   }
   
   public static String[][] getStringFromHash(Hashtable<String, String> data){
	   Object[] keys = data.keySet().toArray();
	   Object[] values = data.values().toArray();
	   
	   // row 0 holds the keys, row 1 the values
	   String[][] str = new String[2][keys.length];
	   
	// Column i pairs keys[i] with values[i], relying on keySet and values listing entries in the
	// same order.
	for (int i=0; i<keys.length; i++ ){
		str[0][i] = (String) keys[i];
		str[1][i] = (String) values[i];
	}
	return str;
	}
}
