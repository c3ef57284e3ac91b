package com.Dorvelia.support;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

/**
 * GreenMail (the standalone jar that stubs/hosts.sh fetches) in a process of its own, with an
 * empty mailbox: SMTPS on 3465 for the framework, IMAP on 3143 to read what arrived. Not in the
 * test's JVM, since both would claim JavaMail's default session.
 */
public final class MailServer {

	private final Process process;

	public MailServer() throws Exception {
		process = new ProcessBuilder("java", "-Dgreenmail.setup.test.smtps", "-Dgreenmail.setup.test.imap",
				"-Dgreenmail.hostname=127.0.0.1", "-Dgreenmail.users=automation:automation@dorvelia.test",
				"-jar", "stubs/target/greenmail-standalone.jar").redirectErrorStream(true)
				.redirectOutput(new File("target/greenmail.log")).start();
		for (int port : new int[] { 3465, 3143 })
			for (int tries = 0;; tries++) {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					break;
				} catch (Exception notYet) {
					if (tries > 300)
						throw notYet;
					Thread.sleep(100);
				}
			}
	}

	/** The messages that reached this address, read in full. */
	public List<MimeMessage> inbox(String address) throws Exception {
		Store store = Session.getInstance(new Properties()).getStore("imap");
		store.connect("127.0.0.1", 3143, address, address);
		Folder inbox = store.getFolder("INBOX");
		inbox.open(Folder.READ_ONLY);
		List<MimeMessage> messages = new ArrayList<MimeMessage>();
		for (Message message : inbox.getMessages())
			messages.add(new MimeMessage((MimeMessage) message));
		store.close();
		return messages;
	}

	public void stop() {
		process.destroy();
	}
}
