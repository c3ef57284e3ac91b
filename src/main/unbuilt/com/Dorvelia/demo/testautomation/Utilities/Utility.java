package com.Dorvelia.demo.testautomation.Utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;

public final class Utility {
    
    /**
    * Polls document.readyState once a second until the page reports "complete".
    */
    public static boolean isDOMLoaded(WebDriver driver) {
            JavascriptExecutor je = (JavascriptExecutor) driver;
            while (!((String) je.executeScript("return document.readyState", new Object[0])).equals("complete")) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the wait with false and leaves the thread interrupted.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }

            return true;
        }

   public static StringBuilder getVerifyErrors() {

         // The buffer is created on first use and shared by all callers through this static field.
         if (m_verifyErrors == null) {
             m_verifyErrors = new StringBuilder();
         }

         setVerifyErrors(m_verifyErrors);

         return m_verifyErrors;
     }

     public static void setVerifyErrors(StringBuilder value) {
         m_verifyErrors = value;
     }

      public static void clearVerifyErrors() {
          
          // Empties the shared buffer in place, so references already handed out stay current.
          getVerifyErrors().setLength(0);
      }
      
      public static String getRandomEmailID() {
          
          Random randomGenerator = new Random();
          int randomInt = 0;
          String email;
          randomInt = randomGenerator.nextInt(100000);
          // Separators, commas and spaces (also the narrow no-break one) are stripped from the
          // timestamp so it fits in the address. The random suffix keeps calls in the same minute
          // apart.
          String timeStarted = DateFormat.getInstance().format(new Date()).replace("/", "-").replace(":", "-").replace(" ", "").replace(",", "").replace("\u202F", ""); 
          email = "Sele.Auto" + timeStarted + "." + Integer.toString(randomInt) + "@mail.example";
          return email;
      }
      
      public static String getRandomEmailID(String domainName) {
          
          Random randomGenerator = new Random();
          int randomInt = 0;
          String email;
          randomInt = randomGenerator.nextInt(100000);
          String timeStarted = DateFormat.getInstance().format(new Date()).replace("/", "").replace(":", "").replace(" ", "").replace(",", "").replace("\u202F", ""); 
          email = "Auto" + timeStarted + "." + Integer.toString(randomInt) + "@" + domainName;

          return email;

      }

      public static String getRandomScreenName() {
          
          Random randomGenerator = new Random();
          int randomInt = 0;
          String screenName;
          randomInt = randomGenerator.nextInt(10000);
          screenName = "SelAuto" + Integer.toString(randomInt);
          return screenName;
      }
      
      public static String getRandomNumber() {
          
          Random randomGenerator = new Random();
          int randomInt = 0;
          randomInt = randomGenerator.nextInt(10000);
          
          return Integer.toString(randomInt);
      }
      
      public static String getFormattedDate(String pattern)
      {
          Locale locale = Locale.US;
          SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
          String DatePart = formatter.format(new Date());
          return DatePart;
      }
      
      /**
      * Returns the name part of a "name:value" or "name=value" pair, expanding
      * a leading "c" to "prop" and "v" to "eVar".
      */
      public static String getDesc(String value) {

          // Values starting with "u" or "t" keep their "=", so the split below uses ":" for them
          // when they have one. Every other value has "=" turned into ":" first, e.g. "c12=Name"
          // becomes "c12:Name" and returns "prop12".
          if (!value.matches("^[ut][A-Za-z0-9:\\s_\\/=.-]+$")) {
              value = value.replace('=', ':');
          }

          if (value.matches("^[c][0-9]{1,2}[A-Za-z0-9:\\s_\\/.]+$")) {
              value = value.replace("c", "prop");
          }

          if (value.matches("^[v][0-9]{1,2}[A-Za-z0-9:\\s_\\/.]+$")) {
              value = value.replace("v", "eVar");
          }

          int index = value.indexOf(':');
          // With no ":", indexOf gives -1 and substring throws, so the name is cut at "=" instead.
          // With neither character the second substring throws to the caller.
          try {
              value = value.substring(0, index);
          } catch (StringIndexOutOfBoundsException e) {
              index = value.indexOf('=');
              value = value.substring(0, index);
              System.out.println("Current value: " + value);
          }

          return value;
      }
      
      /**
       * Get array of strings from hashtable
       * 
       * @param data
       *            - Hashtable of token keys and values
       * @return array of strings where value 0 is key and value 1 is value
       */
      public static String[][] getStringFromHash(Hashtable<String, String> data) {
          String[][] result = null;
          Object[] keys = data.keySet().toArray();
          Object[] values = data.values().toArray();

          // Row 0 holds keys and row 1 the values at the same index. An empty table yields a 2 x 0
          // array.
          result = new String[2][keys.length];

          for (int i = 0; i < keys.length; ++i) {
              result[0][i] = (String) keys[i];
              result[1][i] = (String) values[i];
          }

          return result;
      }
      
      private static StringBuilder m_verifyErrors;
}
