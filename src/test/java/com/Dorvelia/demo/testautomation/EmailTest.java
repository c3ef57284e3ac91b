package com.Dorvelia.demo.testautomation;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.Dorvelia.demo.testautomation.Common.EmailSender;
import com.Dorvelia.demo.testautomation.Common.EmailUtility;
import com.Dorvelia.demo.testautomation.Common.ExceptionWriter;
import com.Dorvelia.demo.testautomation.DTO.SeleniumTest;
import com.Dorvelia.demo.testautomation.DTO.TestSuite;
import com.Dorvelia.demo.testautomation.Utilities.LogHelper;
import com.Dorvelia.support.MailServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Every mail call reaches GreenMail over SMTPS with login, with what it was given; a bad
 * address is logged, not thrown.
 */
public class EmailTest {

	private static final String TO = "lead@dorvelia.test";
	private final File folder = new File("target/email-test");
	private MailServer mail;
	private String report;
	private String missing;

	@BeforeClass
	public void startMail() throws Exception {
		LogHelper.deleteDir(folder);
		folder.mkdirs();
		ExceptionWriter.m_LogPath = folder.getPath() + "/";
		report = new File(folder, "report.zip").getPath();
		Files.write(new File(report).toPath(), "zipped".getBytes("UTF-8"));
		missing = new File(folder, "missing.zip").getPath();
		mail = new MailServer();
	}

	@AfterClass(alwaysRun = true)
	public void stopMail() {
		mail.stop();
	}

	@Test
	public void eachCallReachesItsRecipientsWithItsAttachments() throws Exception {
		EmailUtility.SendEmail(TO, "one attachment", "<b>body</b>", report);
		EmailUtility.SendEmail(TO, "attachment file missing", "<b>body</b>", missing);
		EmailUtility.SendEmail(TO, "attachment list", "plain body", new String[] { report, missing });
		EmailUtility.SendEmailWithOutAttachement(TO, "no attachment", "<i>body</i>");
		EmailUtility.SendEmail("default list", "<b>body</b>");
		EmailUtility.SendEmail("default list with attachment", "<b>body</b>", report);
		EmailUtility.SendEmail("default list with attachment list", "plain body", new String[] { report });
		EmailSender.sendEmail(TO, "sender with attachment", "<b>body</b>", report);
		EmailSender.sendDefaultEmail("sender default list", "<b>body</b>", missing);

		Map<String, String> toLead = attachments(mail.inbox(TO));
		assertEquals(toLead.get("one attachment"), "[report.zip]");
		assertEquals(toLead.get("attachment file missing"), "[]");
		assertEquals(toLead.get("attachment list"), "[" + report + "]");
		assertEquals(toLead.get("no attachment"), "none");
		assertEquals(toLead.get("sender with attachment"), "[report.zip]");
		assertEquals(toLead.size(), 5);

		Map<String, String> toDefault = attachments(mail.inbox("qa@dorvelia.test"));
		assertEquals(toDefault.get("default list"), "none");
		assertEquals(toDefault.get("default list with attachment"), "[report.zip]");
		assertEquals(toDefault.get("default list with attachment list"), "[" + report + "]");
		assertEquals(toDefault.get("sender default list"), "[]");
		assertEquals(toDefault.size(), 4);
		// Every call copies the CC address
		assertEquals(mail.inbox("qa-lead@dorvelia.test").size(), 9);

		for (Class<?> mailer : new Class<?>[] { EmailUtility.class, EmailSender.class }) {
			Field list = mailer.getDeclaredField("defaultToList");
			list.setAccessible(true);
			list.set(null, "qa@dorvelia.test, qa-team@dorvelia.test");
		}
		EmailUtility.SendEmail("default list of two", "<b>body</b>");
		EmailUtility.SendEmail("default list of two with attachment", "<b>body</b>", report);
		EmailSender.sendDefaultEmail("sender default list of two", "<b>body</b>", report);
		assertEquals(attachments(mail.inbox("qa-team@dorvelia.test")).keySet(), new HashSet<String>(Arrays.asList(
				"default list of two", "default list of two with attachment", "sender default list of two")));
	}

	/** The mailed summary has a table per suite, each with its own rows and totals. */
	@Test(priority = 1)
	public void reportMailCountsEachSuiteOnItsOwn() throws Exception {
		LogHelper.m_DirectoryPath = folder.getPath() + "/";
		List<TestSuite> suites = new ArrayList<TestSuite>();
		for (boolean passed : new boolean[] { false, true }) {
			LogHelper.createTestSuite(passed ? "Nightly" : "Smoke", "internal", "Regression");
			LogHelper.createTestGroup("Cart");
			LogHelper.createTestCase("TC1", "Pay", "Pays by card", "http://localhost/pay");
			LogHelper.createTestStep("Pay", "paid", passed ? "paid" : "declined", passed);
			suites.add(LogHelper.gettestSuite());
		}
		SeleniumTest run = new SeleniumTest();
		run.setTestSuites(suites);
		LogHelper.sendReport(run);
		MimeMessage report = mail.inbox("qa@dorvelia.test").stream()
				.filter(m -> hasSubject(m, "EDH_Selenium_AutomationReport")).findFirst().get();
		String body = (String) ((Multipart) report.getContent()).getBodyPart(0).getContent();
		assertEquals(body.split("<td>FAIL</TD>").length - 1, 2, body);
		assertTrue(body.contains("<tr><td>FAIL</TD><td>0</TD><td>0</td></tr>"), body);
	}

	private static boolean hasSubject(MimeMessage message, String subject) {
		try {
			return subject.equals(message.getSubject());
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void addressesAreCheckedAndABadOneIsLogged() throws Exception {
		assertTrue(EmailUtility.ValidEmail("qa.lead@dorvelia.test"));
		assertFalse(EmailUtility.ValidEmail("qa.lead@dorvelia"));
		assertFalse(EmailUtility.ValidEmail("not an address"));
		EmailUtility.SendEmailWithOutAttachement("not an address@@", "bad address", "body");
		File[] logs = folder.listFiles((dir, name) -> name.startsWith("ReportsLog_"));
		assertTrue(WebDriverSuiteTest.read(logs[0]).contains("javax.mail.internet.AddressException"));
	}

	/** Subject to the names of its attachments ("none" for a message that is not multipart). */
	private static Map<String, String> attachments(List<MimeMessage> messages) throws Exception {
		Map<String, String> bySubject = new HashMap<String, String>();
		for (MimeMessage message : messages) {
			if (!(message.getContent() instanceof Multipart)) {
				bySubject.put(message.getSubject(), "none");
				continue;
			}
			Multipart parts = (Multipart) message.getContent();
			StringBuilder names = new StringBuilder();
			for (int i = 1; i < parts.getCount(); i++)
				names.append(names.length() > 0 ? ", " : "").append(parts.getBodyPart(i).getFileName());
			bySubject.put(message.getSubject(), "[" + names + "]");
		}
		return bySubject;
	}
}
