package com.Dorvelia.demo.testautomation;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.Dorvelia.demo.testautomation.Base.BaseTest;
import com.Dorvelia.demo.testautomation.Common.ConfigReader;
import com.Dorvelia.demo.testautomation.Common.ConfigWriter;
import com.Dorvelia.demo.testautomation.Common.ExceptionWriter;
import com.Dorvelia.demo.testautomation.Common.ExecutionLogger;
import com.Dorvelia.demo.testautomation.Common.Logging;
import com.Dorvelia.demo.testautomation.Common.ValueHolder;
import com.Dorvelia.demo.testautomation.Common.XLSReader;
import com.Dorvelia.demo.testautomation.Common.XML2Hashtable;
import com.Dorvelia.demo.testautomation.Common.XMLReader;
import com.Dorvelia.demo.testautomation.Common.XmlNodeReader;
import com.Dorvelia.demo.testautomation.Common.XmlPairReader;
import com.Dorvelia.demo.testautomation.Common.ZipCompressor;
import com.Dorvelia.demo.testautomation.Common.zipUtility;
import com.Dorvelia.demo.testautomation.DTO.Account;
import com.Dorvelia.demo.testautomation.DTO.SauceLabCredentials;
import com.Dorvelia.demo.testautomation.DTO.TestCase;
import com.Dorvelia.demo.testautomation.Utilities.GetRandomNumbers;
import com.Dorvelia.demo.testautomation.Utilities.LogHelper;
import com.Dorvelia.demo.testautomation.Utilities.LogWriter;
import com.Dorvelia.demo.testautomation.Utilities.Utility;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipFile;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The parts that need no browser: credentials, report rules, tag mapping and XML readers, the
 * input-file deletion's error path, settings and logs, zips and test-data helpers.
 */
public class LibraryTest {

	private final File folder = new File("target/library-test");

	@BeforeClass
	public void makeFolder() {
		LogHelper.deleteDir(folder);
		folder.mkdirs();
	}

	@Test
	public void settingsAreReadAndNeverWritten() {
		assertEquals(ConfigReader.getValue("host"), "localhost");
		assertNull(ConfigReader.getValue("NoSuchKey"));
		assertNull(ConfigWriter.setValue("host", "elsewhere"));
		assertEquals(ConfigReader.getValue("host"), "localhost");
	}

	@Test
	public void logsAreAppendedUnderTheirFolder() throws Exception {
		// A missing folder loses the entry, without breaking the caller or reaching another log
		String missing = folder.getPath() + "/missing/";
		Logging.m_LogPath = missing;
		ExecutionLogger.logPath = missing;
		Logging.write("lost click");
		ExecutionLogger.writeLog("lost open");
		String logPath = folder.getPath() + "/";
		ExceptionWriter.m_LogPath = logPath;
		Logging.m_LogPath = logPath;
		ExecutionLogger.logPath = logPath;
		ExceptionWriter.LogException(new IllegalStateException("broken step", new RuntimeException("cause")));
		ExceptionWriter.m_LogPath = missing;
		ExceptionWriter.LogException(new IllegalStateException("lost step"));
		Logging.write("click login");
		ExecutionLogger.writeLog("open /home");
		File[] exceptionLogs = folder.listFiles((dir, name) -> name.startsWith("ReportsLog_"));
		String exceptions = WebDriverSuiteTest.read(exceptionLogs[0]);
		assertFalse(exceptions.contains("lost step"), exceptions);
		assertTrue(exceptions.contains("broken step\njava.lang.IllegalStateException: broken step"), exceptions);
		assertTrue(exceptions.contains("InnerException---------------\njava.lang.RuntimeException: cause"), exceptions);
		String executions = WebDriverSuiteTest.read(new File(folder, "TestExecutionLog.txt"));
		int click = executions.indexOf("Executing : click login");
		assertTrue(click >= 0 && click < executions.indexOf("Executing : open /home"), executions);
	}

	@Test
	public void xmlReadersPairNodesInDocumentOrder() throws Exception {
		File xml = write("pairs.xml", "<Map><Tag><TagName>pageName</TagName><Property>s.pageName</Property></Tag>"
				+ "<Tag><TagName>ch</TagName><Property>s.channel</Property></Tag><Extra>only</Extra></Map>");
		assertEquals(new XMLReader(xml.getPath()).getNodesValue("TagName"), new String[] { "pageName", "ch" });
		assertEquals(new XMLReader(xml.getPath()).getNodeValue("Property", 1), "s.channel");
		assertEquals(new XmlNodeReader(xml.getPath()).getNodeValues("Property"), new String[] { "s.pageName", "s.channel" });
		File empty = write("empty.xml", "<Map><Tag><TagName>pageName</TagName><Property/></Tag></Map>");
		assertEquals(new XmlNodeReader(empty.getPath()).getNodeValues("Property"), new String[] { "" });
		assertEquals(new XMLReader(empty.getPath()).getNodesValue("Property"), new String[] { "" });
		assertEquals(XML2Hashtable.getHashMap(xml.getPath(), "TagName", "Property").get("ch"), "s.channel");
		assertEquals(XmlPairReader.readXmlPairs(xml.getPath(), "TagName", "Property").get("pageName"), "s.pageName");
		// Node lists of different length make no pairs
		assertNull(XML2Hashtable.getHashMap(xml.getPath(), "TagName", "Extra"));
		assertNull(XmlPairReader.readXmlPairs(xml.getPath(), "TagName", "Extra"));
	}

	@Test
	public void tagNamesAreReplacedByTheMappedProperties() {
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("pageName", "Home Page");
		data.put("c9", "unmapped");
		Hashtable<String, String> mapped = new BaseTest() {
			Hashtable<String, String> map(Hashtable<String, String> tags) {
				return replaceTagNameWithProp(tags);
			}
		}.map(data);
		assertEquals(mapped.get("s.pageName"), "Home Page");
		assertEquals(mapped.get("c9"), "unmapped");
		assertFalse(mapped.containsKey("pageName"));
	}

	@Test
	public void bothZipHelpersStoreFilesUnderTheArchiveFolder() throws Exception {
		String[] files = { write("a.txt", "alpha").getPath(), write("b.txt", "beta").getPath() };
		zipUtility.createZip(folder + "/one.zip", files);
		ZipCompressor.zipFiles(folder + "/two.zip", files);
		for (String zip : new String[] { "one.zip", "two.zip" })
			try (ZipFile archive = new ZipFile(new File(folder, zip))) {
				assertEquals(archive.size(), 2);
				assertEquals(new String(archive.getInputStream(archive.getEntry("AutomationReport//b.txt")).readAllBytes()), "beta");
			}
	}

	@Test
	public void inputDataFileIsDeletedOnlyWhenItExists() throws Exception {
		File input = write("input.xml", "<WebAnalytics/>");
		ValueHolder deleted = XLSReader.deleteXMLFile(input.getPath());
		assertTrue(deleted.getFlag());
		assertFalse(input.exists());
		ValueHolder missing = XLSReader.deleteXMLFile(input.getPath());
		assertFalse(missing.getFlag());
		assertTrue(((String) missing.getValue()).startsWith("No such file: "), (String) missing.getValue());
	}

	@Test
	public void credentialsComeFromTheEnvironmentUrl() {
		SauceLabCredentials.loadFromUrl("http://alice:k3y-42@ondemand.saucelabs.com:80/wd/hub");
		assertEquals(SauceLabCredentials.getUserName(), "alice");
		assertEquals(SauceLabCredentials.getApiKey(), "k3y-42");
		SauceLabCredentials.loadFromUrl("http://ondemand.saucelabs.com:80/wd/hub");
		assertEquals(SauceLabCredentials.getUserName(), "alice");
	}

	@Test
	public void reportCasesAreMatchedAndFailedStepsStick() {
		LogHelper.createTestGroup("Checkout");
		LogHelper.createTestCase("TC05", "Pay", "Pays by card", "http://localhost/pay");
		LogHelper.createTestStep("Enter card", "accepted", "declined", false);
		LogHelper.createTestCase(" tc05 ", "PAY", "pays by card ", "http://localhost/other");
		LogHelper.createTestStep("Retry", "accepted", "accepted", true);
		assertEquals(LogHelper.gettestGroup().getTestCases().size(), 1);
		TestCase payment = LogHelper.gettestCase();
		assertFalse(payment.getTestCaseStatus());
		assertEquals(payment.getTestSteps().get(1).getStepNumber(), "2");

		LogWriter logger = new LogWriter();
		logger.createTestStep("No case yet", "", "", true); // logged, not thrown
		logger.createTestCase("TC06", "Search", "Finds shoes", "http://localhost/search");
		logger.createTestStep("Search", "results", "results", true);
		logger.addTearDownStep();
		assertFalse(logger.gettestCase().getTestCaseStatus());
		assertEquals(logger.gettestCase().getTestSteps().size(), 2);
		logger.close(logger.gettestCase(), "checkout ");
		assertEquals(LogHelper.gettestSuite().getTestGroups().size(), 1);
		assertEquals(LogHelper.gettestGroup().getTestCases().size(), 2);
	}

	@Test
	public void aLaterReportFolderIsMadeBesideTheFirst() {
		for (int run = 0; run < 2; run++) {
			LogHelper.m_DirectoryPath = folder.getPath() + "/";
			LogHelper.setReportFolder("Run", "request", folder.getPath());
			assertTrue(new File(LogHelper.m_DirectoryPath, "images").isDirectory(), LogHelper.m_DirectoryPath);
		}
	}

	@Test(timeOut = 3000)
	public void testDataHelpers() {
		assertEquals(Utility.getDesc("pageName=Home Page"), "pageName");
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("FirstName", "Ada");
		String[][] pairs = Utility.getStringFromHash(data);
		assertEquals(pairs[0][0] + "=" + pairs[1][0], "FirstName=Ada");
		Utility.getVerifyErrors().append("one");
		Utility.clearVerifyErrors();
		assertEquals(Utility.getVerifyErrors().length(), 0);

		Account account = new Account().getAccount(data);
		assertEquals(account.getFirstName(), "Ada");
		assertNull(account.getName());
		assertTrue(new Account().getRandomEmail().matches("Test_\\d+_[1-9]\\d*@shop\\.example"));

		GetRandomNumbers random = new GetRandomNumbers();
		List<Integer> digits = new ArrayList<Integer>();
		for (int i = 0; i < 200; i++)
			digits.add(random.getSingleDigitRandomNumber());
		assertTrue(digits.stream().allMatch(d -> d >= 1 && d <= 9), digits.toString());
		assertEquals(random.getSingleDigitRandomNumber(1), 1); // 0 or 1, and a 0 becomes 1
		// The default short date format holds a comma, which no address may
		assertTrue(Utility.getRandomEmailID().matches("Sele\\.Auto[\\w.-]+@testmail\\.example"), Utility.getRandomEmailID());
		assertTrue(Utility.getRandomEmailID("shop.example").matches("Auto[\\w.]+@shop\\.example"));
	}

	private File write(String name, String text) throws Exception {
		File file = new File(folder, name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}
}
