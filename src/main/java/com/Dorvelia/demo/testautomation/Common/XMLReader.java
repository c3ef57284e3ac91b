/*
 * Reads the text values of named elements from an XML document, which is loaded as a classpath
 * resource first and from a filesystem path otherwise. Each public call re-parses the whole file
 * through getDocElement. It then collects the matching elements anywhere under the root, in
 * document order, and takes each one's first-child value.
 */
package com.Dorvelia.demo.testautomation.Common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLReader {

	private String fileName;

	@SuppressWarnings("unused")
	private XMLReader() {
	}

	public XMLReader(String fileName) {
		this.fileName = fileName;
	}

	public String getNodeValue(String nodeName, int i)
			throws ParserConfigurationException, SAXException, IOException {
		Element docEle = getDocElement(fileName);

		// An index past the match count gives a null item, so getNodeValue throws a
		// NullPointerException.
		return getNodeValue(docEle.getElementsByTagName(nodeName), i);
	}

	public String[] getNodesValue(String nodeName)
			throws ParserConfigurationException, SAXException, IOException {
		Element docEle = getDocElement(fileName);

		// Nested elements with the same name are matched too, because the search covers all
		// descendants.
		NodeList nList = docEle.getElementsByTagName(nodeName);
		String data[] = new String[nList.getLength()];
		for (int i = 0; i < nList.getLength(); i++) {
			data[i] = getNodeValue(nList, i);

		}
		return data;
	}

	private String getNodeValue(NodeList nList, int i) {
		return this.getNodeValue((Element) nList.item(i));
	}

	/**
	 * Reads only the first child's value. An element with no children gives "", and mixed content
	 * yields only the leading text.
	 */
	private String getNodeValue(Element nodeEle) {
		return nodeEle.getFirstChild() == null ? "" : nodeEle.getFirstChild().getNodeValue();
	}

	private Element getDocElement(String fileName)
			throws SAXException, IOException, ParserConfigurationException {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc;
		try {
			// A missing resource gives a null stream, and parse rejects it; that error, or a parse
			// error in the resource, falls through to the file path. Failures from the file parse
			// reach the caller.
			InputStream fXmlFile = getClass().getClassLoader()
					.getResourceAsStream(fileName);
			doc = dBuilder.parse(fXmlFile);
		} catch (Exception e) {
			File fXmlFile = new File(fileName);
			doc = dBuilder.parse(fXmlFile);
		}

		// Adjacent text nodes are merged, so a text-only element's first child holds all of its
		// text.
		doc.getDocumentElement().normalize();
		return doc.getDocumentElement();
	}

}
