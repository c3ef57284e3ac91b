/*
 * Sends HTML or plain-text mail over SMTP, with or without file attachments. Addresses,
 * credentials, host and port are read from the config file once, when the class is initialized.
 * Every sending method first builds the shared Session through getClient if none exists yet. It
 * then assembles a MimeMessage with the configured sender, the given or default To list, and the
 * fixed CC address. The overloads without a recipient forward to the attachment overloads with the
 * default list. Send failures are logged through ExceptionWriter instead of thrown, so callers get
 * no signal that mail was not sent.
 */
package com.Dorvelia.demo.testautomation.Common;

import java.io.File;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public final class EmailUtility {
	
	// Mailing configuration read from the config file.
	
	private static String alwaysCCEmailID = ConfigReader.getValue("CCEmailID");
	private static String FromEmailID = ConfigReader.getValue("FromEmailID");
	private static String defaultToList  = ConfigReader.getValue("defaultToList");
	
	private static String UserName = ConfigReader.getValue("userName");
	private static String Password = ConfigReader.getValue("password");
	
	private static String HostName = ConfigReader.getValue("host");// or IP address
	/**
	 * Kept as a string and put into the session properties as-is. Only the single-attachment
	 * SendEmail parses it to an int, where a missing or non-numeric value throws
	 * NumberFormatException, which is logged by the RuntimeException handler.
	 */
	private static String port = ConfigReader.getValue("port");
	
    /**
     * Created lazily by getClient and shared by every send, it stays null until the first send
     * call.
     */
    private static Session mailSession = null;

    /**
     * Creates the shared mail session on first use.
     */
    private static Session getClient() {
        if (mailSession == null) {
            Properties props = new Properties();
            props.put("mail.smtp.host", HostName);
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.socketFactory.port", port);
            // With the SSL socket factory on the configured port, the connection is encrypted from
            // the first byte instead of being upgraded from plain text.
            props.put("mail.smtp.socketFactory.class",
            		"javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.port", port);

            // Session.getDefaultInstance returns the JVM-wide default session, built from these
            // properties and this authenticator when it is first created.
            mailSession = javax.mail.Session.getDefaultInstance(props,
                    new javax.mail.Authenticator() {
                        // Called by the mail library when the server asks for authentication, it
                        // answers with the configured user name and password.
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication(UserName,
                                    Password);
                        }
                    });
            setClient(mailSession);
        }
        return mailSession;
    }

    /**
     * Only assigns the field, and getClient calls it with the session it has just stored.
     */
    private static void setClient(Session value) {
        mailSession = value;
    }

    /**
     * SendEmailWithOutAttachement
     * 
     * @param _ToEmail
     *            String
     * @param _Subject
     *            String
     * @param _Body
     *            String
     */
    public static void SendEmailWithOutAttachement(String _ToEmail,
            String _Subject, String _Body) {

        try {
        	 if (mailSession == null)
                 getClient();
		       
            // The body is the whole content as text/html with no multipart wrapper. The recipient
            // string is taken as one address rather than split on commas as the other overloads
            // do.
            MimeMessage message = new MimeMessage(mailSession);
            message.setFrom(new InternetAddress(FromEmailID));
            message.setSubject(_Subject);
            message.setContent(_Body, "text/html");
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(
                    _ToEmail));
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(
                    alwaysCCEmailID));
            // Transport.send connects with the session's properties and authenticator, sends, and
            // closes the connection on its own.
            Transport.send(message);
        } catch (NoSuchProviderException e) {
            ExceptionWriter.LogException(e);
        } catch (AddressException e) {
            ExceptionWriter.LogException(e);
        } catch (MessagingException e) {
            ExceptionWriter.LogException(e);
        } catch (RuntimeException ex) {
            ExceptionWriter.LogException(ex);
        }

    }
    /**
     * SendEmail to the default recipients without attachment
     * 
     * @param _Subject
     *            String
     * @param _Body
     *            String
     */
    public static void SendEmail(String _Subject,
            String _Body) {

        try {
        	 if (mailSession == null)
                 getClient();
		       
        	 // SMTP protocol debug output goes to the console for this overload and for the
        	 // attachment overloads.
        	 mailSession.setDebug(true);
        	 MimeMessage message = new MimeMessage(mailSession);
        	
             message.setSubject(_Subject);
             message.setFrom(new InternetAddress(FromEmailID));
             message.setContent(_Body,"text/html");
             // defaultToList may hold several addresses, separated by commas.
             message.addRecipients(Message.RecipientType.TO, InternetAddress.parse(
                     defaultToList, true));
             message.addRecipient(Message.RecipientType.CC, new InternetAddress(
                     alwaysCCEmailID));
                  
            Transport.send(message);
        } catch (NoSuchProviderException e) {
            ExceptionWriter.LogException(e);
        } catch (AddressException e) {
            ExceptionWriter.LogException(e);
        } catch (MessagingException e) {
            ExceptionWriter.LogException(e);
        } catch (RuntimeException ex) {
            ExceptionWriter.LogException(ex);
        }

    }

    /**
     * SendEmail
     * 
     * @param _ToEmail
     *            String
     * @param _Subject
     *            String
     * @param _Body
     *            String
     * @param attachment
     *            String
     */
    public static void SendEmail(String _ToEmail, String _Subject,
            String _Body, String attachment) {

        try {
            if (mailSession == null)
		       getClient();
			
            mailSession.setDebug(true);
            MimeMessage message = new MimeMessage(mailSession);
            message.setSubject(_Subject);
            message.setFrom(new InternetAddress(FromEmailID));
            // Several addresses, separated by commas, are taken, as the default list may hold them.
            message.addRecipients(Message.RecipientType.TO, InternetAddress.parse(
                    _ToEmail, true));
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(
                    alwaysCCEmailID));

            // The first part holds the HTML body, and the file, if there is one, becomes the
            // second part.
            Multipart multipart = new MimeMultipart();

            BodyPart messageBodyPart = new MimeBodyPart();
            messageBodyPart.setContent( _Body,
            		"text/html");
            multipart.addBodyPart(messageBodyPart);

            // A null path, or one that is not a regular file (missing, or a directory), is skipped
            // and the mail goes out with the body only.
            if (attachment != null) {
                File att = new File(attachment);
                if(att.isFile())
                {	
            		messageBodyPart = new MimeBodyPart();
                	DataSource source = new FileDataSource(attachment);
	                messageBodyPart.setDataHandler(new DataHandler(source));
    	            File file = new File(attachment);
        	        // Only the last name segment of the path is shown to the recipient, for
        	        // example 'out/run/report.html' is attached as 'report.html'.
        	        messageBodyPart.setFileName(file.getName());
            	    multipart.addBodyPart(messageBodyPart);
                }
            }
            message.setContent(multipart);
            // This transport is connected with the configured host, port and credentials; a bad
            // port or failed login throws here and is logged before anything is sent.
            Transport transport = mailSession.getTransport("smtp");
            
            // Connect Transport using User name and Password.
            transport.connect(HostName, Integer.parseInt(port), UserName, Password);
            // The send is wrapped so that the transport connected above is closed even when
            // sending throws.
            try {
                Transport.send(message);
            } finally {
                transport.close();
            }
        } catch (NoSuchProviderException e) {
            ExceptionWriter.LogException(e);
        } catch (AddressException e) {
            ExceptionWriter.LogException(e);
        } catch (MessagingException e) {
            ExceptionWriter.LogException(e);
        } catch (RuntimeException ex) {
            ExceptionWriter.LogException(ex);
        }
    }

    /**
     * SendEmail to the default recipients
     * 
     * @param _Subject
     *            String
     * @param _Body
     *            String
     * @param attachment
     *            String
     */
    public static void SendEmail(String _Subject,
            String _Body, String attachment) {

        try {
	            // Sends to the comma-separated default list through the single-attachment
	            // overload, which catches and logs its own failures.
	            SendEmail(defaultToList, _Subject, _Body,
        	            attachment);
        } catch (RuntimeException ex) {
            ExceptionWriter.LogException(ex);
        }
    }

    /**
     * SendEmail
     * 
     * @param _ToEmail
     *            String
     * @param _Subject
     *            String
     * @param _Body
     *            String
     * @param attachment
     *            String[]
     */
    public static void SendEmail(String _ToEmail, String _Subject,
            String _Body, String[] attachment) {

        try {
        	  if (mailSession == null)
  		       getClient();
        	  
        	mailSession.setDebug(true);
            MimeMessage message = new MimeMessage(mailSession);
            message.setSubject(_Subject);
            // Several addresses, separated by commas, are taken, as the default list may hold them.
            message.addRecipients(Message.RecipientType.TO, InternetAddress.parse(
                    _ToEmail, true));
            message.setFrom(new InternetAddress(FromEmailID));
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(
                    alwaysCCEmailID));
            BodyPart messageBodyPart = new MimeBodyPart();
            // Unlike the other overloads, the body goes in as plain text, so any HTML markup in it
            // is shown literally.
            messageBodyPart.setText(_Body);
            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(messageBodyPart);
            // Each array entry that names a regular file is added as its own part, and other
            // entries are skipped without notice. A null array sends the body alone.
            if (attachment != null) {
                for (int k = 0; k < attachment.length; k++) {
                    File att = new File(attachment[k]);
                    if(att.isFile())
                    {
                        messageBodyPart = new MimeBodyPart();
	                    DataSource source = new FileDataSource(attachment[k]);
        	            messageBodyPart.setDataHandler(new DataHandler(source));
            	        // The part's file name is the path string exactly as given, so
            	        // 'out/report.html' is attached under that full name, unlike the
            	        // single-attachment overload.
            	        messageBodyPart.setFileName(attachment[k]);
                	    multipart.addBodyPart(messageBodyPart);
                    }
                }
            }
            message.setContent(multipart);
            
            // No transport is opened by hand here; Transport.send opens and closes its own
            // connection from the session.
            Transport.send(message);
            
        } catch (NoSuchProviderException e) {
            ExceptionWriter.LogException(e);
        } catch (AddressException e) {
            ExceptionWriter.LogException(e);
        } catch (MessagingException e) {
            ExceptionWriter.LogException(e);
        } catch (RuntimeException ex) {
            ExceptionWriter.LogException(ex);
        }
    }

    /**
     * SendEmail to the default recipients
     * 
     * @param _Subject
     *            String
     * @param _Body
     *            String
     * @param attachment
     *            String[]
     */
    public static void SendEmail(String _Subject,
            String _Body, String[] attachment) {

        try {
	            // Forwards to the array overload with the default recipient list.
	            SendEmail(defaultToList, _Subject, _Body,
        	            attachment);
        } catch (RuntimeException ex) {
            ExceptionWriter.LogException(ex);
        }

    }

    /**
     * ValidEmail
     * 
     * @param validatingstring
     *            String
     * @return true if the string looks like an e-mail address
     */
    public static boolean ValidEmail(String validatingstring) {

        // Set the email pattern string
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

        // Create a text string to validate
        CharSequence inputStr = validatingstring;

        // Make the comparison case-insensitive
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        boolean isValid = false;
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

}
