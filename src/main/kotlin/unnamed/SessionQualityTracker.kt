/*
 * Tracks the timing of one ad session in a mutable data builder and mirrors snapshots into a keyed
 * store, so sessions that were never delivered can be reported later. startSession must run first,
 * because every other method reads the lateinit builder. markStart and finishPhase toggle a paused
 * flag and adjust duration, total time and retries. reportDuration and reportAndReset stop
 * recording, store a snapshot, and remove that store entry once the reporter accepts it.
 * timestampMutex guards the builder and isRecording, stateMutex guards isPaused, and eventMutex
 * serializes all store reads and writes.
 */
package unnamed

import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class SessionQualityTracker(
    dataSource: DataSource,
    executorHolder: ExecutorHolder,
    reporter: Reporter,
    config: Config
) {
    private val dataSource: DataSource
    private var isRecording: Boolean = false
    /**
     * Reading this before startSession has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adQualityDataBuilder: AdQualityData.Builder
    private var isPaused: Boolean = false
    private val reporter: Reporter
    private val scope: CoroutineScope
    private val threadLock: ThreadSafeLock
    private val timestampMutex: Mutex
    private val stateMutex: Mutex
    private val eventMutex: Mutex

    init {
        this.dataSource = dataSource
        this.reporter = reporter
        this.scope = CoroutineScope(executorHolder.executor.asCoroutineDispatcher())
        this.threadLock = ThreadSafeLock()
        this.timestampMutex = Mutex()
        this.stateMutex = Mutex()
        this.eventMutex = Mutex()
    }

    /**
     * Takes the first value the store's flow emits and reports every stored entry, flagging
     * suspicious ones. Each entry the reporter accepts is then removed from the store.
     */
    suspend fun sendSessionReports() {
        val adsMap: AdData? = this.eventMutex.withLock {
            this.dataSource.data.first()
        }
        if (adsMap != null && adsMap.getEntriesCount() != 0) {
            for ((key, adRequest) in adsMap.getEntriesMap()) {
                val builder: AdQualityData.Builder = adRequest.toBuilder()
                val lastTimestamp: Long? =
                    adRequest.getEvents()?.let { CollectionUtils.last(it) as Long? }
                val hasTooManyEvents: Boolean =
                    adRequest.getEventCount() > adRequest.maxEvents() && !adRequest.isFinished()
                // Example: duration 12000 and timestamp 6000 give a gap of 6000, which is over
                // 5000, so the entry counts as late. A null timestamp gives false.
                val isLate: Boolean = lastTimestamp?.let { adRequest.duration() - it > 5000L }
                    ?: false
                // Stored sessions that look abandoned are flagged before being reported
                if (hasTooManyEvents || isLate) {
                    builder.prepareWrite()
                    builder.target.setFlagged(true)
                }
                if (this.reporter.report(builder.build())) {
                    sendMessage(key)
                }
            }
        }
    }

    suspend fun startSession(reason: String) {
        val now: Long = System.currentTimeMillis()
        this.timestampMutex.withLock {
            // This return leaves the whole function, because withLock is inline. A repeated start
            // therefore keeps the first session id and start time.
            if (this.isRecording) return
            this.isRecording = true
            val initialData: AdQualityData.Builder = AdQualityData.newBuilder().toBuilder()
            this.adQualityDataBuilder = initialData
            initialData.prepareWrite()
            initialData.target.setSessionId(reason)
            initialData.prepareWrite()
            initialData.target.setStartTime(now)
        }
    }

    /**
     * Runs only on the first call after a finishPhase, or on the very first call. It records
     * lastStart, recomputes duration and stores a snapshot.
     */
    suspend fun markStart() {
        this.stateMutex.withLock {
            if (this.isPaused) return
            this.isPaused = true
        }
        val now: Long = System.currentTimeMillis()
        this.timestampMutex.withLock {
            val adQualityDataBuilder: AdQualityData.Builder = this.adQualityDataBuilder
            adQualityDataBuilder.prepareWrite()
            adQualityDataBuilder.target.setLastStart(now)
        }
        // This call sits outside the previous withLock because Mutex is not reentrant: locking it
        // again from inside would suspend forever.
        updateElapsed(now)
        sendReport()
    }

    suspend fun finishPhase() {
        this.stateMutex.withLock {
            if (!this.isPaused) return
            this.isPaused = false
        }
        val now: Long = System.currentTimeMillis()
        this.timestampMutex.withLock {
            val adQualityDataBuilder: AdQualityData.Builder = this.adQualityDataBuilder
            if (adQualityDataBuilder.target.getPhaseCount() > 0) {
                val builder2: AdQualityData.Builder = this.adQualityDataBuilder
                val lastStart: Long =
                    CollectionUtils.last(
                        Collections.unmodifiableList(builder2.target.getPhases())
                    ) as Long
                // Example: now 10000 and last phase 7000 give 3000, which is under 5000, so
                // retries goes up by one.
                val now2: Long = now - lastStart
                val builder3: AdQualityData.Builder = this.adQualityDataBuilder
                builder3.prepareWrite()
                builder3.target.clearPhases()
                // A new phase shortly after the previous one counts as a retry
                if (now2 < 5000L) {
                    val builder5: AdQualityData.Builder = this.adQualityDataBuilder
                    val newRetries: Int = builder5.target.getRetries() + 1
                    builder5.prepareWrite()
                    builder5.target.setRetries(newRetries)
                }
            }
            val builder6: AdQualityData.Builder = this.adQualityDataBuilder
            if (builder6.target.getEventCount() > 0) {
                val builder7: AdQualityData.Builder = this.adQualityDataBuilder
                val lastEventTime: Long =
                    CollectionUtils.last(
                        Collections.unmodifiableList(builder7.target.getEvents())
                    ) as Long
                // Example: now 20000 and last event 18500 add 1500 to totalTime.
                val now3: Long = now - lastEventTime
                val builder8: AdQualityData.Builder = this.adQualityDataBuilder
                val totalTime: Long = builder8.target.getTotalTime() + now3
                builder8.prepareWrite()
                builder8.target.setTotalTime(totalTime)
            }
            val builder9: AdQualityData.Builder = this.adQualityDataBuilder
            builder9.prepareWrite()
            builder9.target.setResumeTime(now)
        }
    }

    /**
     * Stops recording, sets the final duration and report time, then stores the snapshot under its
     * message key. Only a second call after startSession does nothing.
     */
    suspend fun reportDuration() {
        this.timestampMutex.withLock {
            if (!this.isRecording) return
            this.isRecording = false
        }
        val endTime: Long = System.currentTimeMillis()
        val quality: AdQualityData = this.timestampMutex.withLock {
            val builder: AdQualityData.Builder = this.adQualityDataBuilder
            val duration: Long =
                (endTime - builder.target.getStartTime()) - this.adQualityDataBuilder.target.getTotalTime()
            builder.prepareWrite()
            builder.target.setDuration(duration)
            val builder2: AdQualityData.Builder = this.adQualityDataBuilder
            builder2.prepareWrite()
            builder2.target.setReportTime(endTime)
            val builder3: AdQualityData.Builder = this.adQualityDataBuilder
            builder3.build()
        }
        sendReport()
        // The stored entry is removed only when report returns true. Otherwise it stays for
        // sendSessionReports to deliver later.
        if (this.reporter.report(quality)) {
            val message: String = quality.message()
            sendMessage(message)
        }
    }

    /**
     * Works like reportDuration, but sets endTime and calls reset on the builder before building.
     * The reported data therefore reflects whatever state reset leaves.
     */
    suspend fun reportAndReset() {
        this.timestampMutex.withLock {
            if (!this.isRecording) return
            this.isRecording = false
        }
        val now: Long = System.currentTimeMillis()
        val data: AdQualityData = this.timestampMutex.withLock {
            val builder: AdQualityData.Builder = this.adQualityDataBuilder
            val duration: Long =
                (now - builder.target.getStartTime()) - this.adQualityDataBuilder.target.getTotalTime()
            builder.prepareWrite()
            builder.target.setDuration(duration)
            val builder2: AdQualityData.Builder = this.adQualityDataBuilder
            builder2.prepareWrite()
            builder2.target.setEndTime(now)
            val builder3: AdQualityData.Builder = this.adQualityDataBuilder
            builder3.prepareWrite()
            builder3.target.reset()
            val builder4: AdQualityData.Builder = this.adQualityDataBuilder
            builder4.build()
        }
        sendReport()
        if (this.reporter.report(data)) {
            val message: String = data.message()
            sendMessage(message)
        }
    }

    /**
     * Only sets the timestamp field; it needs no recording or pause state.
     */
    suspend fun recordTimestamp() {
        val now: Long = System.currentTimeMillis()
        this.timestampMutex.withLock {
            val builder: AdQualityData.Builder = this.adQualityDataBuilder
            builder.prepareWrite()
            builder.target.setTimestamp(now)
        }
    }

    /**
     * Replaces the store's contents with a copy that has no entries.
     */
    suspend fun fetchData() {
        this.eventMutex.withLock {
            this.dataSource.fetch { store -> store.toBuilder().clearEntries().build() }
        }
    }

    /**
     * Computes duration the same way as the report methods: the time since start, minus the
     * accumulated total time.
     */
    suspend fun updateElapsed(timestamp: Long) {
        this.timestampMutex.withLock {
            val builder: AdQualityData.Builder = this.adQualityDataBuilder
            val elapsedTime: Long =
                (timestamp - builder.target.getStartTime()) - this.adQualityDataBuilder.target.getTotalTime()
            builder.prepareWrite()
            builder.target.setDuration(elapsedTime)
        }
    }

    /**
     * Snapshots the builder under timestampMutex, then writes the snapshot under eventMutex, so
     * the two locks are never held together. An entry with the same message key is overwritten.
     */
    suspend fun sendReport() {
        val data: AdQualityData = this.timestampMutex.withLock {
            val builder: AdQualityData.Builder = this.adQualityDataBuilder
            builder.build()
        }
        this.eventMutex.withLock {
            this.dataSource.fetch { store ->
                store.toBuilder().putEntries(data.message(), data).build()
            }
        }
    }

    /**
     * Removes the entry keyed by message. The store is left unchanged when no entry has that key.
     */
    suspend fun sendMessage(message: String) {
        this.eventMutex.withLock {
            this.dataSource.fetch { store -> store.toBuilder().removeEntries(message).build() }
        }
    }
}
