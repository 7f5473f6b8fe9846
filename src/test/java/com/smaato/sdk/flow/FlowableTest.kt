/*
 * Drives Flowable pipelines into a Recorder that logs every signal in order: values as themselves,
 * errors by their message, and completion as "done". Each test sets demand by hand through the
 * captured Subscription, so each list shows exactly what a request released.
 */
package com.smaato.sdk.flow

import org.junit.Assert.assertEquals
import org.junit.Test

class FlowableTest {
    private class Recorder<T> : Subscriber<T> {
        val events = ArrayList<Any?>()
        lateinit var subscription: Subscription
        override fun onSubscribe(subscription: Subscription) { this.subscription = subscription }
        override fun onNext(value: T) { events.add(value) }
        override fun onError(error: Throwable) { events.add(error.message) }
        override fun onComplete() { events.add("done") }
    }

    @Test
    fun pipelineDeliversValuesOnlyAsRequested() {
        val recorder = Recorder<Int>()
        Flowable.create<Int> { e -> e.onNext(1); e.onNext(2); e.onNext(3); e.onComplete() }
            .flatMap { v -> Flowable.fromCallable { v * 10 } }
            .thenDefer { Flowable.fromCallable { 99 } }
            .subscribe(recorder)
        // Nothing flows at subscribe time, because the values wait for demand.
        assertEquals(emptyList<Any>(), recorder.events)
        recorder.subscription.request(2)
        // Two values are requested and two are delivered, each mapped through flatMap: 1 becomes
        // 10 and 2 becomes 20.
        assertEquals(listOf<Any>(10, 20), recorder.events)
        recorder.subscription.request(10)
        // The deferred flowable starts only after the upstream completes, so 99 follows 30 and
        // completion comes last.
        assertEquals(listOf<Any>(10, 20, 30, 99, "done"), recorder.events)
    }

    @Test
    fun callableFlatMapDeliversItsValueThenCompletes() {
        val recorder = Recorder<Int>()
        Flowable.fromCallable { 2 }.flatMap { x -> Flowable.fromCallable { x * 10 } }.subscribe(recorder)
        // A request of one is enough to get both the value 20 and completion, since completion
        // needs no demand.
        recorder.subscription.request(1)
        assertEquals(listOf<Any>(20, "done"), recorder.events)
    }

    @Test
    fun mapperErrorEndsTheStreamAndCancelStopsIt() {
        val failing = Recorder<Int>()
        Flowable.create<Int> { e -> e.onNext(1); e.onNext(2) }
            .flatMap<Int> { throw IllegalStateException("boom") }
            .subscribe(failing)
        failing.subscription.request(5)
        // The mapper throws on the first value, so the stream ends with that error and 2 is never
        // delivered.
        assertEquals(listOf<Any?>("boom"), failing.events)

        // A source that throws after pushing values ends after those values are requested.
        val throwing = Recorder<Int>()
        Flowable.create<Int> { e -> e.onNext(1); throw IllegalStateException("late") }.subscribe(throwing)
        throwing.subscription.request(5)
        assertEquals(listOf<Any?>(1, "late"), throwing.events)

        val cancelled = Recorder<Int>()
        Flowable.create<Int> { e -> e.onNext(1); e.onNext(2); e.onComplete() }.subscribe(cancelled)
        cancelled.subscription.cancel()
        cancelled.subscription.request(5)
        // Cancelling before any request gives no values and no completion, even when demand is
        // added afterwards.
        assertEquals(emptyList<Any>(), cancelled.events)
    }

    @Test
    fun observeOnDeliversNoMoreThanRequested() {
        val recorder = Recorder<Int>()
        // The inline Executor makes delivery synchronous, so each assertion can follow its call
        // directly, and the upstream subscription ignores requests.
        val observer = ExecutorPublisher.ObserveOnSubscriber(recorder, java.util.concurrent.Executor { it.run() })
        observer.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        recorder.subscription.request(2)
        for (value in 1..3) observer.onNext(value)
        // Three values are pushed against a demand of two, so the third is held rather than
        // dropped.
        assertEquals(listOf<Any>(1, 2), recorder.events)
        recorder.subscription.request(1)
        // The new demand of one releases the held value.
        assertEquals(listOf<Any>(1, 2, 3), recorder.events)
    }

    @Test
    fun subscribeWithCallbacksDeliversValuesAndErrors() {
        val events = ArrayList<Any?>()
        Flowable.create<Int> { e -> e.onNext(1); e.onNext(2); e.onNext(3); e.onComplete() }
            .subscribe({ events.add(it) }, { events.add(it.message) })
        Flowable.create<Int> { e -> e.onNext(4); e.onError(IllegalStateException("bad")) }
            .subscribe({ events.add(it) }, { events.add(it.message) })
        Flowable.create<Int> { e -> e.onNext(5); e.onNext(6) }
            .subscribe({ throw IllegalStateException("thrown at $it") }, { events.add(it.message) })
        // Values arrive without any request call, and the error callback gets "bad". When the
        // value callback throws on 5, the error callback receives that exception and 6 is never
        // delivered.
        assertEquals(listOf<Any?>(1, 2, 3, 4, "bad", "thrown at 5"), events)
    }
}
