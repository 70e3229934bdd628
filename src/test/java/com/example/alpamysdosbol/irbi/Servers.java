package com.example.alpamysdosbol.irbi;

import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.BackendlessServer;

/**
 * The stand-in Backendless server and a GreenMail SMTP server on loopback, started once; the app's
 * settings point at them.
 */
final class Servers {
    static final BackendlessServer BACKEND = startBackend();
    static final GreenMail MAIL = startMail();

    private Servers() {
    }

    private static BackendlessServer startBackend() {
        try {
            BackendlessServer server = new BackendlessServer("stubs/backendless/seed.json");
            System.setProperty("backendless.url", server.start());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static GreenMail startMail() {
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        mail.start();
        mail.setUser("sender@mail.example", "YOUR_EMAIL_PASSWORD");
        System.setProperty("mail.smtp.user", "sender@mail.example");
        System.setProperty("mail.smtp.password", "YOUR_EMAIL_PASSWORD");
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
        return mail;
    }

    /** The number of rows the stand-in server holds in a table, 0 before the table exists. */
    static int rows(String table) {
        List<Map<String, Object>> rows = BACKEND.tables().get(table);
        return rows == null ? 0 : rows.size();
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
