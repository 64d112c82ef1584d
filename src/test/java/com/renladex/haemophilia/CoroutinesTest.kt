/*
 * Checks that Coroutines.executeAsync runs its block on the main looper and returns a completed
 * job. It also checks that cancelJob cancels a suspended job, with the message jobCanceled, before
 * its block finishes.
 */
package com.renladex.haemophilia

import android.os.Looper
import com.renladex.haemophilia.Coroutines.cancelJob
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {

    @Test
    fun executeAsyncRunsOnMainLooperAndCancelJobCancels() {
        var ranOn: Looper? = null
        val done = Coroutines.executeAsync { ranOn = Looper.myLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper(), ranOn)
        assertTrue(done.isCompleted)

        var finished = false
        var cause: Throwable? = null
        // The one-second delay keeps the block suspended, so the cancel lands before finished is
        // set.
        val job = Coroutines.executeAsync { delay(1000); finished = true }
        job.invokeOnCompletion { cause = it }
        shadowOf(Looper.getMainLooper()).idle()
        job.cancelJob()
        // Advancing two seconds would let the delay end if the cancel had not worked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(job.isCancelled)
        assertEquals("jobCanceled", cause?.message)
        assertEquals(false, finished)
    }
}
