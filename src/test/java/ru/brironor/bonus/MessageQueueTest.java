/*
 * Checks that messages sent through MessageHandler subclasses wait in their shared MessageQueue
 * until dispatch(), and then reach only their own sender in posting order. Also checks that
 * ChecksumCalculator gives the same value as java.util.zip.Adler32.
 */
package ru.brironor.bonus;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.Adler32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game thread's ticker and the frame checksum, which every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class MessageQueueTest {

    /**
     * Records each message's what code in arrival order.
     */
    private static class Recorder extends MessageHandler {
        final List<Integer> seen = new ArrayList<>();

        Recorder(MessageQueue q) {
            super(q);
        }

        @Override
        public void handle(Message msg) {
            seen.add(msg.what);
        }
    }

    @Test
    public void postedMessagesWaitForDispatchAndReachTheirOwnHandlerInOrder() {
        MessageQueue queue = new MessageQueue();
        Recorder first = new Recorder(queue);
        Recorder second = new Recorder(queue);
        first.sendMessage(Message.obtain(null, 1));
        second.sendMessage(Message.obtain(null, 2));
        first.sendMessage(Message.obtain(null, 3));
        assertEquals(0, first.seen.size());
        queue.dispatch();
        assertEquals(List.of(1, 3), first.seen);
        assertEquals(List.of(2), second.seen);
        // The first dispatch emptied the queue, so a second one delivers nothing.
        queue.dispatch();
        assertEquals(List.of(1, 3), first.seen);
    }

    @Test
    public void checksumIsAdler32OverLongInput() {
        // (byte)(i * 31 + 7) wraps through the full byte range, so bytes above 127 are included.
        // 19990 bytes from offset 3 are long enough that the running sums must be reduced more
        // than once. The seed 1 passed below is Adler-32's starting value.
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        Adler32 expected = new Adler32();
        expected.update(data, 3, 19990);
        assertEquals(expected.getValue(), new ChecksumCalculator().updateChecksum(1, data, 3, 19990));
    }
}
