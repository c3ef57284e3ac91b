package com.Dorvelia.demo.testautomation;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.fail;

import com.Dorvelia.demo.testautomation.Common.Base64Coder;
import com.Dorvelia.demo.testautomation.Common.JSONParser;
import com.Dorvelia.demo.testautomation.Common.JsonValueReader;
import com.Dorvelia.demo.testautomation.Common.RESTAPI;
import com.Dorvelia.demo.testautomation.Common.SauceConnectHelper;
import com.Dorvelia.demo.testautomation.Common.SauceLabsClient;
import com.Dorvelia.demo.testautomation.Common.StatusUpdater;
import com.Dorvelia.demo.testautomation.DTO.SauceLabJob;
import com.Dorvelia.demo.testautomation.DTO.SauceLabJobs;
import com.Dorvelia.demo.testautomation.cases.SauceLabsCases;
import com.Dorvelia.support.Suites;
import com.Dorvelia.support.LocalSite;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.testng.TestListenerAdapter;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Sessions in the SauceLabs cloud (the stand-in that stubs/hosts.sh starts), found by their GUID
 * tag and followed until complete, the REST queries and the tunnels.
 */
public class SauceLabsSuiteTest {

	private TestListenerAdapter results;
	private String jobFile;
	private final List<String> jobIds = new ArrayList<String>();
	private final List<String> guids = new ArrayList<String>();

	@BeforeClass
	public void runSuite() throws Exception {
		SauceLabsCases.site = new LocalSite();
		results = Suites.run(SauceLabsCases.class, "http://alice:k3y@ondemand.saucelabs.com:80/wd/hub");
		jobFile = WebDriverSuiteTest.read(new File(Suites.requestFolder(SauceLabsCases.class), "SauceLab.xml"));
		Matcher ids = Pattern.compile("<InternalIdentifier>(.*)</InternalIdentifier>\\s*<JobId>(.*)</JobId>").matcher(jobFile);
		while (ids.find()) {
			guids.add(ids.group(1));
			jobIds.add(ids.group(2));
		}
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		SauceLabsCases.site.stop();
	}

	@Test
	public void eachSessionIsFoundByItsGuidAndFollowedUntilComplete() {
		// The untagged session passes without a job of its own, within its time limit
		assertEquals(results.getPassedTests().size(), 3, String.valueOf(results.getFailedTests()));
		assertEquals(jobIds.size(), 2, jobFile);
		for (int i = 0; i < 2; i++) {
			assertNotEquals(jobIds.get(i), guids.get(i));
			assertTrue(jobFile.contains("<JobUrl>http://saucelabs.com/jobs/" + jobIds.get(i) + "</JobUrl>"), jobFile);
		}
		assertTrue(jobFile.contains("<JobVideoUrl>http://saucelabs.com/video-embed/"), jobFile);
		assertTrue(jobFile.contains("<TestCaseName>Cloud search- on chrome on linux at "), jobFile);
		assertTrue(jobFile.contains("<TestCaseName>Cloud home- on chrome on linux at "), jobFile);
		assertEquals(jobFile.split("<JobStatus>complete</JobStatus>").length - 1, 2, jobFile);
	}

	@Test
	public void restQueriesAnswerFromTheCloudsState() throws Exception {
		RESTAPI api = new RESTAPI();
		String jobs = api.getAllJobsInfo();
		int count = new JSONArray(jobs).length(); // the cloud keeps the jobs of earlier runs too
		assertTrue(jobs.contains("{\"id\": \"" + jobIds.get(0) + "\"}") && jobs.contains(jobIds.get(1)), jobs);
		assertEquals(new JSONParser().getJSONValue(api.getJobInfo(jobIds.get(0)), "status", 0), "complete");
		assertEquals(new JSONParser().getJSONValue(jobs, "id", guids.get(1)), jobIds.get(1));
		assertEquals(new JsonValueReader().findJsonValueByGuid(new SauceLabsClient().getJobs(), "id", guids.get(0)),
				jobIds.get(0));
		assertTrue(new SauceLabsClient().getJob(jobIds.get(1)).contains("\"name\": \"Cloud"));
		// No job carries this GUID, and the untagged session's job carries none
		assertNull(new JSONParser().getJSONValue(jobs, "id", "no-such-guid"));
		assertNull(new JsonValueReader().findJsonValueByGuid(jobs, "id", "no-such-guid"));
		assertNull(new JSONParser().getJSONValue(jobs, "id", count));
		assertNull(new JsonValueReader().getJSONValue(jobs, "id", count));
		assertTrue(api.getAccountInfo().contains("\"username\": \"alice\""));
		assertTrue(api.getUsageInfo().contains("\"jobs\": " + count), api.getUsageInfo());
		assertTrue(api.getStatusInfo().contains("\"service_operational\": true"));
		assertTrue(api.getBrowsersInfo().contains("googlechrome"));
		assertEquals(api.getTestCountInfo(), "{\"count\": " + count + "}");
	}

	@Test
	public void statusUpdaterWritesTheJobFileOnceItsJobsAreComplete() throws Exception {
		File file = new File(Suites.requestFolder(SauceLabsCases.class), "SauceLab.xml");
		file.delete();
		SauceLabJobs list = new SauceLabJobs();
		list.setSaucelabjoblist(new ArrayList<SauceLabJob>());
		list.getSaucelabjoblist().add(new SauceLabJob().setInternalIdentifier(guids.get(0)).setJobId(jobIds.get(0)));
		StatusUpdater updater = new StatusUpdater(list, guids.get(0));
		new StatusUpdater(new SauceLabJobs(), guids.get(1)); // another updater keeps its own list
		updater.run();
		assertTrue(WebDriverSuiteTest.read(file).contains("<JobStatus>complete</JobStatus>"));
	}

	@Test
	public void tunnelsAreAwaitedAndStopped() throws Exception {
		String tunnel = createTunnel(); // as Sauce Connect does
		SauceConnectHelper helper = new SauceConnectHelper();
		helper.waitUntilAllTunnelsAreUp();
		assertTrue(new RESTAPI().getTunnelInfo(tunnel).contains("\"status\": \"running\""));
		helper.stopAllTunnels();
		assertEquals(new RESTAPI().getTunnelsList(), "[]");
		try {
			helper.startTunnel();
			fail("Sauce Connect needs Windows");
		} catch (Exception e) {
			assertTrue(e.getMessage().matches("Please set variable (JAVA|SAUCE)_HOME|No java\\.exe found at: .*"),
					e.getMessage());
		}
	}

	private static String createTunnel() throws Exception {
		HttpURLConnection post = (HttpURLConnection) new URL("https://saucelabs.com/rest/v1/alice/tunnels").openConnection();
		post.setRequestMethod("POST");
		post.setRequestProperty("Authorization", "Basic " + Base64Coder.encodeString("alice:k3y"));
		String answer = new String(post.getInputStream().readAllBytes(), "UTF-8");
		return new JsonValueReader().getJSONValue(answer, "id", 0);
	}
}
