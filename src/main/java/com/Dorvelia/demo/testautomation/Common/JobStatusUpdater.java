package com.Dorvelia.demo.testautomation.Common;

import com.Dorvelia.demo.testautomation.DTO.SauceLabJob;
import com.Dorvelia.demo.testautomation.DTO.SauceLabJobs;
import com.Dorvelia.demo.testautomation.Utilities.LogHelper;
import com.thoughtworks.xstream.XStream;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class JobStatusUpdater implements Runnable
{

	/**
	 * Each updater polls and writes the job list it was given.
	 */
	private SauceLabJobs jobs = null;
	private String guid;

	@SuppressWarnings("unused")
	private JobStatusUpdater()
	{
	}

	public JobStatusUpdater(SauceLabJobs sauceLabJobs, String GUID)
	{
		this.jobs = sauceLabJobs;
		guid = GUID;
	}

	@Override
	public void run()
	{
		System.out.println("INFO: New Status updater started.");
		// Polls about once a second, saving the XML snapshot each round until this guid's jobs are
		// complete, then saves once more.
		while (true)
		{
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
			}
			try
			{
				saveJobsToXml();
			} catch (Exception e)
			{
			}
			if (checkJobsComplete())
				break;
		}
		saveJobsToXml();
		System.out.println("INFO: Status updater closed.");
	}

	private boolean checkJobsComplete()
	{
		SauceLabsClient api = new SauceLabsClient();
		JsonValueReader parser = new JsonValueReader();

		for (SauceLabJob sj : jobs.getSaucelabjoblist())
		{
			// A job whose id equals its internal identifier is marked complete without a request.
			if (sj.getJobId().equalsIgnoreCase(sj.getInternalIdentifier()))
			{
				sj.setJobStatus("complete");
			} else
			{
				sj.setJobStatus(parser
						.getJSONValue(api.getJob(sj.getJobId()), "status", 0));
			}
			// Other GUIDs' jobs are skipped. The first incomplete job of this guid returns false,
			// so later jobs are not refreshed this round. A status that could not be read counts as
			// incomplete.
			if ("complete".equals(sj.getJobStatus())
					|| !sj.getInternalIdentifier().equalsIgnoreCase(guid))
			{
				continue;
			}
			return false;
		}
		return true;
	}

	private void saveJobsToXml()
	{
		try (FileOutputStream os = new FileOutputStream(
				LogHelper.getXMLFileName()))
		{
			XStream xstream = new XStream();
			xstream.setMode(XStream.NO_REFERENCES);
			xstream.alias("SauceLabJobs", SauceLabJobs.class);
			xstream.alias("SauceLabJob", SauceLabJob.class);
			xstream.toXML(jobs, os);
		} catch (FileNotFoundException e)
		{
			ExceptionWriter.LogException(e);
		} catch (Exception ex)
		{
			ExceptionWriter.LogException(ex);
		}
	}

}
