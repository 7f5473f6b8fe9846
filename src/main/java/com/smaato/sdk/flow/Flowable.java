package com.smaato.sdk.flow;

import com.smaato.sdk.core.network.Preconditions;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A Flowable is a {@code Publisher} but with
 * several instance intermediate operators available to this type.
 *
 * @param <T> the value type
 */
public abstract class Flowable<T> implements Publisher<T> {

    // --------------------------------------------------------------------------------------------------------------
    // Factory methods
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Constructs a Flowable that, for each Subscriber, passes an {@link Emitter} wrapping that
     * Subscriber to the given {@code onSubscribe} callback. Emitted values are buffered and
     * delivered to the Subscriber as it requests them.
     * <p>
     * If {@code onSubscribe} throws, the error is emitted via {@code onError}.
     *
     * @param <T>         the element type of the generated Flowable
     * @param onSubscribe the consumer called when an Subscriber subscribes
     * @return the new Flowable instance
     */
    public static <T> Flowable<T> create(Consumer<Emitter<? super T>> onSubscribe) {
        Preconditions.requireNonNull(onSubscribe, "source is null");
        // The source runs once per subscriber, each time with a new emitter.
        return new EmitterPublisher<>(onSubscribe);
    }

    /**
     * Returns a Flowable which calls the given {@code action} for each Subscriber
     * and emits the {@link Throwable} it throws or completes normally.
     * <p>
     * No objects are emitted, {@link Subscriber#onNext(Object)} is never called.
     *
     * @param <T>    the value type
     * @param action the action to run for each subscriber
     * @return the new Flowable instance
     */
    public static <T> Flowable<T> fromRunnable(final Runnable action) {
        Preconditions.requireNonNull(action, "action is null");
        return new RunnablePublisher<>(action);
    }

    /**
     * Constructs a Flowable that emits the item produced by the
     * {@code producer} function and then completes normally.
     * <p>
     * If the {@code producer} throws a {@link Throwable}, the Throwable will be emitted via {@code onError}.
     * If it returns {@code null}, the Flowable completes without emitting an item.
     *
     * @param <T>      the value type
     * @param producer the producer to call for each individual Subscriber to return the value or null to emit nothing
     * @return the new Flowable instance
     */
    public static <T> Flowable<T> fromCallable(final Callable<T> producer) {
        Preconditions.requireNonNull(producer, "producer is null");
        // A null result from the producer completes the stream without a value.
        return new CallablePublisher<>(producer);
    }

    /**
     * Constructs a Flowable that calls the given {@code producer} function for each individual Subscriber
     * and emits the value generated via the {@code producer}
     * <p>
     * If the {@code producer} function throws or produces {@code null},
     * the exception is emitted via {@code onError}.
     *
     * @param <T>      the value type
     * @param producer the producer called when an individual subscriber subscribes
     * @return the new Flowable instance
     */
    public static <T> Flowable<T> defer(final Callable<T> producer) {
        Preconditions.requireNonNull(producer, "producer is null");
        // Unlike fromCallable, a null result from the producer ends the stream with a
        // NullPointerException.
        return new FromCallablePublisher<>(producer);
    }

    /**
     * NullPointerException is rethrown to the caller; other non-fatal throwables from
     * subscribeActual go to the subscriber's onError, after throwIfFatal.
     */
    @Override
    public final void subscribe(Subscriber<? super T> s) {
        Preconditions.requireNonNull(s, "subscriber is null");
        try {
            subscribeActual(s);
        } catch (final NullPointerException ex) {
            throw ex;
        } catch (final Throwable ex) {
            Exceptions.throwIfFatal(ex);
            s.onError(ex);
        }
    }

    /**
     * Subclasses put their subscription logic here; it is reached through subscribe, which has
     * already rejected a null subscriber.
     */
    public abstract void subscribeActual(Subscriber<? super T> s);

    /**
     * Returns a Flowable instance combining this Flowable with the one produced by {@code next}.
     *
     * @param next a producer of the next {@link Flowable}
     * @return the new Flowable instance
     */
    public Flowable<T> thenDefer(Callable<? extends Flowable<? extends T>> next) {
        Preconditions.requireNonNull(next, "producer is null");
        return new DeferredPublisher<>(this, next);
    }

    /**
     * Calls the given consumer with each value emitted by this Flowable
     * before passing the value downstream.
     *
     * @param onNext the action called with each item emitted by this Flowable
     * @return the new Flowable instance
     */
    public Flowable<T> doOnNext(Consumer<T> onNext) {
        Preconditions.requireNonNull(onNext, "onNext is null");
        // The error and completion actions are the shared no-ops, so only onNext gains a side
        // effect; the raw cast lets the shared empty consumer stand in for Consumer<Throwable>.
        return new DoOnEachPublisher<>(this, onNext, (Consumer) FunctionUtils.EMPTY_CONSUMER, FunctionUtils.EMPTY_RUNNABLE);
    }

    /**
     * Returns a Flowable instance that subscribes to this Flowable on the given {@link Executor}.
     *
     * @param executor The {@link Executor} to subscribe on
     * @return The new Flowable instance
     */
    public Flowable<T> subscribeOn(Executor executor) {
        Preconditions.requireNonNull(executor, "executor is null");
        return new SubscribeOnPublisher<>(this, executor);
    }

    /**
     * Transform each value emitted by this Flowable into another Publisher and emit the values of
     * these Publishers into the same sequence, in the order in which the Publishers were mapped.
     * <p>
     * Errors from any of the mapped Publishers or this failing will propagate as is.
     * Cancellation on this will cancel all mapped Publisher instances too.
     * <p>
     * The Publisher from every value is subscribed eagerly.
     *
     * @param <U>    the value type of the mapped Publishers
     * @param mapper the mapper receiving values from this Flowable returning Publisher instances to pull values from
     * @return the new Flowable instance
     */
    public <U> Flowable<U> flatMap(Function<? super T, ? extends Publisher<? extends U>> mapper) {
        Preconditions.requireNonNull(mapper, "mapper is null");
        // Each inner Publisher is subscribed as soon as its value is mapped; its values are still
        // emitted in mapping order.
        return new FlatMapPublisher<>(this, mapper);
    }

    /**
     * Subscribes to this Flowable instance with the given 'onNext' and 'onError' {@link Consumer}s.
     * <p>
     * If 'onNext' throws an exception, the upstream is cancelled and the exception is passed to 'onError'.
     *
     * @param onNext a {@link Consumer} receiving the main events.
     * @param onError a {@link Consumer} receiving the error events.
     */
    public void subscribe(Consumer<T> onNext, Consumer<Throwable> onError) {
        // Completion is ignored because onComplete is the shared empty runnable.
        Runnable onComplete = FunctionUtils.EMPTY_RUNNABLE;
        Preconditions.requireNonNull(onNext, "onNext is null");
        Preconditions.requireNonNull(onError, "onError is null");
        Preconditions.requireNonNull(onComplete, "onComplete is null");
        // The subscription callback is SubscriptionHelper.EMPTY_CONSUMER, so no caller code
        // receives the Subscription.
        subscribe(new CallbackSubscriber<>(SubscriptionHelper.EMPTY_CONSUMER, onNext, onError, onComplete));
    }

    /**
     * The emitter handed to the source of {@link #create(Consumer)}.
     *
     * @param <T> the emitted type
     */
    public interface Emitter<T> {
        void onNext(T value);

        void onError(Throwable error);

        void onComplete();
    }

    /**
     * Provides I/O and computation Executors.
     */
    public interface ExecutorProvider {

        /**
         * Executor meant for blocking I/O work.
         */
        Executor ioExecutor();

        /**
         * Executor meant for CPU-bound work.
         */
        Executor computationExecutor();

        /**
         * Names threads from a shared counter, so a factory named "io" yields "io-1", "io-2" and
         * so on.
         */
        class NamedThreadFactory implements ThreadFactory {
            public final AtomicInteger counter = new AtomicInteger();
            public final String name;
            public final int priority;

            public NamedThreadFactory(String name, int priority) {
                // A null name is rejected here, before any thread is created.
                Preconditions.requireNonNull(name, null);
                this.name = name;
                this.priority = priority;
            }

            @Override
            public Thread newThread(Runnable target) {
                Thread thread = new Thread(target);
                // incrementAndGet starts at 1 and is atomic, so concurrent calls never share a
                // number.
                thread.setName(name + "-" + counter.incrementAndGet());
                // Thread.setPriority throws IllegalArgumentException for values outside
                // Thread.MIN_PRIORITY..Thread.MAX_PRIORITY (1..10), so a bad priority only fails
                // here, not in the constructor.
                thread.setPriority(priority);
                // Daemon threads do not keep the JVM alive once other threads have finished.
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
