package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class NamedThreadFactoryTest {

    @Test
    public void namesEveryThreadItMakes() throws Exception {
        NamedThreadFactory factory = new NamedThreadFactory("worker");
        CountDownLatch ran = new CountDownLatch(2);

        Thread first = factory.newThread(ran::countDown);
        Thread second = factory.newThread(ran::countDown);
        first.start();
        second.start();

        assertEquals("worker", first.getName());
        assertEquals("worker", second.getName());
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
