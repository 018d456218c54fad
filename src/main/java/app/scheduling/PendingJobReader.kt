package app.scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler

/**
 * Object for reading pending jobs from JobScheduler.
 */
internal object PendingJobReader {
    fun getPendingJobs(jobScheduler: JobScheduler): List<JobInfo> {
        // Returns only this app's pending jobs within this scheduler instance's namespace.
        return jobScheduler.allPendingJobs
    }
}
