/*
 * Writes an XML file of expected analytics tags, runs AnalyticsCases as a TestNG suite with
 * System.err captured, and reads the suite's summary XML once; every test then checks those shared
 * results. The HomePage section lists the values that the tagged page's beacon carries. The
 * WrongPage section expects c12 to be Boots while the beacon sends Shoes. Passing cases must show
 * each tag's expected and actual value in the summary. Failing cases must leave a message naming
 * the tag or pattern on System.err and a false result.
 */
package com.Dorvelia.demo.testautomation;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.Dorvelia.demo.testautomation.cases.AnalyticsCases;
import com.Dorvelia.support.Suites;
import com.Dorvelia.support.LocalSite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.testng.ITestResult;
import org.testng.TestListenerAdapter;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The tags of a beacon that a page sends, checked from sniffed packets and through the Omniture
 * debugger; the generated input-data file is deleted at suite end.
 */
public class WebAnalyticsSuiteTest {

	/**
	 * Lives under target; the suite itself is expected to delete it when it ends, which
	 * generatedInputDataFileIsDeletedAtSuiteEnd checks.
	 */
	private final File inputDataFile = new File("target/analytics-input.xml");
	/**
	 * Receives everything the suite prints to System.err during the run; assertion messages reuse
	 * it so a failure shows the framework's output.
	 */
	private final ByteArrayOutputStream errors = new ByteArrayOutputStream();
	private TestListenerAdapter results;
	private String summary;

	@BeforeClass
	public void runSuite() throws Exception {
		// Each element holds one name=value pair. The summary reports c12 as prop12 and v3 as
		// eVar3, which bothToolsFindTheTags relies on.
		Files.write(inputDataFile.toPath(), ("<WebAnalytics>"
				+ "<HomePage>pageName=Home Page</HomePage><HomePage>c12=Shoes</HomePage><HomePage>v3=Summer Sale</HomePage>"
				+ "<WrongPage>pageName=Home Page</WrongPage><WrongPage>c12=Boots</WrongPage>"
				+ "</WebAnalytics>").getBytes("UTF-8"));
		// Static fields because TestNG creates the AnalyticsCases instance itself and cannot be
		// handed these values.
		AnalyticsCases.site = new LocalSite();
		AnalyticsCases.inputDataFile = inputDataFile.getPath();
		PrintStream err = System.err;
		// Autoflush is on, so each line reaches the buffer as soon as it is printed.
		System.setErr(new PrintStream(errors, true));
		try {
			results = Suites.run(AnalyticsCases.class, "internal");
		} finally {
			// Restored in finally so the real stream comes back even if the run throws.
			System.setErr(err);
		}
		// Read once here so every test works from the same summary file.
		summary = WebDriverSuiteTest.read(new File(Suites.reportFolder(AnalyticsCases.class),
				"Web Application Testing_Summary.xml"));
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		AnalyticsCases.site.stop();
	}

	@Test
	public void bothToolsFindTheTags() {
		// Compared as sets of method names, so the order of results does not matter; a mismatch
		// prints the captured error output.
		assertEquals(names(results.getPassedTests()), Set.of("snifferFindsTheTags", "debuggerFindsTheTags"),
				errors.toString());
		assertTrue(summary.contains("<Description>prop12</Description>\n                  <ExceptedData>Shoes</ExceptedData>\n"
				+ "                  <ActualData>Shoes</ActualData>"), summary);
		assertTrue(summary.contains("<Description>eVar3</Description>\n                  <ExceptedData>Summer Sale</ExceptedData>\n"
				+ "                  <ActualData>Summer Sale</ActualData>"), summary);
	}

	@Test
	public void aDifferentValueFailsWithTheTagNamed() {
		assertTrue(names(results.getFailedTests()).contains("debuggerFindsADifferentValue"));
		assertTrue(errors.toString().contains("Tag c12 expected 'Boots' but was 'Shoes'"), errors.toString());
		// For TC22 the expected Boots meets the beacon's Shoes, so that summary row must carry
		// Result false.
		assertTrue(summary.contains("<ExceptedData>Boots</ExceptedData>\n                  <ActualData>Shoes</ActualData>\n"
				+ "                  <Result>false</Result>"), summary);
	}

	@Test
	public void aPatternThatMatchesNothingFailsOnThePacketCount() {
		assertTrue(names(results.getFailedTests()).contains("snifferFindsNoMatchingRequest"));
		assertTrue(errors.toString().contains("Expected at least 1 request(s) matching /no/such/beacon but captured 0"),
				errors.toString());
	}

	@Test
	public void generatedInputDataFileIsDeletedAtSuiteEnd() {
		// Holds only if the framework removed the file during the suite run in runSuite, since
		// nothing here deletes it.
		assertFalse(inputDataFile.exists());
	}

	/**
	 * Keeps only method names, so repeated results of one method collapse into one entry.
	 */
	private static Set<String> names(List<ITestResult> tests) {
		Set<String> names = new HashSet<String>();
		for (ITestResult test : tests)
			names.add(test.getMethod().getMethodName());
		return names;
	}
}
