package app.scheduling

import android.app.job.JobScheduler

/**
 * Object for managing WorkManager namespace scheduling.
 */
internal object WorkNamespaceScheduler {
    fun forWorkNamespace(jobScheduler: JobScheduler): JobScheduler {
        // Needs API 34; the returned scheduler only sees jobs in this namespace.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler")
    }
}
