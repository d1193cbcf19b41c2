/*
 * Feeds a FilePortal two locked requests on one key and three unlocked requests on other keys. It
 * checks that every request runs, that the locked pair never overlaps, and that the observer hears
 * of each request. It then shuts the portal down and checks that its worker threads end and that a
 * request added afterwards never runs.
 */
package com.misator.common.util.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** J18: the portal's workers run the requests, one locked request per key at a time. */
public class FilePortalTest {

    @Test
    public void requestsRunAndLockedKeysRunOneAfterTheOther() throws Exception {
        List<Object> done = new CopyOnWriteArrayList<>();
        // Called once for each finished request, because a worker notifies its observers after
        // process() returns.
        FilePortal portal = new FilePortal((o, request) -> done.add(request));
        AtomicInteger inside = new AtomicInteger();
        AtomicInteger overlaps = new AtomicInteger();
        CountDownLatch finished = new CountDownLatch(5);
        // inside counts locked bodies running at once. Any value above 1 means the two requests on
        // the same key overlapped.
        Runnable locked = () -> {
            if (inside.incrementAndGet() > 1) overlaps.incrementAndGet();
            sleep(150);
            inside.decrementAndGet();
            finished.countDown();
        };
        portal.addFileRequest(new FileRequest("scores.csv", true, locked));
        portal.addFileRequest(new FileRequest("scores.csv", true, locked));
        for (int i = 0; i < 3; i++) {
            portal.addFileRequest(new FileRequest("other" + i, false, finished::countDown));
        }
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertEquals(0, overlaps.get());
        // The latch is counted down inside the work, before the observer is notified, so done can
        // lag behind it briefly.
        Thread.sleep(100);
        assertEquals(5, done.size());

        int before = Thread.activeCount();
        portal.shutdown();
        // Gives each worker time to leave its 500 ms wait and see that it is dead.
        Thread.sleep(1500);
        // Expects at least ten fewer live threads, which assumes the portal started at least ten
        // workers.
        assertTrue(Thread.activeCount() <= before - 10);
        CountDownLatch never = new CountDownLatch(1);
        portal.addFileRequest(new FileRequest("late", false, never::countDown));
        // A request added after shutdown must not run within 300 ms.
        assertFalse(never.await(300, TimeUnit.MILLISECONDS));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
