package com.solvodex.app;

import backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Screen;

/**
 * What the job tests share: the backend stand-in started before the application (the app reads its
 * base URL at start), the phone's screen to start the app from its launcher and tap through it, and
 * Koin stopped after each test (each test's application starts it again).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppJobTest {
    protected static BackendServer server;
    protected final Screen screen = new Screen();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start().useForApp();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }
}
