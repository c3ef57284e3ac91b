/*
 * Runs as a thread that, about once a second, writes the shared job list to the XML file named by
 * LogHelper and then refreshes job statuses over REST. It stops once every job tagged with this
 * updater's GUID reports complete, then writes once more so the file holds the last statuses read.
 * Statuses are set on the SauceLabJob objects in place, so other holders of the same SauceLabJobs
 * see them.
 */
package com.Dorvelia.demo.testautomation.Common;

import com.Dorvelia.demo.testautomation.DTO.SauceLabJob;
import com.Dorvelia.demo.testautomation.DTO.SauceLabJobs;
import com.Dorvelia.demo.testautomation.Utilities.LogHelper;
import com.thoughtworks.xstream.XStream;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class StatusUpdater implements Runnable
{
	/**
	 * Each updater polls and writes the job list it was given.
	 */
	private SauceLabJobs sauceLabsJobs;
	private String GUID;

	private StatusUpdater()
	{

	}

	public StatusUpdater(SauceLabJobs sauceLabJobs, String GUID)
	{
		this.sauceLabsJobs = sauceLabJobs;
		this.GUID = GUID;
	}

	public void run()
	{
		System.out.println("INFO: New Status updater started.");
		// The do-while sleeps and writes at least once before any status is checked.
		do
		{

			try
			{
				// An interrupt is swallowed, so the loop ends only through isAllJobCompleted.
				Thread.sleep(1000);
			} catch (InterruptedException ignore)
			{

			}
			try
			{
				// Write failures are ignored here so that polling continues.
				writeSauceLabXML();

			} catch (Exception e)
			{

			}
		} while (!isAllJobCompleted());
		writeSauceLabXML();
		System.out.println("INFO: Status updater closed.");
	}

	private boolean isAllJobCompleted()
	{
		RESTAPI api = new RESTAPI();
		JSONParser parser = new JSONParser();
		for (SauceLabJob sj : sauceLabsJobs.getSaucelabjoblist())
		{
			// A job whose id equals its internal identifier is marked complete without a REST
			// call.
			if (sj.getJobId().equalsIgnoreCase(sj.getInternalIdentifier()))
			{
				sj.setJobStatus("complete");
			} else
			{
				String jsonJobInfo = api.getJobInfo(sj.getJobId());
				// Becomes null when the fetch or the JSON parse fails.
				String status = parser.getJSONValue(jsonJobInfo, "status", 0);

				sj.setJobStatus(status);
			}

			// Only jobs with this updater's GUID hold up completion. Returning at the first
			// unfinished one leaves later jobs unrefreshed this round. A status that could not be
			// read counts as unfinished.
			if (!"complete".equals(sj.getJobStatus()) && sj.getInternalIdentifier().equalsIgnoreCase(GUID))
			{
				return false;
			}

		}
		return true;
	}

	private void writeSauceLabXML()
	{
		// The file is truncated and rewritten on each call, not appended to.
		try (FileOutputStream os = new FileOutputStream(LogHelper.getXMLFileName()))
		{
			XStream xstream = new XStream();
			// Shared objects are written out in full instead of as references to earlier nodes.
			xstream.setMode(XStream.NO_REFERENCES);
			xstream.alias("SauceLabJobs", SauceLabJobs.class);
			xstream.alias("SauceLabJob", SauceLabJob.class);
			xstream.toXML(sauceLabsJobs, os);
		} catch (FileNotFoundException e)
		{
			ExceptionWriter.LogException(e);
		} catch (Exception e)
		{
			ExceptionWriter.LogException(e);
		}
	}
}
