/*
 * Starts a local page server and a GreenMail process, runs ShopCases once as a TestNG suite, and
 * then checks the files and mail the run produced. The request folder must hold a Logs folder and
 * a SauceLab.xml job file with one complete job per browser session. The report folder must hold
 * the summary XML, the HTML report, two screenshots and a zip of them. The mail checks read two
 * inboxes over IMAP, so the mail server must stay up from before the run until stop.
 */
package com.Dorvelia.demo.testautomation;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.Dorvelia.demo.testautomation.cases.ShopCases;
import com.Dorvelia.support.MailServer;
import com.Dorvelia.support.Suites;
import com.Dorvelia.support.LocalSite;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.testng.TestListenerAdapter;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * One suite on the local hub with two test cases, one failing, whose report is written, zipped and
 * mailed to GreenMail.
 */
public class WebDriverSuiteTest {

	/**
	 * Started before the suite so the report mail has a server to reach; its inboxes are read
	 * afterwards.
	 */
	private MailServer mail;
	private TestListenerAdapter results;

	@BeforeClass
	public void runSuite() throws Exception {
		ShopCases.site = new LocalSite();
		mail = new MailServer();
		results = Suites.run(ShopCases.class, "internal");
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		ShopCases.site.stop();
		mail.stop();
	}

	@Test
	public void suiteSetUpMakesRequestAndLogsFolders() {
		assertTrue(new File(Suites.requestFolder(ShopCases.class), "Logs").isDirectory());
		assertTrue(new File(Suites.reportFolder(ShopCases.class), "images").isDirectory());
	}

	@Test
	public void eachSessionIsMarkedCompleteInTheJobFile() throws Exception {
		String jobs = read(new File(Suites.requestFolder(ShopCases.class), "SauceLab.xml"));
		// Splitting on a tag gives one more piece than there are occurrences, so length minus one
		// counts them. For example, "a<X>b<X>c" splits into 3 pieces, meaning 2 tags; here that is
		// two jobs, both complete.
		assertEquals(jobs.split("<SauceLabJob>").length - 1, 2);
		assertEquals(jobs.split("<JobStatus>complete</JobStatus>").length - 1, 2);
		// The id joins the case id, the test name, the browser and the "*" version that Suites
		// passes.
		assertTrue(jobs.contains("<TestCaseId>TC02-Shop cart-chrome-*</TestCaseId>"), jobs);
		assertTrue(jobs.contains("<TestCaseName>Shop cart- on chrome on linux at "), jobs);
		// ShopCases read this from the live driver's capabilities after startUp, so "accept" means
		// the custom capability reached the session.
		assertEquals(ShopCases.alertBehaviour, "accept"); // a custom capability reaches the browser
	}

	@Test
	public void reportShowsBothCasesWithTheirScreenshots() throws Exception {
		assertEquals(results.getPassedTests().size(), 1);
		assertEquals(results.getFailedTests().size(), 1);
		File folder = Suites.reportFolder(ShopCases.class);
		String summary = read(new File(folder, "Web Application Testing_Summary.xml"));
		assertTrue(summary.contains("<TestCaseId>TC01</TestCaseId>"), summary);
		// (?s) lets the dots span lines, so the pattern holds whenever a false status appears
		// anywhere after the TC02 id.
		assertTrue(summary.matches("(?s).*<TestCaseId>TC02</TestCaseId>.*?<TestCaseStatus>false</TestCaseStatus>.*"), summary);
		String html = read(new File(folder, "Web Application Testing_report.html"));
		for (String image : new String[] { "home_step1.png", "cart_step1.png" }) {
			assertTrue(html.contains("src=\"images/" + image + "\""), html);
			byte[] png = Files.readAllBytes(new File(folder, "images/" + image).toPath());
			assertEquals(new String(png, 1, 3, "US-ASCII"), "PNG");
		}
		// TC02 fails on its title, so the report must show a FAIL label.
		assertTrue(html.contains("<span class=\"fail\">FAIL</span>"), html);
	}

	@Test
	public void reportIsZippedAndMailed() throws Exception {
		File zip = new File(Suites.reportFolder(ShopCases.class), "Web Application Testing_AutomationReport.zip");
		List<String> entries = new ArrayList<String>();
		try (ZipFile archive = new ZipFile(zip)) {
			archive.stream().forEach(entry -> entries.add(entry.getName()));
		}
		// Sorted so the comparison does not depend on the order in which the entries were written.
		Collections.sort(entries);
		// The entries sit under AutomationReport with a double slash: the two report files and
		// both screenshots.
		assertEquals(entries.toString(), "[AutomationReport//Web Application Testing_Summary.xml, "
				+ "AutomationReport//Web Application Testing_report.html, AutomationReport//cart_step1.png, "
				+ "AutomationReport//home_step1.png]");
		// Both addresses receive the report; qa-lead's inbox is only counted.
		assertEquals(mail.inbox("qa-lead@dorvelia.test").size(), 1);
		List<MimeMessage> received = mail.inbox("qa@dorvelia.test");
		assertEquals(received.size(), 1);
		assertEquals(received.get(0).getSubject(), "EDH_Selenium_AutomationReport");
		MimeMultipart parts = (MimeMultipart) received.get(0).getContent();
		// The body's table must report one failure, matched literally, including its mixed-case
		// closing tags.
		assertTrue(parts.getBodyPart(0).getContent().toString().contains("<td>FAIL</TD><td>1</TD>"));
		// The second part is the attachment, which must carry the zip's file name and have
		// content.
		assertEquals(parts.getBodyPart(1).getFileName(), zip.getName());
		assertEquals(parts.getBodyPart(1).getSize() > 0, true);
	}

	/**
	 * Reads the whole file as UTF-8; the other suite tests call it as well.
	 */
	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
