/*
 * Sends HTML mail over SMTP on an SSL socket, reading addresses, credentials, host and port from
 * ConfigReader once when the class loads. getSession builds one Session on first use and keeps it
 * in a static field that every later send reuses. sendEmail builds a multipart message from the
 * body and an optional file, then connects a transport and sends. sendDefaultEmail sends the same
 * way to the configured default list. Mail and runtime errors are logged through ExceptionWriter,
 * so callers never see them.
 */
package com.Dorvelia.demo.testautomation.Common;

import java.io.File;
import java.util.Properties;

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

public final class EmailSender
{

	private static String ccEmailId = ConfigReader.getValue("CCEmailID");
	private static String fromEmailId = ConfigReader
			.getValue("FromEmailID");
	private static String defaultToList = ConfigReader
			.getValue("defaultToList");
	private static String userName = ConfigReader.getValue("userName");
	private static String password = ConfigReader.getValue("password");
	private static String host = ConfigReader.getValue("host");
	private static String port = ConfigReader.getValue("port");
	/**
	 * Null until the first send; getSession fills it, and it then stays for the life of the class.
	 */
	private static Session session = null;

	private static Session getSession()
	{
		if (session == null)
		{
			Properties props = new Properties();
			// The SSL socket factory and the SMTP port are both set to the configured port, so the
			// connection is SSL from its first byte.
			props.put("mail.smtp.host", host);
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.socketFactory.port", port);
			props.put("mail.smtp.socketFactory.class",
					"javax.net.ssl.SSLSocketFactory");
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.port", port);

			// getDefaultInstance returns the JVM-wide default Session, so once one exists, later
			// property sets are ignored; the Authenticator hands over the configured userName and
			// password when the server asks for them.
			session = Session.getDefaultInstance(props,
					new Authenticator()
					{
						protected PasswordAuthentication getPasswordAuthentication()
						{
							return new PasswordAuthentication(userName, password);
						}
					});
			setSession(session);
		}
		return session;
	}

	private static void setSession(Session value)
	{
		session = value;
	}

	/**
	 * Sends an HTML body, with an optional attachment, to the TO addresses, with the configured CC
	 * address copied. Mail errors and runtime exceptions are logged, never thrown.
	 */
	public static void sendEmail(String _ToEmail, String _Subject,
			String _Body, String attachment)
	{
		try
		{

			if (session == null)
			{
				getSession();
			}

			// Debug output traces the SMTP exchange to standard output on every send.
			session.setDebug(true);
			MimeMessage message = new MimeMessage(session);
			message.setSubject(_Subject);
			message.setFrom(new InternetAddress(fromEmailId));
			// Several addresses, separated by commas, are taken, as the default list may hold them.
			message.addRecipients(Message.RecipientType.TO, InternetAddress.parse(
					_ToEmail, true));
			message.addRecipient(Message.RecipientType.CC, new InternetAddress(
					ccEmailId));
			Multipart multipart = new MimeMultipart();
			BodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setContent(_Body, "text/html");
			multipart.addBodyPart(messageBodyPart);

			// A null path, a missing file or a directory is skipped without error, and the mail
			// goes out with the body only.
			if (attachment != null && new File(attachment).isFile())
			{
				messageBodyPart = new MimeBodyPart();
				DataSource source = new FileDataSource(attachment);
				messageBodyPart.setDataHandler(new DataHandler(source));
				File file = new File(attachment);
				// The recipient sees only the last path segment, e.g. "out/run1/report.zip" is
				// attached as "report.zip".
				messageBodyPart.setFileName(file.getName());
				multipart.addBodyPart(messageBodyPart);
			}
			
			message.setContent(multipart);

			// The configured port is parsed here; a non-numeric value throws
			// NumberFormatException, which the RuntimeException handler below logs.
			Transport transport = session.getTransport("smtp");
			// connect
			transport.connect(host, Integer.parseInt(port), userName, password);
			// send
			try
			{
				Transport.send(message);
			} finally
			{
				// Closing in finally releases the connection even when sending throws; the
				// exception still reaches the handlers below.
				transport.close();
			}

		} catch (NoSuchProviderException e)
		{
			ExceptionWriter.LogException(e);
		} catch (AddressException e)
		{
			ExceptionWriter.LogException(e);
		} catch (MessagingException e)
		{
			ExceptionWriter.LogException(e);
		}
		catch(RuntimeException ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}

	public static void sendDefaultEmail(String _Subject, String _Body,
			String attachment)
	{
		try
		{
			// defaultToList may hold several addresses, separated by commas.
			sendEmail(defaultToList, _Subject, _Body, attachment);
		}
		catch (RuntimeException ex)
		{
			ExceptionWriter.LogException(ex);
		}

	}

	
}
