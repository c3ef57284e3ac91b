package com.Dorvelia.support;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

/**
 * Runs a class that extends BaseTest the way a user does: in a TestNG suite with every parameter
 * that BaseTest reads.
 */
public final class Suites {

	public static final String REQUEST_ID = "request-1";

	/** Runs the suite with the report under target/reports/<test class> and returns its results. */
	public static TestListenerAdapter run(Class<?> baseTestClass, String environment) {
		File reportPath = reportPath(baseTestClass);
		reportPath.mkdirs();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("requestId", REQUEST_ID);
		parameters.put("reportPath", reportPath.getPath());
		parameters.put("Environment", environment);
		parameters.put("ExecutionType", "Regression");
		parameters.put("ApplicationToTest", "Dorvelia Shop");
		parameters.put("browser", "chrome");
		parameters.put("browserVersion", "*");
		parameters.put("os", "linux");
		parameters.put("dataSource", "none");
		XmlSuite suite = new XmlSuite();
		suite.setName(baseTestClass.getSimpleName());
		suite.setParameters(parameters);
		XmlTest test = new XmlTest(suite);
		test.setName(baseTestClass.getSimpleName());
		test.setXmlClasses(Collections.singletonList(new XmlClass(baseTestClass)));
		TestNG testng = new TestNG();
		testng.setUseDefaultListeners(false);
		testng.setXmlSuites(Collections.singletonList(suite));
		TestListenerAdapter results = new TestListenerAdapter();
		testng.addListener(results);
		testng.run();
		return results;
	}

	public static File reportPath(Class<?> baseTestClass) {
		return new File("target/reports/" + baseTestClass.getName());
	}

	public static File requestFolder(Class<?> baseTestClass) {
		return new File(reportPath(baseTestClass), REQUEST_ID);
	}

	/** The report folder that the suite made under its request id folder. */
	public static File reportFolder(Class<?> baseTestClass) {
		File[] folders = requestFolder(baseTestClass).listFiles(
				(dir, name) -> name.startsWith("Web Application Testing-Report-"));
		return folders.length == 1 ? folders[0] : null;
	}
}
