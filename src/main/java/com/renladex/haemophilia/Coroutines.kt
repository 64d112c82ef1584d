/*
 * Launches suspend work on a main-thread coroutine scope and cancels the returned jobs with a
 * fixed reason.
 */
package com.renladex.haemophilia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object Coroutines {

    fun executeAsync(work: suspend () -> Unit): Job {
        // Each call builds a new scope, so the returned Job is the only way to cancel this work.
        return CoroutineScope(Dispatchers.Main).launch {
            work()
        }
    }
    fun Job.cancelJob() : Unit {
        this.cancel("jobCanceled")
    }
}
