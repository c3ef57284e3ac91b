/*
 * Reads the text of every element with a given tag name from an XML file, found on the classpath
 * or, failing that, on the file system. Each getNodeValues call parses the file afresh and returns
 * the values in document order, one per matching element at any depth.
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

public class XmlNodeReader
{

	private String fileName;
	
	@SuppressWarnings("unused")
	private XmlNodeReader()
	{
	}
	
	public XmlNodeReader(String fileName)
	{
		this.fileName = fileName;
	}
	
	public String[] getNodeValues(String nodeName) throws ParserConfigurationException, SAXException, IOException
	{
	    Element docEle= loadDocumentElement(fileName);
	 
	    NodeList nList = docEle.getElementsByTagName(nodeName);
	    // The array is sized to the match count, so an absent tag gives an empty array, not null.
	    String[] data = new String[nList.getLength()];
	    for (int i = 0; i < nList.getLength(); i++) 
	    {
	    	data[i] = getNodeValue(nList,i);
	    }
		return data;		
	}
	
	
	private  String getNodeValue(NodeList nList,int i)
	{
		return getElementValue((Element) nList.item(i));
	}
	
	private String getElementValue(Element nodeEle) 
	{
		// An empty element gives "". A child element as the first node gives null.
		return nodeEle.getFirstChild() == null ? "" : nodeEle.getFirstChild().getNodeValue();
	}
	
	private Element loadDocumentElement(String fileName) throws SAXException, IOException, ParserConfigurationException
	{
	    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
	    // Do not resolve external entities or DTDs
	    dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc;
	    try
	    {
	        // When the resource is missing this stream is null, parse throws, and the catch
	        // retries the same name as a file path.
	        InputStream fXmlFile = this.getClass().getClassLoader().getResourceAsStream(fileName);
	        doc = dBuilder.parse(fXmlFile);
	    }
	    catch(Exception e)
	    {
	        File fXmlFile = new File(fileName);
	        doc = dBuilder.parse(fXmlFile);
	    }
		// Normalizing merges adjacent text nodes, so the first child holds an element's whole
		// text.
		doc.getDocumentElement().normalize();
		return doc.getDocumentElement();
	}
	
}
