package com.Dorvelia.demo.testautomation.Common;

import com.Dorvelia.demo.testautomation.Utilities.Computer;
import com.Dorvelia.demo.testautomation.Utilities.FTPHelper;
import com.Dorvelia.demo.testautomation.Utilities.VNCServer;

import java.io.IOException;
import java.net.SocketException;
import java.util.Hashtable;

/**
 * Start and stop recording using start and stop method
 */
public class VNCSessionRecorder {

	private VNCSessionRecorder(String requestID, String GUID) {
		// Defaults: remote base "/home/demouser" and local video folder "Reports/".
		this(new Computer(), new VNCServer(), "/home/demouser", requestID, GUID, "Reports/");
	}

	/**
	 * 
	 * @param computer
	 *            Ip address and username of VNC server
	 * @param server
	 *            Ip address, user name, password and location of server batch
	 *            sh script
	 * @param fileLocation
	 *            Video Recorder(i.e. Castro) location at server
	 * @param requestID
	 *            requestID to be used for videos
	 * @param GUID
	 *            GUID to be used for videos
	 * @param VideoPath
	 *            Location of videos copied from server
	 */
	public VNCSessionRecorder(Computer computer, VNCServer server, String fileLocation, String requestID,
			String GUID, String VideoPath) {
		this.computer = computer;
		this.server = server;
		this.fileLocation = fileLocation;
		this.requsetID = requestID;
		this.GUID = GUID;
		this.VideoPath = VideoPath;
	}

	/**
	 * To start video recording
	 */
	public void start() {
		StartRecorderThread startRecorderThread = new StartRecorderThread(computer, server, fileLocation, requsetID,
				GUID);
		Thread thread = new Thread(startRecorderThread);
		// Recording runs on its own thread, and start returns without waiting for it.
		thread.start();
	}

	/**
	 * To stop video recording
	 * 
	 * @throws IOException
	 *             Input Output Exception
	 * @throws SocketException
	 *             Socket Exception
	 */
	public void stop() throws SocketException, IOException {

		FTPHelper ftp = new FTPHelper(computer);
		// Pairs each server path with the local path it maps to under VideoPath.
		Hashtable<String, String> fileinfo = new Hashtable<String, String>();

		// Remote paths are joined with "/", while local ones append "\\". For example, "Reports/"
		// gives "Reports/\video.swf".
		fileinfo.put(fileLocation + "/" + requsetID + "/" + GUID + "/" + StartRecorderThread.getCastroFileName(),
				VideoPath + "\\video.swf");
		fileinfo.put(fileLocation + "/" + requsetID + "/" + GUID + "/" + "video.html", VideoPath + "\\video.html");

		// Both the video and its HTML page are transferred in one call.
		ftp.doTransfer(fileinfo);
	}

	private Computer computer;
	private VNCServer server;
	private String requsetID, fileLocation, GUID, VideoPath;
}
