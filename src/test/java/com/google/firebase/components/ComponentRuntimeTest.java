/*
 * Tests ComponentRuntime with a small set of interfaces: components register under one or more
 * interfaces, may require or optionally use other interfaces, and may be eager. Each test builds a
 * runtime, requests interface classes, and compares the results with the created log that the
 * factories append to. ownQueue serves as an executor that only stores tasks, so a test runs them
 * when it chooses.
 */
package com.google.firebase.components;

import com.google.firebase.c.a_2;
import com.google.firebase.c.b_2;
import com.google.firebase.c.c_2;
import com.google.firebase.c.d;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ComponentRuntimeTest {
    interface Engine {}
    interface Motor extends Engine {}
    interface Car {}
    static class V8 implements Motor {}

    private final List<String> created = new ArrayList<>();
    private final List<Runnable> ownQueue = new ArrayList<>();

    private static ComponentRuntime runtime(Executor executor, List<Component<?>> fromRegistrar, Component<?>... more) {
        // The registrar is a lambda that returns the prepared list. Runnable::run as the executor
        // runs every task on the calling thread.
        return new ComponentRuntime(executor, Collections.singletonList(() -> fromRegistrar), more);
    }

    private Component<Motor> engine() {
        // Registered under both Motor and Engine, so the test can expect the same V8 for either
        // interface.
        return Component.builder(Motor.class, Engine.class).factory(c -> {
            created.add("engine");
            return new V8();
        }).build();
    }

    @Test
    public void aComponentIsOneInstanceUnderEachInterface() {
        ComponentRuntime runtime = runtime(Runnable::run, Collections.singletonList(engine()));

        Object engine = runtime.a(Engine.class);
        assertTrue(engine instanceof V8);
        assertSame(engine, runtime.a(Motor.class));
        assertEquals(Arrays.asList("engine"), created);
        // The test expects null, not an exception, for Car, which no component here provides.
        assertNull(runtime.a(Car.class));
    }

    @Test
    public void dependenciesAreProvidedInAnyOrderAndRequiredOnesMustExist() {
        Component<Car> car = Component.builder(Car.class).add(Dependency.required(Engine.class))
                .factory(c -> {
                    Object engine = c.a(Engine.class);
                    return new Car() {
                        @Override
                        public String toString() {
                            return "car with " + engine.getClass().getSimpleName();
                        }
                    };
                }).build();

        // car comes from the registrar list while engine is passed separately, yet car's required
        // dependency is still met.
        ComponentRuntime runtime = runtime(Runnable::run, Collections.singletonList(car), engine());
        assertEquals("car with V8", runtime.a(Car.class).toString());

        try {
            // Without an Engine component, building the runtime must already throw, and the thrown
            // q must name the missing interface.
            runtime(Runnable::run, Collections.singletonList(car));
            fail();
        } catch (q expected) {
            assertTrue(expected.getMessage().contains(Engine.class.getName()));
        }
        Component<Car> optional = Component.builder(Car.class).add(Dependency.optional(Engine.class))
                .factory(c -> new Car() {}).build();
        // An optional dependency may be missing: the runtime still builds and Car is still
        // produced.
        assertNotNull(runtime(Runnable::run, Collections.singletonList(optional)).a(Car.class));
    }

    @Test
    public void eagerComponentsAreCreatedOnInitialisation() {
        Component<Engine> always = Component.builder(Engine.class).alwaysEager()
                .factory(c -> { created.add("always"); return new V8(); }).build();
        Component<Motor> inDefaultApp = Component.builder(Motor.class).eagerInDefaultApp()
                .factory(c -> { created.add("default app"); return new V8(); }).build();
        Component<Car> lazy = Component.builder(Car.class)
                .factory(c -> { created.add("lazy"); return new Car() {}; }).build();

        // With false, only the alwaysEager factory runs; true adds the eagerInDefaultApp one; the
        // lazy one runs in neither case.
        runtime(Runnable::run, Arrays.asList(always, inDefaultApp, lazy)).initializeEagerComponents(false);
        assertEquals(Arrays.asList("always"), created);

        created.clear();
        runtime(Runnable::run, Arrays.asList(always, inDefaultApp, lazy)).initializeEagerComponents(true);
        assertEquals(Arrays.asList("always", "default app"), created);
    }

    @Test
    public void theBusDeliversExactTypesOnTheirExecutorsAfterInitialisation() {
        ComponentRuntime runtime = runtime(Runnable::run, Collections.<Component<?>>emptyList());
        EventBus bus = runtime.a(EventBus.class);
        assertSame(bus, runtime.a(c_2.class));
        assertSame(bus, runtime.a(d.class));

        List<Object> received = new ArrayList<>();
        b_2<String> handler = event -> received.add(event.b());
        bus.a(String.class, handler);
        // This handler's executor is ownQueue::add, so its delivery waits in ownQueue until the
        // test runs it.
        bus.a(Integer.class, ownQueue::add, (b_2<Integer>) event -> received.add(event.b()));

        bus.a(new a_2<>(String.class, "early"));
        // An event published before initializeEagerComponents is held back and delivered only once
        // that call runs.
        assertTrue(received.isEmpty());
        runtime.initializeEagerComponents(false);
        assertEquals(Arrays.asList("early"), received);

        bus.a(new a_2<>(Integer.class, 7));
        // An Object event carrying a String must not reach the String handler, because delivery
        // goes by exact type.
        bus.a(new a_2<>(Object.class, "not a string"));
        assertEquals(Arrays.asList("early"), received);
        ownQueue.forEach(Runnable::run);
        assertEquals(Arrays.asList("early", 7), received);

        // A second initialisation must not deliver the held-back event again.
        runtime.initializeEagerComponents(false);
        assertEquals(Arrays.asList("early", 7), received);
    }
}
