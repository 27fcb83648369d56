package com.mimerel.propertyred;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import stubbackend.StubBackend;

/**
 * The start command (README): the stub backend on 127.0.0.1 (port backend.port, 8686), then the app
 * from its launcher under Robolectric for start.seconds (20), printing each screen that shows with
 * its visible texts, and each toast. The texts in start.taps (comma separated; "@name" is a view
 * id) are tapped in turn as they show, and "@name=text" types the text into that field: by default
 * 同意 in the agreement dialog, then the home title and 幸福小区 in the community picker.
 */
public final class StartApp {

    public static void main(String[] args) throws Exception {
        StubBackend backend = StubBackend.start(Integer.getInteger("backend.port", 8686));
        System.setProperty("propertyred.public_url_prefix", backend.baseUrl());
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("start.taps", "同意,@toolbar_titleinhome,幸福小区").split(",")));
            Screens screens = new Screens().launch();
            String shown = "";
            int toasts = 0;
            for (long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20); System.currentTimeMillis() < end && screens.top() != null; ) {
                screens.step();
                if (screens.top() == null) {
                    break;
                }
                String now = screens.top().getClass().getSimpleName() + " " + screens.texts();
                if (!now.equals(shown)) {
                    System.out.println("[screen] " + now);
                    shown = now;
                }
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
                }
                boolean typed = !taps.isEmpty() && taps.peek().matches("@[^=]+=.*");
                if (!taps.isEmpty() && (typed ? screens.type(taps.peek()) : screens.tap(taps.peek()))) {
                    System.out.println((typed ? "[type] " : "[tap] ") + taps.poll());
                }
            }
            System.out.println("[start] the app closed or the time is up");
        }
    }
}
