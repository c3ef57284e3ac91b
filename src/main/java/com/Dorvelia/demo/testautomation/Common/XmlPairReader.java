package com.Dorvelia.demo.testautomation.Common;

import java.util.Hashtable;

public class XmlPairReader
{

	/**
	 * Pairs the i-th values of two tags as key and value, e.g. names a,b and values 1,2 give {a=1,
	 * b=2}. A repeated key keeps its last value, and unequal counts or any error give null.
	 */
	public static Hashtable<String, String> readXmlPairs(String fileName,
			String node1, String node2)
	{

		Hashtable<String, String> data = new Hashtable<String, String>();

		try
		{
			XmlNodeReader reader = new XmlNodeReader(fileName);
			String[] node1_values = reader.getNodeValues(node1);
			String[] node2_values = reader.getNodeValues(node2);
			if (node1_values.length != node2_values.length)
			{
				throw new Exception("Error: Values retrived from XML file "
						+ fileName + " are not " + "proper");
			} else
			{
				for (int i = 0; i < node1_values.length; i++)
				{
					data.put(node1_values[i], node2_values[i]);
				}

			}

			return data;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

}
