package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** Stand-in for an internal of Firebase datatransport (the library is served by no registry here) that no served package holds publicly; only the members the first commit's dead cases call. */
public class JobInfoSchedulerService extends JobService {
    public static int k;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
