package ru.brironor.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brironor.stubs.StandInServer;

/**
 * The client's PacketChannel (framing, AES, zlib, re-key) against the stand-in over loopback:
 * login, status, table and a spin paid by the table's paytable for the bet sent.
 * (GameClient itself joins this exchange once it is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class StandInExchangeTest {
    private final BlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();
    private final PacketChannel channel = new PacketChannel();

    private byte[] request(int cmd, byte[] payload) throws Exception {
        synchronized (channel) {
            channel.send((short) cmd, payload, FrameType.pfRequest, (byte) 0);
        }
        byte[] pending = null;
        while (true) {
            Object[] f = frames.poll(10, TimeUnit.SECONDS);
            assertTrue("no answer to " + cmd, f != null);
            if (f[1] == FrameType.pfRequest) {          // 14/15/16 from the server: ack, 14 re-keys
                byte[] d = (byte[]) f[2];
                synchronized (channel) {
                    channel.send((Short) f[0], new byte[0], FrameType.pfReply, (Byte) f[3]);
                    if ((Short) f[0] == 14) {     // as GameClient: deferred while a reply is awaited
                        pending = new byte[16];
                        System.arraycopy(d, 1, pending, 0, 16);
                        if (channel.state != SendState.psSending) {
                            channel.deriveKey(pending);
                            pending = null;
                        }
                    }
                }
            } else if ((Short) f[0] == cmd) {
                if (pending != null)
                    synchronized (channel) { channel.deriveKey(pending); }
                return (byte[]) f[2];
            }
        }
    }

    private static int readInt(byte[] b, int off) {
        return ByteCodec.readInt(b, off, false);
    }

    @Test
    public void loginStatusAndSpinPaidByThePaytable() throws Exception {
        StandInServer server = new StandInServer("127.0.0.1", 0, 0, "files/", null);
        server.start();
        Socket socket = new Socket("127.0.0.1", server.port);
        channel.listener = new PacketListener(channel) {
            public void onTimeout(Object p) { }
            public void onFrameSent(Object p, short address, byte[] data, FrameType type, byte id, int n) {
                frames.add(new Object[]{address, type, data, id});
            }
            public void onFrameReceived(Object p, byte[] raw, short a, byte[] d, FrameType t, byte id, int n) {
                try { socket.getOutputStream().write(raw); } catch (Exception e) { throw new RuntimeException(e); }
            }
        };
        Thread reader = new Thread(() -> {
            try {
                InputStream in = socket.getInputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    byte[] chunk = java.util.Arrays.copyOf(buf, n);
                    synchronized (channel) { channel.receive(chunk); }
                }
            } catch (Exception ignored) { }
        });
        reader.setDaemon(true);
        reader.start();

        ByteArrayOutputStream session = new ByteArrayOutputStream();
        byte[] token = HashUtil.md5Hex("1.0".getBytes()).getBytes();
        session.write(token.length);
        session.write(token);
        session.write(16);
        session.write(channel.regenerateMask());
        session.write(new byte[]{1, 0});
        session.write(new byte[100]);
        assertEquals(1, request(0, session.toByteArray())[0]);

        byte[] status = request(40, new byte[0]);
        int j = 0;                                   // game 1 (Coctail) is offered: bit 1 of byte 0
        assertEquals(2, (status[102 + j] ^ j ^ (byte) ((~j) << 4)) & 2);

        byte[] user = request(1, new byte[46 + 33 + 33 + 8 + 4 + 64]);
        int balance = readInt(user, 259);

        byte[] table = request(3, new byte[4 + 4 + 4 + 1 + 40 * 51 + 4 + 4 + 4 + 1 + 4 + 4 + 1]);
        int[][] pays = new int[256][6];
        for (int e = 0, n = readInt(table, 991); e < n; e++)
            pays[readInt(table, 995 + e * 14)][readInt(table, 999 + e * 14)] = readInt(table, 1003 + e * 14);
        int lines = readInt(table, 2799);

        byte[] bet = new byte[12];                    // lineBet 2, 9 lines, denomination index 6 (100 per unit)
        System.arraycopy(ByteCodec.intToBytes(2, false), 0, bet, 0, 4);
        System.arraycopy(ByteCodec.intToBytes(lines, false), 0, bet, 4, 4);
        System.arraycopy(ByteCodec.intToBytes(6, false), 0, bet, 8, 4);
        byte[] spin = request(2, bet);
        int win = 0;
        for (int l = 0; l < lines; l++) {
            int[] row = new int[5];
            for (int r = 0; r < 5; r++) row[r] = readInt(table, 2803 + (l * 5 + r) * 4);
            int sym = spin[2066 + row[0] * 5], k = 1;
            while (k < 5 && spin[2066 + row[k] * 5 + k] == sym) k++;
            win += pays[sym][k] * 2 * 100;
        }
        assertEquals(2 * lines * 100, readInt(spin, 2280));
        assertEquals(balance + win - 2 * lines * 100, readInt(spin, 2276));
        socket.close();
        server.stop();
    }
}
