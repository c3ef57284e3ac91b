/*
 * Builds a key-value table from an XML file by pairing the i-th node1 value with the i-th node2
 * value, both read through XMLReader.
 */
package com.Dorvelia.demo.testautomation.Common;

import java.util.Hashtable;

public class XML2Hashtable {
	
	public static Hashtable<String,String> getHashMap(String fileName, String node1, String node2){
		Hashtable<String,String> data = new Hashtable<String, String>();
		try{
			XMLReader reader = new XMLReader(fileName);
			String[] node1_values = reader.getNodesValue(node1);
			String[] node2_values = reader.getNodesValue(node2);
			// Unequal counts, a read failure or a null value, which Hashtable rejects, all make
			// the method return null; a repeated key keeps its last value.
			if(node1_values.length != node2_values.length)throw new Exception("Error: Values retrived from XML file " + fileName + " are not " + "proper");
			for(int i=0 ; i< node1_values.length ; i++){
				data.put(node1_values[i], node2_values[i]);
			}
			
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return data;
	}
}
