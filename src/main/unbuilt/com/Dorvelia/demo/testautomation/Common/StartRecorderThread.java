/*
 * Runnable built from a computer, a VNC server, a file location, a request ID and a GUID, so
 * recording can run on its own thread.
 */
package com.Dorvelia.demo.testautomation.Common;

import com.Dorvelia.demo.testautomation.Utilities.Computer;
import com.Dorvelia.demo.testautomation.Utilities.VNCServer;

/**
 * Thread Class For Recorder
 */
public class StartRecorderThread implements Runnable {

	public StartRecorderThread(Computer computer, VNCServer server, String fileLocation, String requestID, String GUID) {
	}

	public static String getCastroFileName() {
		return null;
	}
	
	@Override
	public void run() {		
	}
}
