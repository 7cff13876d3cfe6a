/*
 * Starts a clock at 1000 ms with a delay of 10 and stops it from its own listener on the third
 * firing, expecting 1000 + 3 × 10 = 1030.
 */
package at.ac.tuwien.cs.ztimeview.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ClockTest {

    @Test
    public void advancesByItsDelayOnEachFiring() throws Exception {
        Clock clock = new Clock(new Date(1000), 10);
        CountDownLatch fired = new CountDownLatch(3);
        clock.addActionListener(e -> {
            fired.countDown();
            if (fired.getCount() == 0) {
                clock.stop();
            }
        });
        clock.start();
        assertTrue(fired.await(10, TimeUnit.SECONDS));
        // An empty task through invokeAndWait lets the Swing event thread finish what is already
        // queued before the time is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(new Date(1030), clock.getTime());
    }
}
