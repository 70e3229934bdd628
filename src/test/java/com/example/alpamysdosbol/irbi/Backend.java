package com.example.alpamysdosbol.irbi;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.BackendlessServer;

/** The stand-in Backendless server for the tests, started once; MainActivity is pointed at it. */
final class Backend {
    static final BackendlessServer SERVER = start();

    private Backend() {
    }

    private static BackendlessServer start() {
        try {
            BackendlessServer server = new BackendlessServer("stubs/backendless/seed.json");
            System.setProperty("backendless.url", server.start());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
