/*
 * Routes events to handlers registered under each event key, running each handler call on the
 * executor given at subscription or on the bus's default one. Until drainPendingEvents is called,
 * published events are only queued; draining switches the bus to direct delivery for good and
 * replays the queue in arrival order. The bus's own lock guards the subscriber map and the queue,
 * while delivery itself happens outside the lock.
 */
package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** A bus for Component events. */
class EventBus implements com.google.firebase.c.c_2, com.google.firebase.c.d {

  private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.c.b_2<Object>, Executor>> subscribers =
      new HashMap<>();
  /**
   * A non-null queue means the bus is still holding events; once set to null it is never reset, so
   * a second drain finds nothing and returns.
   */
  private Queue<com.google.firebase.c.a_2<?>> pendingEvents = new ArrayDeque<>();

  private final Executor executor;

  EventBus(Executor executor) {
    this.executor = executor;
  }

  private synchronized Set<Map.Entry<com.google.firebase.c.b_2<Object>, Executor>> getSubscribersFor(
      com.google.firebase.c.a_2<?> event) {
    ConcurrentHashMap<com.google.firebase.c.b_2<Object>, Executor> handlers = subscribers.get(event.a());

    if (handlers == null) {
      return Collections.emptySet();
    }

    return handlers.entrySet();
  }

  void drainPendingEvents() {
    Queue<com.google.firebase.c.a_2<?>> events = null;
    synchronized (this) {
      if (pendingEvents != null) {
        events = pendingEvents;
        // Swapping the queue out under the lock lets the replay run unlocked, and any event
        // published after this point skips the queue.
        pendingEvents = null;
      }
    }

    if (events != null) {
      for (com.google.firebase.c.a_2<?> event : events) {
        a(event);
      }
    }
  }

  /** Queues the event while pending events are kept, otherwise hands it to every subscriber. */
  public void a(com.google.firebase.c.a_2<?> event) {
    com.google.android.gms.common.internal.Preconditions.checkNotNull(event);
    synchronized (this) {
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }

    // Handlers receive the event through their executors, so the order they run in depends on
    // those executors; with no subscribers the loop does nothing.
    for (Map.Entry<com.google.firebase.c.b_2<Object>, Executor> entry : getSubscribersFor(event)) {
      entry.getValue().execute(() -> entry.getKey().a(event));
    }
  }

  /** Subscribes the handler on the bus's default executor. */
  @Override
  public <T> void a(Class<T> eventClass, com.google.firebase.c.b_2<? super T> handlerInterface) {
    a(eventClass, executor, handlerInterface);
  }

  /** Subscribes the handler to events of the given type, run on the given executor. */
  @Override
  public synchronized <T> void a(
      Class<T> eventType, Executor ex, com.google.firebase.c.b_2<? super T> handler) {
    com.google.android.gms.common.internal.Preconditions.checkNotNull(eventType);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(handler);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(ex);

    if (!subscribers.containsKey(eventType)) {
      subscribers.put(eventType, new ConcurrentHashMap<>());
    }

    ConcurrentHashMap<com.google.firebase.c.b_2<Object>, Executor> handlers = subscribers
            .get(eventType);
    // Subscribing the same handler again only replaces its executor, so it is still called once
    // per event.
    handlers.put((com.google.firebase.c.b_2<Object>) handler, ex);
  }
}
