package ru.brironor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import ru.brironor.bonus.FrameType;
import ru.brironor.bonus.LeDataOutput;
import ru.brironor.bonus.PacketChannel;
import ru.brironor.bonus.PacketListener;

/**
 * Stands in for the game server, its HTTP relay and its download folder (shared/notes/arch.md §3, §4).
 * TCP speaks the client's own framing and encryption through the project's PacketChannel; HTTP
 * answers the relay (host, port, folder), GameLauncher.xml and the .dat archives that
 * ArchivePacker makes from stubs/names.txt. Games offered: stubs/games.txt. Settings (system
 * properties or main's arguments): standin.host (127.0.0.1), standin.port (8643; 0 = free),
 * standin.httpPort (8642; Game.xml's relay), standin.folder (files/), standin.version (accepted
 * client version, any when unset), standin.stubs (the stubs folder), standin.seed (the reel stops'
 * random seed).
 */
public class StandInServer {
    /** Credits per bet unit per denomination index (the client's GameFactory.payouts). */
    static final int[] PAYOUTS = {10000, 5000, 2500, 1000, 500, 200, 100, 50, 20, 10, 5, 2, 1, 1};
    static final int REELS = 5, ROWS = 3, STRIP = 20, LINES = 10, SYMBOLS = 8;
    /**
     * The scatter, also the free-games trigger symbol the table sends (CardGame's stage, scatterSymbol
     * and bonusSymbol; symbol 0, as the games hook the trigger's animation before the table comes):
     * three or more anywhere give FREE_GAMES free games.
     */
    static final int SCATTER = 0, FREE_GAMES = 5;
    /**
     * The chest: the symbol the table sends as CardGame.reelCount (REELS). On a table with chests
     * (games.txt "chest", PirateGameScreen's ChestBonusScreen) three or more anywhere start the
     * chest bonus (flag Bonus2); its prizes are in total bets, as PirateResources.prizeValues.
     */
    static final int CHEST = REELS;
    static final int[] CHEST_PRIZES = {2, 3, 5, 8, 10, 15, 20, 50};
    /**
     * The barrel: the symbol the table sends as CardGame.rowCount (ROWS). On a chest table barrels on
     * the first three reels or more start the barrel bonus (flag Bonus, three barrels to open: the prize slot's value); each
     * barrel opened holds one of four crystals, paid by the table's bonus pays in total bets.
     */
    static final int BARREL = ROWS;
    static final int[] CRYSTAL_PAYS = {2, 4, 6, 10};

    public final String host;
    public int port;
    public int httpPort;
    public final String folder;
    final String version;
    final Random random = new Random();
    /** The reel stops: standin.seed makes their sequence repeat. */
    final Random stops = new Random(Long.getLong("standin.seed", System.nanoTime()));
    final Map<Integer, String> games = new LinkedHashMap<>();
    /** The games whose tables have the scatter and give free games (games.txt's third column "free"). */
    final java.util.Set<Integer> freeGames = new java.util.HashSet<>();
    /** The games whose free games have the book's expanding symbol (games.txt's third column "book"). */
    final java.util.Set<Integer> bookGames = new java.util.HashSet<>();
    /** The poker games (games.txt's third column "poker"): their rounds are PokerDeal's. */
    final java.util.Set<Integer> pokerGames = new java.util.HashSet<>();
    /** The games whose tables give the chest bonus (games.txt's column "chest"). */
    final java.util.Set<Integer> chestGames = new java.util.HashSet<>();
    /** The line-layer games whose tables give the pick bonus, with its picks (games.txt's third column "bonusN"; LineBonus). */
    final Map<Integer, Integer> bonusGames = new LinkedHashMap<>();
    /** CoctailGame's tables with the wheel bonus (games.txt's third column "wheel", stubs WheelBonus). */
    final java.util.Set<Integer> wheelGames = new java.util.HashSet<>();
    /** FruitCaseGame's tables: a spin that wins is dropped next (games.txt's column "cascade", stubs Cascade). */
    final java.util.Set<Integer> cascadeGames = new java.util.HashSet<>();
    /** The lines of the games whose screens play more than LINES (games.txt's column "linesN"). */
    final Map<Integer, Integer> lineCounts = new java.util.HashMap<>();
    /**
     * The games whose table has the magician (games.txt's column "magic", MagBonusScreen): the symbol
     * the table sends as CardGame.targetSymbol (SCATTER) on reels 2 to 4 makes its whole reel wild,
     * and a spin whose line wins cross such a reel has the MagBonus flag.
     */
    final java.util.Set<Integer> magicGames = new java.util.HashSet<>();
    /** The labels of the games laid out at 800x600 (games.txt's last column "800x600"). */
    final java.util.Set<String> wide = new java.util.HashSet<>();
    /** The games whose tables turn both jackpot counters on (games.txt's column "jackpot"). */
    final java.util.Set<Integer> jackpotGames = new java.util.HashSet<>();
    /**
     * The two jackpot pools (MinMaxInfo's min and max, in the balance's units): each stake taken
     * adds a share to both.
     */
    int pool1 = 100000, pool2 = 500000;
    final Map<String, byte[]> downloads = new LinkedHashMap<>();
    final ArchivePacker packer = new ArchivePacker();
    private ServerSocket tcp;
    private HttpServer http;
    private final List<Session> sessions = new ArrayList<>();

    public StandInServer(String host, int port, int httpPort, String folder, String version) {
        this.host = host;
        this.port = port;
        this.httpPort = httpPort;
        this.folder = folder;
        this.version = version;
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = fromSettings();
        s.start();
        System.out.println("stand-in server on " + s.host + ":" + s.port + ", relay http://" + s.host + ":" + s.httpPort + "/relay");
    }

    public static StandInServer fromSettings() {
        return new StandInServer(System.getProperty("standin.host", "127.0.0.1"),
                Integer.getInteger("standin.port", 8643), Integer.getInteger("standin.httpPort", 8642),
                System.getProperty("standin.folder", "files/"), System.getProperty("standin.version"));
    }

    static String stubsDir() {
        return System.getProperty("standin.stubs", "stubs");
    }

    /** Reads the games list, packs the archives and opens both ports. */
    public void start() throws Exception {
        for (String line : Files.readAllLines(Paths.get(stubsDir(), "games.txt"))) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] p = line.split("\t");
            games.put(Integer.parseInt(p[0]), p[1]);
            if (p.length > 2 && (p[2].equals("free") || p[2].equals("book"))) freeGames.add(Integer.parseInt(p[0]));
            if (p.length > 2 && p[2].equals("book")) bookGames.add(Integer.parseInt(p[0]));
            if (p.length > 2 && p[2].equals("poker")) pokerGames.add(Integer.parseInt(p[0]));
            if (line.contains("\tchest")) chestGames.add(Integer.parseInt(p[0]));
            if (p.length > 2 && p[2].startsWith("bonus")) bonusGames.put(Integer.parseInt(p[0]), Integer.parseInt(p[2].substring(5)));
            if (p.length > 2 && p[2].equals("wheel")) wheelGames.add(Integer.parseInt(p[0]));
            if (p[p.length - 1].equals("800x600")) wide.add(p[1]);
            if (java.util.Arrays.asList(p).contains("jackpot")) jackpotGames.add(Integer.parseInt(p[0]));
            if (java.util.Arrays.asList(p).contains("cascade")) cascadeGames.add(Integer.parseInt(p[0]));
            if (java.util.Arrays.asList(p).contains("magic")) magicGames.add(Integer.parseInt(p[0]));
            for (String column : p) if (column.matches("lines\\d+")) lineCounts.put(Integer.parseInt(p[0]), Integer.parseInt(column.substring(5)));
        }
        Map<String, byte[]> files;
        try (InputStream names = Files.newInputStream(Paths.get(stubsDir(), "names.txt"))) {
            files = ArchivePacker.placeholders(names);
        }
        ArchivePacker.addIcons(files, games.keySet());
        byte[] archive = packer.pack(MessageDigest.getInstance("MD5").digest("stand-in".getBytes()), files);
        downloads.put("common.dat", archive);
        // The deluxe games lay their screens out at 800x600: their background is that size.
        files.put("Graphics\\Back.bmp", ArchivePacker.frame(ArchivePacker.colour("Graphics\\Back.bmp"), 800, 600));
        byte[] wideArchive = wide.isEmpty() ? archive : packer.pack(MessageDigest.getInstance("MD5").digest("stand-in 800x600".getBytes()), files);
        for (String label : games.values())
            downloads.put(label.toLowerCase() + ".dat", wide.contains(label) ? wideArchive : archive);

        InetAddress addr = InetAddress.getByName(host);
        tcp = new ServerSocket(port, 50, addr);
        port = tcp.getLocalPort();
        http = HttpServer.create(new InetSocketAddress(addr, httpPort), 0);
        httpPort = http.getAddress().getPort();
        http.createContext("/", this::serveHttp);
        http.start();
        Thread accept = new Thread(this::acceptLoop, "stand-in accept");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        http.stop(0);
        tcp.close();
        synchronized (sessions) {
            for (Session s : sessions) s.close();
        }
    }

    public String relayUrl() {
        return "http://" + host + ":" + httpPort + "/relay";
    }

    public String folderUrl() {
        return "http://" + host + ":" + httpPort + "/" + folder;
    }

    private void serveHttp(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/relay")) {
            body = (host + "\n" + port + "\n" + folderUrl() + "\n").getBytes(StandardCharsets.US_ASCII);
        } else if (path.startsWith("/" + folder)) {
            String name = path.substring(folder.length() + 1);
            body = name.equals("GameLauncher.xml") ? launcherXml() : downloads.get(name.toLowerCase());
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
        ex.close();
    }

    byte[] launcherXml() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<GameLauncher>\n<Install>\n");
        for (String name : downloads.keySet()) x.append("<File>").append(name).append("</File>\n");
        x.append("</Install>\n<Hash>\n");
        try {
            for (Map.Entry<String, byte[]> d : downloads.entrySet())
                x.append('<').append(d.getKey()).append('>').append(ArchivePacker.hex(MessageDigest.getInstance("MD5").digest(d.getValue())))
                        .append("</").append(d.getKey()).append(">\n");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return x.append("</Hash>\n</GameLauncher>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Session s = new Session(tcp.accept());
                synchronized (sessions) {
                    sessions.add(s);
                }
                Thread t = new Thread(s::run, "stand-in session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A game table of one game type: reel strips, paylines (row per reel) and paytable. */
    static final class Table {
        final int[][] strips = new int[REELS][STRIP];
        final int[][] lines = {{1, 1, 1, 1, 1}, {0, 0, 0, 0, 0}, {2, 2, 2, 2, 2}, {0, 1, 2, 1, 0}, {2, 1, 0, 1, 2},
                {0, 0, 1, 2, 2}, {2, 2, 1, 0, 0}, {1, 0, 0, 0, 1}, {1, 2, 2, 2, 1}, {0, 1, 0, 1, 0},
                {0, 1, 1, 1, 0}, {2, 1, 1, 1, 2}, {1, 0, 1, 2, 1}, {1, 2, 1, 0, 1}, {0, 0, 1, 0, 0},
                {2, 2, 1, 2, 2}, {1, 1, 0, 1, 1}, {1, 1, 2, 1, 1}, {0, 2, 0, 2, 0}, {2, 0, 2, 0, 2}, {0, 2, 2, 2, 0}};
        /** The lines the table has: LINES, or the game's games.txt "linesN". */
        int lineCount = LINES;
        final int[][] pays = new int[SYMBOLS][REELS + 1];
        final boolean free;
        /** Both jackpot counters on; the first shows from a bet of 1, the second from a bet of 5. */
        boolean jackpot;
        boolean chest;
        /** The magician's reels are wild (magicGames). */
        boolean magic;
        /** The wheel bonus of the table, or null. */
        WheelBonus wheel;

        Table(int gameId, boolean free) {
            this.free = free;
            Random r = new Random(gameId);
            // With free games the scatter stands twice on each strip, too far apart to show together.
            for (int[] strip : strips)
                for (int i = 0; i < STRIP; i++) strip[i] = !free ? r.nextInt(SYMBOLS) : i % (STRIP / 2) == 0 ? SCATTER : 1 + r.nextInt(SYMBOLS - 1);
            for (int s = 0; s < SYMBOLS; s++) {
                int base = (SYMBOLS - s) * (4 + r.nextInt(4));
                pays[s][3] = base;
                pays[s][4] = base * 4;
                pays[s][5] = base * 20;
            }
            if (free) pays[SCATTER] = new int[] {0, 0, 0, 2, 10, 50};
        }

        /** Win in bet units per line: symbols of the first reel repeated from the left, 3 or more; scatters pay anywhere instead. */
        int linePay(int[][] grid, int line) {
            return free && grid[lines[line][0]][0] == SCATTER ? 0 : pays[grid[lines[line][0]][0]][lineLength(grid, line)];
        }

        /** How many symbols of the first reel stand in a row from the left on the line (a magician's reel stands for any). */
        int lineLength(int[][] grid, int line) {
            int sym = grid[lines[line][0]][0], count = 1;
            while (count < REELS && (grid[lines[line][count]][count] == sym || magicReel(grid, count))) count++;
            return count;
        }

        /** Reels 2 to 4 with the magician (SCATTER) anywhere on a magic table. */
        boolean magicReel(int[][] grid, int reel) {
            return magic && reel >= 1 && reel <= 3 && (grid[0][reel] == SCATTER || grid[1][reel] == SCATTER || grid[2][reel] == SCATTER);
        }
    }

    /** One client connection: its channel, balance and game state. */
    final class Session {
        final Socket socket;
        final PacketChannel channel = new PacketChannel();
        OutputStream out;
        int balance = Integer.getInteger("standin.balance", 1000000);
        boolean unlimited = Boolean.getBoolean("standin.unlimited");
        long nextFree;
        /** The last spin's win in credits, held until the client takes it (24) or doubles it (132). */
        int lastWin;
        /** The last spin's stake in credits (lines, line bet, denomination): a wheel bonus turn pays in it. */
        int stake;
        /** Free games: left, awarded in the series, and the series' win in bet units. */
        int freeLeft, freeTotal, freeWin;
        Table table;
        /** The book games' expanding symbol, null for other games. */
        BookFeature book;
        PokerDeal poker;
        /** The chest bonus's cards still to open (prize index, or 255 for the empty chest), and its bet in credits. */
        final java.util.ArrayDeque<Integer> chests = new java.util.ArrayDeque<>();
        /** The barrel bonus's cards still to open (crystal, or 255 for the empty barrel). */
        final java.util.ArrayDeque<Integer> barrels = new java.util.ArrayDeque<>();
        int chestBet;
        /** The pick bonus of a "bonus" table (null otherwise): its cards, as the last spin dealt them. */
        LineBonus lineBonus;
        /** The drops of a "cascade" table (null otherwise). */
        Cascade cascade;
        int handshakeId = -1;
        byte[] handshake;
        final java.util.Timer timer = new java.util.Timer(true);

        Session(Socket socket) {
            this.socket = socket;
            channel.listener = new PacketListener(channel) {
                @Override
                public void onTimeout(Object provider) {
                }

                @Override
                public void onFrameSent(Object provider, short address, byte[] data, FrameType type, byte messageType, int numSerial) {
                    try {
                        onFrame(address, data, type, messageType);
                    } catch (IOException e) {
                        close();
                    }
                }

                @Override
                public void onFrameReceived(Object provider, byte[] rawFrame, short address, byte[] data, FrameType type, byte messageType, int numSerial) {
                    try {
                        out.write(rawFrame);
                        out.flush();
                    } catch (IOException e) {
                        close();
                    }
                }
            };
        }

        void run() {
            try {
                out = socket.getOutputStream();
                InputStream in = socket.getInputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    byte[] chunk = new byte[n];
                    System.arraycopy(buf, 0, chunk, 0, n);
                    synchronized (this) {
                        channel.receive(chunk);
                    }
                }
            } catch (IOException ignored) {
            }
            close();
        }

        void close() {
            timer.cancel();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void reply(int cmd, byte messageType, byte[] payload) {
            channel.send((short) cmd, payload, FrameType.pfReply, messageType);
        }

        /** Keep-alive 15 (loader watchdog) or 16 (disconnect timer): c[i] + c[i+8] == 100 + i. */
        synchronized void challenge(int cmd) {
            if (handshakeId >= 0) return;
            byte[] c = new byte[17];
            for (int i = 0; i < 8; i++) {
                c[1 + i] = (byte) random.nextInt(256);
                c[9 + i] = (byte) (100 + i - c[1 + i]);
            }
            channel.send((short) cmd, c, FrameType.pfRequest, (byte) 0);
        }

        /** Request 14: a new key the client applies after its ack; so does the server. */
        synchronized void rekey() {
            handshake = new byte[16];
            random.nextBytes(handshake);
            byte[] p = new byte[18];
            System.arraycopy(handshake, 0, p, 1, 16);
            p[17] = 1;
            channel.send((short) 14, p, FrameType.pfRequest, (byte) 0);
            handshakeId = channel.frameId;
        }

        void onFrame(short cmd, byte[] data, FrameType type, byte id) throws IOException {
            if (type == FrameType.pfReply) {
                if (cmd == 14 && id == handshakeId) {
                    channel.deriveKey(handshake);
                    handshakeId = -1;
                }
                if (cmd == 133) reply(133, id, status(true, "Purchase registered"));
                if (cmd == 6 && data.length > 0 && data[0] == 2 && !chests.isEmpty()) {
                    // A chest opened (BonusSprite2.onPlayEvent): its prize joins the win the client takes.
                    int prize = chests.poll();
                    if (prize != 255) lastWin += CHEST_PRIZES[prize] * chestBet;
                    if (prize == 255) chests.clear();
                }
                if (cmd == 6 && data.length > 0 && data[0] == 1 && !barrels.isEmpty()) {
                    // A barrel opened (BonusSprite2.onPlayResult): its crystal's pay joins the win.
                    int crystal = barrels.poll();
                    if (crystal != 255) lastWin += CRYSTAL_PAYS[crystal] * chestBet;
                }
                if ((cmd == 6 || cmd == 7) && lineBonus != null) lastWin += lineBonus.take(cmd == 6 ? LineBonus.SIMPLE : LineBonus.EXTRA);
                if (cmd == 6 && table != null && table.wheel != null) lastWin += table.wheel.open() * stake;
                if (cmd == 24) {
                    balance += lastWin;
                    lastWin = 0;
                    notices();
                }
                return;
            }
            Buf b = new Buf();
            switch (cmd) {
                case 0: {
                    int len = data[0] & 0xFF;
                    String token = new String(data, 1, len, StandardCharsets.ISO_8859_1);
                    System.arraycopy(data, 2 + len, channel.mask, 0, 16);
                    boolean ok = version == null || token.equalsIgnoreCase(md5Hex(version.getBytes()));
                    b.bool(ok).i8(ok ? 0 : 2).fix("stand-in", 100).fix("Stand-in server", 100).fix("", 16).fix("", 16)
                            .bool(false).i32((int) (System.currentTimeMillis() / 1000)).i32(0).i8(1).i16(port).bool(false).bool(false).zeros(87);
                    reply(0, id, b.bytes());
                    return;
                }
                case 40: {
                    byte[] bits = new byte[32];
                    for (int g : games.keySet()) bits[g / 8] |= 1 << (g % 8);
                    for (int j = 0; j < 32; j++) bits[j] = (byte) (bits[j] ^ j ^ (byte) ((~j) << 4));
                    b.bool(true).fix("", 100).raw(bits);
                    reply(40, id, b.bytes());
                    return;
                }
                case 1: {
                    String name = new String(data, 1, Math.min(data[0] & 0xFF, 45), StandardCharsets.ISO_8859_1);
                    b.bool(true).fix("", 200).i32(0).i64(name.hashCode()).i32(name.hashCode() & 0xFFFF).i32(0).i8(0).i32(6)
                            .fix(name.isEmpty() ? "player" : name, 30).bool(false).i32(balance);
                    for (int d = 0; d < 14; d++) b.i32(d < 13 ? d : -1);
                    b.bool(true).bool(false).i32(1).i32(1).bool(true).bool(unlimited).i64(Math.max(0, (nextFree - System.currentTimeMillis()) / 1000));
                    reply(1, id, b.bytes());
                    notices();
                    rekey();
                    timer.schedule(task(15), 60000, 60000);
                    timer.schedule(task(16), 120000, 120000);
                    return;
                }
                case 8: {
                    byte[] a = new byte[16], s = new byte[16];
                    System.arraycopy(data, 0, a, 0, 16);
                    System.arraycopy(data, 16, s, 0, 16);
                    reply(8, id, packer.derive(a, s));
                    return;
                }
                case 3: {
                    int gameId = readInt(data, 0);
                    table = new Table(gameId, freeGames.contains(gameId));
                    table.lineCount = lineCounts.getOrDefault(gameId, LINES);
                    table.jackpot = jackpotGames.contains(gameId);
                    book = bookGames.contains(gameId) ? new BookFeature() : null;
                    poker = pokerGames.contains(gameId) ? new PokerDeal(gameId == 38, stops) : null;
                    table.chest = chestGames.contains(gameId);
                    // A chest table's barrel bonus needs a barrel on each strip: a strip without one gets one first.
                    for (int[] strip : table.strips) if (table.chest && java.util.Arrays.stream(strip).noneMatch(x -> x == BARREL)) strip[0] = BARREL;
                    table.magic = magicGames.contains(gameId);
                    lineBonus = bonusGames.containsKey(gameId) ? new LineBonus(stops, bonusGames.get(gameId)) : null;
                    if (lineBonus != null) LineBonus.place(table);
                    if (lineBonus != null) lineBonus.lastPayOpensExtra = table.magic;
                    if (wheelGames.contains(gameId)) table.wheel = new WheelBonus(table, gameId);
                    cascade = cascadeGames.contains(gameId) ? new Cascade() : null;
                    reply(3, id, tableState(gameId));
                    notices();
                    return;
                }
                case 2: {
                    // StatsRequest: lineBet, betAmount (lines), paytable (denomination index)
                    int lineBet = readInt(data, 0), lines = readInt(data, 4), den = readInt(data, 8);
                    reply(2, id, poker != null ? poker(lineBet * lines, den, -1) : spin(lineBet, lines, den));
                    notices();
                    return;
                }
                case 104:
                    reply(104, id, poker != null ? poker(poker.bet, poker.den, data[0] & 0x1F) : spin(0, 0, 0));
                    return;
                case 132: {
                    int outcome = random.nextInt(2);
                    lastWin = outcome == 1 ? lastWin * 2 : 0;
                    int flag = Integer.numberOfTrailingZeros(data.length > 0 ? data[0] & 0xFF : 2);
                    reply(132, id, b.i8(outcome).i8(0).i8(flag).i32(0).bytes());
                    notices();
                    return;
                }
                case 125: case 126: case 127:
                    reply(cmd, id, status(true, ""));
                    return;
                case 129:
                    b.i32(0).i32(1).i32(1).fix("stand-in", 20).fix("", 10);
                    for (int i = 0; i < 11; i++) b.i32(0);
                    reply(128, id, b.bytes());
                    return;
                case 134:
                    if (unlimited && balance <= 50000) balance += 100000;
                    reply(134, id, status(unlimited, ""));
                    notices();
                    return;
                case 136: {
                    boolean due = System.currentTimeMillis() >= nextFree;
                    if (due) {
                        balance += 50000;
                        nextFree = System.currentTimeMillis() + 86400000L;
                    }
                    reply(136, id, status(due, due ? "" : "Not yet"));
                    notices();
                    return;
                }
                default:
                    reply(cmd, id, new byte[0]);
            }
        }

        java.util.TimerTask task(int cmd) {
            return new java.util.TimerTask() {
                @Override
                public void run() {
                    challenge(cmd);
                }
            };
        }

        /** Notices: 25 RangeInfo (credit), 124 PlayerInfo (the panel's credits) and 118 MinMaxInfo (the jackpot pools). */
        void notices() throws IOException {
            channel.send((short) 25, new Buf().i32(balance).i32(lastWin).bytes(), FrameType.pfReply, (byte) 0);
            channel.send((short) 124, new Buf().i32(balance).i32(0).fix("", 4).bytes(), FrameType.pfReply, (byte) 0);
            channel.send((short) 118, new Buf().i32(pool1).i32(pool2).bytes(), FrameType.pfReply, (byte) 0);
        }

        byte[] status(boolean ok, String msg) throws IOException {
            return new Buf().bool(ok).fix(msg, 200).i32(0).bytes();
        }

        byte[] tableState(int gameId) throws IOException {
            Buf b = new Buf();
            b.i8(-1).i8(0).i8(0).i32(0).i32(balance);               // TableHeader: no pending outcome
            b.i32(SCATTER).i32(table.wheel != null ? WheelBonus.SYMBOL : ROWS).i32(REELS).i32(SYMBOLS).i32(0).i32(1).i32(SCATTER).zeros(32);
            for (int i = 0; i < 100; i++) b.i32(i < REELS * STRIP ? table.strips[i / STRIP][i % STRIP] : 0);
            b.i32(table.lineCount).i32(0).i32(SCATTER).i32(0).i32(table.lineCount);   // the lines: the row of each reel
            for (int line = 0; line < 100; line++)
                for (int reel = 0; reel < REELS; reel++) b.i8(line < table.lineCount ? table.lines[line][reel] : 0);
            int entries = 0;
            Buf pay = new Buf();
            for (int s = 0; s < SYMBOLS; s++)
                for (int k = 3; k <= REELS; k++) {
                    pay.i32(s).i32(k).i32(table.pays[s][k]).i8(0).i8(0);
                    entries++;
                }
            b.i32(entries).raw(pay.bytes());
            for (int i = entries; i < 100; i++) b.i32(0).i32(0).i32(0).i8(0).i8(0);
            b.i32(0);                                                 // bonus, extra pays
            LineBonus.pays(b, lineBonus != null ? LineBonus.EXTRA_PAYS : new int[0]);
            b.i32(table.lineCount);
            for (int i = 0; i < 100; i++) b.i32(i < table.lineCount * REELS ? table.lines[i / REELS][i % REELS] : 0);   // 20 lines at most: CardGame.reelWeights, which no game reads
            int[][] hands = poker != null ? poker.payTable() : new int[0][];
            b.i32(0);                                                 // bonus pays (the crystals', the picks'), poker hands
            if (lineBonus != null) LineBonus.pays(b, LineBonus.PAYS);
            else if (table.wheel != null) for (int i = 0; i < 100; i++) b.i32(i < table.wheel.pays.length ? table.wheel.pays[i] : 0);
            else for (int i = 0; i < 100; i++) b.i32(table.chest && i < CRYSTAL_PAYS.length ? CRYSTAL_PAYS[i] : 0);
            b.i32(hands.length);
            for (int[] h : hands) b.i8(h[0]).i32(h[1]);               // 100 x (hand, multiplier)
            b.zeros(500 - 5 * hands.length);
            b.i8(0).i8(0).i32(100).i32(500).bool(table.jackpot).bool(table.jackpot).i32(0).i32(0);   // jackpot thresholds, counters on
            b.i8(-1).i8(0).i8(0).i32(0).bool(false).zeros(256);
            return b.bytes();
        }

        /**
         * A spin at random stops, paid by the table's paytable for lineBet on the first lines. The
         * win goes out in bet units (CardGame's totalWin) and stays pending; the balance sent
         * (CardGame's credit) is after the bet and before the win. Three or more scatters start (or
         * add) free games: they cost nothing, their wins and the starting spin's add up in the
         * series' win (GameOptions.limit), which after the last one is held as the round's win
         * until the client takes or doubles it.
         */
        byte[] spin(int lineBet, int lines, int den) throws IOException {
            if (table == null) table = new Table(0, false);
            lines = Math.max(0, Math.min(lines, table.lineCount));
            int unit = PAYOUTS[Math.max(0, Math.min(den, PAYOUTS.length - 1))];
            // A drop of a cascade costs nothing, and the chain's win stays held; a drop of free games' last one is still in them.
            boolean drop = cascade != null && cascade.pending;
            boolean free = freeLeft > 0 || drop && cascade.free;
            int cost = free || drop ? 0 : lineBet * lines * unit;
            if (!drop) {
                balance += lastWin;
                lastWin = 0;
            }
            int[][] grid = new int[ROWS][REELS];
            for (int reel = 0; reel < REELS; reel++) {
                int stop = stops.nextInt(STRIP);
                for (int row = 0; row < ROWS; row++) grid[row][reel] = table.strips[reel][(stop + row) % STRIP];
            }
            if (cascade != null) grid = cascade.next(table, stops, grid);
            int win = 0, count = 0, scatters = 0;
            boolean magic = false;
            short[] lineNo = new short[25];
            int[] lineWin = new int[25];
            byte[] entry = new byte[25];
            int[][] won = new int[ROWS][REELS];
            for (int l = 0; l < lines; l++) {
                int p = table.linePay(grid, l) * lineBet * (cascade != null ? cascade.times() : 1);
                if (p > 0) {
                    // The cells that pay, and the paytable entry paid (per symbol, 3..5 of a kind).
                    int n = table.lineLength(grid, l);
                    for (int reel = 0; reel < n; reel++) won[table.lines[l][reel]][reel] = 1;
                    for (int reel = 0; reel < n; reel++) magic |= table.magicReel(grid, reel);
                    entry[count] = (byte) (grid[table.lines[l][0]][0] * (REELS - 2) + n - 3);
                    lineNo[count] = (short) l;
                    lineWin[count++] = p;
                    win += p;
                }
            }
            int chestsShown = 0;
            int barrelReels = 0;
            for (int[] row : grid) for (int sym : row) if (sym == SCATTER) scatters++; else if (sym == CHEST) chestsShown++;
            for (int reel = 0; reel < REELS && (grid[0][reel] == BARREL || grid[1][reel] == BARREL || grid[2][reel] == BARREL); reel++) barrelReels++;
            // Barrels on three or more reels from the first: up to three crystals at random, then
            // the empty barrel that ends it.
            barrels.clear();
            boolean barrel = table.chest && barrelReels >= 3 && !free && lines > 0;
            for (int i = 0; barrel && i < 3 && random.nextInt(4) != 0; i++) barrels.add(random.nextInt(CRYSTAL_PAYS.length));
            if (barrel) barrels.add(255);
            // Three or more chests: as many chests as they and the bet decide (3..5) stand in the
            // bonus, and each is opened from the queue in turn, won at random or empty.
            boolean chest = table.chest && chestsShown >= 3 && !free && lines > 0 && !barrel;
            int level = chest ? Math.min(5, 3 + (chestsShown - 3 + lineBet) % 3) : 0;
            chests.clear();
            chestBet = lineBet * lines * unit;
            for (int i = 0; i < level; i++) chests.add(random.nextInt(4) == 0 ? 255 : random.nextInt(CHEST_PRIZES.length));
            boolean freeGames = table.free && scatters >= 3;
            boolean bonus = lineBonus != null && !free && LineBonus.started(grid);
            if (lineBonus != null && !bonus) lineBonus.cards.clear();
            boolean wheel = table.wheel != null && WheelBonus.hit(table, grid, lines);
            if (table.wheel != null) table.wheel.clear();
            stake = lineBet * lines * unit;
            if (freeGames) {
                // The scatter win comes last, on line -1, for the total bet; its cells are marked too.
                int n = Math.min(scatters, REELS);
                for (int row = 0; row < ROWS; row++)
                    for (int reel = 0; reel < REELS; reel++) if (grid[row][reel] == SCATTER) won[row][reel] = 1;
                entry[count] = (byte) (SCATTER * (REELS - 2) + n - 3);
                lineNo[count] = -1;
                lineWin[count] = table.pays[SCATTER][n] * lineBet * lines;
                win += lineWin[count++];
            }
            byte[] extra = book == null ? new byte[150] : book.extra(table, grid, lines, lineBet, free, freeGames);
            if (cascade != null) {
                cascade.keep(grid, won, count > 0 && !freeGames, free);
                extra[1] = (byte) (2 * Math.max(cascade.saved(), 1));
            }
            // The chests in play (the chest bonus's level) lead the extra bytes of the other games.
            if (book == null) extra[0] = (byte) level;
            if (book != null) win += book.win;
            balance -= cost;
            pool1 += cost / 100;
            pool2 += cost / 200;
            if (free && !drop) freeLeft--;
            if (freeGames) {
                if (!free) freeTotal = freeWin = 0;
                freeLeft += FREE_GAMES;
                freeTotal += FREE_GAMES;
            }
            if (free || freeGames) {
                freeWin += win;
                if (freeLeft == 0) lastWin = freeWin * unit;
            } else {
                lastWin += win * unit;
            }
            Buf b = new Buf();
            b.i32(lines).i32(lineBet).raw(bonus ? lineBonus.deal(lineBet * lines, unit) : wheel ? table.wheel.deal(stops) : bonusQueue());
            b.i32(win).i8((count > 0 ? 1 : 0) | (barrel || bonus || wheel ? 1 << 1 : 0) | (chest ? 1 << 2 : 0) | (freeGames ? 1 << 6 : 0)).i8((book != null && book.win > 0 ? 2 : 0) | (magic ? 1 : 0)).i32(den);
            for (int[] row : grid) for (int s : row) b.i8(s);
            for (int[] row : won) for (int s : row) b.i8(s);
            b.i32(count);
            for (short n : lineNo) b.i16(n);
            for (int w : lineWin) b.i32(w);
            b.raw(entry).i8(0).i32(balance).i32(cost);
            // GameOptions: in free games (this spin is one), multiplier, games left, games in
            // the series, series' win
            b.bool(free).i32(1).i32(freeLeft).i32(freeTotal).i32(freeWin).bool(false).i32(0);
            b.i32(balance).zeros(25).bool(false).i32(freeLeft).i32(cascade != null ? cascade.saved() : win).bool(false).bool(false).i32(1).i32(LINES).i32(1).raw(extra);
            b.i32(0).i32(0).i32(0).i32(0).bool(false);
            return b.bytes();
        }

        /**
         * A poker round's state (PokerDeal): holds < 0 deals for the bet (taken from the balance),
         * else draws the cards not held and pays the final hand by the pay table, pending as a
         * spin's win. The layout is spin's, the hand in the raw data in place of the bonus queue.
         */
        byte[] poker(int bet, int den, int holds) throws IOException {
            int unit = PAYOUTS[Math.max(0, Math.min(den, PAYOUTS.length - 1))];
            int cost = 0, hand = PokerDeal.NONE, win = 0;
            balance += lastWin;
            lastWin = 0;
            if (holds < 0) {
                poker.deal(bet);
                poker.den = den;
                cost = bet * unit;
                balance -= cost;
            } else {
                poker.draw(holds);
                hand = poker.rank();
                win = poker.multiplier(hand) * poker.bet;
                lastWin = win * unit;
            }
            Buf b = new Buf();
            b.i32(1).i32(poker.bet).raw(poker.handState(hand, win)).i32(win).i8(win > 0 ? 1 : 0).i8(0).i32(den);
            b.zeros(2 * ROWS * REELS).i32(0).zeros(25 * 6 + 25).i8(0).i32(balance).i32(cost);
            b.bool(false).i32(1).i32(0).i32(0).i32(0).bool(false).i32(0);
            b.i32(balance).zeros(25).bool(false).i32(0).i32(win).bool(false).bool(false).i32(1).i32(LINES).i32(1).zeros(150);
            b.i32(0).i32(0).i32(0).i32(0).bool(false);
            return b.bytes();
        }

        /** 2048 bytes: the bonus card queue (main.BonusGame.load), 40 cards of random type and value. */
        byte[] bonusQueue() throws IOException {
            Buf b = new Buf();
            b.i32(40).i32(40).i32(40).i8(0);
            for (int i = 0; i < 5; i++) {
                // The barrel bonus's prize slot: its value is how many barrels are to be opened.
                if (i == 0 && !barrels.isEmpty()) b.i8(1).i32(3).i32(0); else
                b.i8(0).i32(0).i32(0);
                for (int j = 0; j < 25; j++) b.i32(0);
            }
            // The chests come first, as SimpleBonus cards (type 2) whose value is the prize.
            for (int c : barrels) b.i8(c).i8(0).i8(2).i32(0);
            for (int c : chests) b.i8(c).i8(0).i8(2).i32(0);
            // A DoubleRisk card (type 1) holds the double's open card rank: 5..12, the ranks for which
            // CardGame.spin's dealer cards stay within 2..15 whatever the outcome.
            for (int i = chests.size() + barrels.size(); i < 40; i++) {
                int type = 1 + random.nextInt(7);
                b.i8(type == 1 ? 5 + random.nextInt(8) : random.nextInt(5)).i8(0).i8(type).i32(0);
            }
            return b.bytes(2048);
        }
    }

    /** Little-endian payload writer over the project's LeDataOutput, with the client's string forms. */
    static final class Buf {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final LeDataOutput out = new LeDataOutput(bytes);

        Buf i8(int v) throws IOException { out.writeByte(v); return this; }
        Buf i16(int v) throws IOException { out.writeShort(v); return this; }
        Buf i32(int v) throws IOException { out.writeInt(v); return this; }
        Buf i64(long v) throws IOException { out.writeLong(v); return this; }
        Buf bool(boolean v) throws IOException { return i8(v ? 1 : 0); }
        Buf raw(byte[] v) throws IOException { out.write(v); return this; }
        Buf zeros(int n) throws IOException { return raw(new byte[n]); }

        /** FixedString(n): length byte, then n bytes zero-padded (cp1251; ASCII here). */
        Buf fix(String s, int n) throws IOException {
            byte[] v = s.getBytes(StandardCharsets.ISO_8859_1);
            int len = Math.min(v.length, n);
            i8(len);
            out.write(v, 0, len);
            return zeros(n - len);
        }

        byte[] bytes() { return bytes.toByteArray(); }

        /** The bytes, zero-padded to size (a bonus card queue is 2048). */
        byte[] bytes(int size) {
            return java.util.Arrays.copyOf(bytes.toByteArray(), size);
        }
    }

    static int readInt(byte[] b, int off) {
        return ArchivePacker.readInt(b, off);
    }

    static String md5Hex(byte[] b) {
        try {
            return ArchivePacker.hex(MessageDigest.getInstance("MD5").digest(b)).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
