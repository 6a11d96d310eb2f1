package com.syrinex.app;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in (stubs/server) once before the test run, outside Robolectric's
 * sandbox, and stops it when the run ends. Surefire registers it (pom.xml, listener).
 */
public class BackendRunListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        backend.BackendServer.start();
    }

    @Override
    public void testRunFinished(Result result) {
        backend.BackendServer.stop();
    }
}
