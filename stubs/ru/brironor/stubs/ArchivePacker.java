package ru.brironor.stubs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import ru.brironor.bonus.DeflatingOutputStream;
import ru.brironor.bonus.LeDataOutput;

/**
 * Stands in for the game server's resource packer: makes the placeholder art and sounds for every
 * name in stubs/names.txt and packs them into the .dat format the client's Archive, ArchiveIndex,
 * ArchiveInputStream and XorInputStream read (arch.md §4.2). Entry bytes are zlib (the project's
 * DeflatingOutputStream) and then encoded so that the two decode layers give them back when the
 * 16 bytes of cmd 8 are {@link #derive}: rol3(salt) ^ rol6(MD5 of the archive tail), which cancels
 * both the per-open salt and the archive key.
 */
public class ArchivePacker {
    /** Index header of each packed archive (its id) to the mask that cancels its key. */
    final Map<String, byte[]> masks = new LinkedHashMap<>();

    /** Placeholder files for the names list: name to file bytes. */
    public static Map<String, byte[]> placeholders(InputStream namesList) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        BufferedReader r = new BufferedReader(new InputStreamReader(namesList, StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) {
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] parts = line.split("\t");
            String name = parts[0];
            int frames = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            boolean font = name.startsWith("Fonts\\");
            if (name.toLowerCase().endsWith(".wav")) {
                files.put(name, silentWav());
                continue;
            }
            int[] size = sizeOf(name, font);
            String word = buttonWord(name);
            int rgb = name.toLowerCase().contains("disabled") ? 0x505050 : colour(name);
            // CoctailGame's bonus screen draws its back over the bonus reels, as the game screens do.
            files.put(name, name.equalsIgnoreCase("Graphics\\Back.bmp") || name.equalsIgnoreCase("Graphics\\Bonus\\Back.bmp") ? frame(rgb, 640, 480)
                    : bmp(size[0] * (font ? Math.max(frames, 1) : 1), size[1], rgb, word));
            for (int i = 0; i < frames; i++) {
                String frame = name.substring(0, name.length() - 4) + "." + String.format("%04x", i) + ".bmp";
                // a font frame shows its digit (frame 10 is the dot); other frames (states) step the shade
                files.put(frame, bmp(size[0], size[1], font ? 0x202020 : shade(rgb, i), font ? "0123456789.".substring(i, i + 1) : word));
            }
        }
        return files;
    }

    static void addIcons(Map<String, byte[]> files, Iterable<Integer> ids) {
        for (int id : ids)
            files.put("CommonFiles\\GameManager\\Graphics\\icons\\GameIcons\\" + id + ".bmp",
                    bmp(64, 48, colour("icon" + id), String.valueOf(id)));
    }

    /**
     * The word on a button: images ButtonControl loads (Graphics\menu\), names with btn/button and
     * the double-up's yes/no/select buttons; the first word of the name, e.g. buycredits -> BUY.
     */
    static String buttonWord(String name) {
        String file = name.substring(name.lastIndexOf('\\') + 1, name.length() - 4);
        String n = name.toLowerCase(), f = file.toLowerCase();
        // a poker or double-up card (Graphics\[Double\]Cards\suit\rank - 2) shows its rank and suit: "QH"
        if (n.matches("graphics\\\\(double\\\\)?cards\\\\[0-3]\\\\\\d+\\.bmp"))
            return "23456789TJQKA".charAt(Integer.parseInt(f)) + "HDCS".substring(n.charAt(n.lastIndexOf('\\') - 1) - '0', n.charAt(n.lastIndexOf('\\') - 1) - '0' + 1);
        if (!(n.contains("btn") || n.contains("button") || f.matches("yes|no|select")
                || n.startsWith("graphics\\menu\\") && !f.matches("menu|colon|unlim")))
            return null;
        String w = file.replaceFirst("^(?i)(btn|button)", "").split("(?=[A-Z])")[0].replaceAll("(disabled|credits|games)", "");
        return w.toUpperCase();
    }

    /**
     * Sizes the code shows: backgrounds fill the 640x480 screen, font digits are 16x24; the side
     * menu (CreditsPanel) is 96 wide with its buttons at their offsets, the loading frame 200 wide,
     * the selector's check mark sits in a corner of its 100x85 box.
     */
    static int[] sizeOf(String name, boolean font) {
        String n = name.toLowerCase();
        if (n.contains("timefont")) return new int[]{11, 16};
        if (n.contains("menufont")) return new int[]{12, 18};
        if (font) return new int[]{16, 24};
        if (n.startsWith("graphics\\menu\\")) {
            String f = n.substring(14, n.length() - 4);
            return f.equals("menu") ? new int[]{96, 480} : f.equals("colon") ? new int[]{6, 16}
                    : f.startsWith("btn") ? new int[]{96, 40} : f.equals("moregames") ? new int[]{102, 50}
                    : f.equals("buycredits") ? new int[]{94, 60} : new int[]{84, 76};
        }
        if (n.endsWith("\\loading.bmp")) return new int[]{200, 50};
        if (n.endsWith("\\check.bmp")) return new int[]{24, 24};
        if (n.endsWith("\\back.bmp") || n.contains("background")) return new int[]{640, 480};
        if (n.contains("\\smallsymb\\")) return new int[]{41, 41};
        if (n.contains("\\tile\\")) return new int[]{100, 100};
        if (n.startsWith("graphics\\cards\\") || n.matches("graphics\\\\double\\\\cards\\\\[0-3]\\\\.*")) return new int[]{110, 170};
        if (n.contains("\\lines\\light")) return new int[]{24, 24};
        if (n.contains("\\lines\\")) return new int[]{640, 8};
        if (n.contains("button") || n.contains("btn")) return new int[]{96, 40};
        return new int[]{64, 64};
    }

    static int colour(String name) {
        int h = name.toUpperCase().hashCode();
        return (h & 0x7F7F7F) + 0x404040;
    }

    static int shade(int rgb, int step) {
        int d = (step * 24) & 0x3F;
        return ((Math.max((rgb >> 16 & 0xFF) - d, 0)) << 16) | ((Math.max((rgb >> 8 & 0xFF) - d, 0)) << 8) | Math.max((rgb & 0xFF) - d, 0);
    }

    /** 3x5 glyphs of 0-9 and the dot, one bit per cell, rows top to bottom. */
    private static final int[] GLYPHS = {075557, 022222, 071747, 071717, 055711, 074717, 074757, 071111, 075757, 075717, 000002};

    /** 3x5 glyphs of A-Z, as GLYPHS. */
    private static final int[] LETTERS = {025755, 065656, 034443, 065556, 074647, 074644, 034553, 055755, 072227,
            011152, 055655, 044447, 057755, 065555, 025552, 065644, 025563, 065655, 034216, 072222, 055557, 055552,
            055775, 055255, 055222, 071247};

    static int glyph(char c) {
        return c >= 'A' && c <= 'Z' ? LETTERS[c - 'A'] : c == '.' ? GLYPHS[10] : c >= '0' && c <= '9' ? GLYPHS[c - '0'] : 0;
    }

    /** A 24-bit BMP filled with rgb; text (digits, dot, A-Z) is drawn in white, centred and scaled to fit. */
    /**
     * A game's background filling its w x h screen (640x480, or 800x600 for the deluxe layouts): a
     * frame around a see-through window where the reels show (at 640x480, 5 columns of 114 from x
     * 42, 3 rows of 100 from y 77; scaled with the screen), as a 32-bit BMP with an alpha mask.
     */
    static byte[] frame(int rgb, int w, int h) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        LeDataOutput out = new LeDataOutput(bytes);
        try {
            out.writeByte('B');
            out.writeByte('M');
            out.writeInt(122 + w * h * 4);
            out.writeInt(0);
            out.writeInt(122);
            int[] header = {108, w, h, 1 | 32 << 16, 3, w * h * 4, 2835, 2835, 0, 0,
                    0xFF0000, 0xFF00, 0xFF, 0xFF000000, 0x73524742};
            for (int v : header)
                out.writeInt(v);
            for (int i = 0; i < 12; i++)
                out.writeInt(0);
            for (int y = h - 1; y >= 0; y--)
                for (int x = 0; x < w; x++)
                    out.writeInt(x >= 40 * w / 640 && x < 600 * w / 640 && y >= 75 * h / 480 && y < 380 * h / 480 ? 0 : 0xFF000000 | rgb);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static byte[] bmp(int w, int h, int rgb, String text) {
        int cols = text == null ? 0 : text.length() * 4 - 1;
        int scale = cols <= 0 ? 0 : Math.max(1, Math.min((w - 2) / cols, (h - 2) * 2 / 3 / 5));
        int x0 = (w - cols * scale) / 2, y0 = (h - 5 * scale) / 2;
        int stride = (w * 3 + 3) & ~3;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        LeDataOutput out = new LeDataOutput(bytes);
        try {
            out.writeByte('B');
            out.writeByte('M');
            out.writeInt(54 + stride * h);
            out.writeInt(0);
            out.writeInt(54);
            out.writeInt(40);
            out.writeInt(w);
            out.writeInt(h);
            out.writeShort(1);
            out.writeShort(24);
            out.writeInt(0);
            out.writeInt(stride * h);
            out.writeInt(2835);
            out.writeInt(2835);
            out.writeInt(0);
            out.writeInt(0);
            for (int y = h - 1; y >= 0; y--) {
                for (int x = 0; x < w; x++) {
                    int c = rgb;
                    int cx = scale == 0 ? -1 : Math.floorDiv(x - x0, scale), gy = scale == 0 ? -1 : Math.floorDiv(y - y0, scale);
                    if (cx >= 0 && cx < cols && cx % 4 < 3 && gy >= 0 && gy < 5
                            && (glyph(text.charAt(cx / 4)) >> ((4 - gy) * 3 + (2 - cx % 4)) & 1) != 0)
                        c = 0xFFFFFF;
                    out.writeByte(c);
                    out.writeByte(c >> 8);
                    out.writeByte(c >> 16);
                }
                for (int p = w * 3; p < stride; p++)
                    out.writeByte(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** 0.1 s of 8 kHz 8-bit mono silence. */
    static byte[] silentWav() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        LeDataOutput out = new LeDataOutput(bytes);
        int n = 800;
        try {
            out.writeBytes("RIFF");
            out.writeInt(36 + n);
            out.writeBytes("WAVEfmt ");
            out.writeInt(16);
            out.writeShort(1);
            out.writeShort(1);
            out.writeInt(8000);
            out.writeInt(8000);
            out.writeShort(1);
            out.writeShort(8);
            out.writeBytes("data");
            out.writeInt(n);
            for (int i = 0; i < n; i++)
                out.writeByte(0x80);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Packs files into one archive whose index header is id (16 bytes). */
    public byte[] pack(byte[] id, Map<String, byte[]> files) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        LeDataOutput ix = new LeDataOutput(index);
        ix.write(id);
        ix.writeInt(files.size());
        ix.writeInt(1);
        ix.writeInt(0);
        ix.writeInt(0);
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            byte[] plain = f.getValue();
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            DeflatingOutputStream z = new DeflatingOutputStream(zipped, 6);
            z.write(plain, 0, plain.length);
            z.finish();
            z.end();
            byte[] packed = zipped.toByteArray();
            // The small symbols of the prize-line messages (Graphics\Tile\SmallSymb\N.3mp) are images too.
            boolean image = f.getKey().toLowerCase().matches(".*\\.(bmp|3mp)");
            ix.writeByte(image ? 0 : 5);
            ix.write(md5.digest(f.getKey().toUpperCase(Locale.ROOT).getBytes("UTF-8")));
            ix.writeInt(0);
            ix.writeInt(plain.length);
            ix.writeInt(image ? readInt(plain, 18) : 0);
            ix.writeInt(image ? readInt(plain, 22) : 0);
            ix.writeInt(data.size());
            ix.writeInt(0);
            ix.writeFloat(0f);
            ix.writeFloat(0f);
            ix.writeFloat(1f);
            ix.writeFloat(1f);
            for (int p = 0; p < packed.length; p++)
                data.write(encode(packed[p], p));
        }
        ByteArrayOutputStream tail = new ByteArrayOutputStream();
        new LeDataOutput(tail).writeInt(data.size());
        data.writeTo(tail);
        byte[] key = md5.digest(tail.toByteArray());
        byte[] mask = new byte[16];
        for (int i = 0; i < 16; i++)
            mask[i] = rol(key[i], 6);
        masks.put(hex(id), mask);

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        LeDataOutput out = new LeDataOutput(file);
        out.writeBytes("datmm");
        out.writeInt(index.size());
        index.writeTo(file);
        tail.writeTo(file);
        return file.toByteArray();
    }

    /** The answer to cmd 8 for an archive header and the client's salt. */
    public byte[] derive(byte[] header, byte[] salt) {
        byte[] mask = masks.getOrDefault(hex(header), new byte[16]);
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++)
            result[i] = (byte) (rol(salt[i], 3) ^ mask[i]);
        return result;
    }

    /** Inverse of both decode layers once key and salt cancel: plain = rol6(f(raw)) + p. */
    static byte encode(byte plain, int p) {
        byte t = (byte) (plain - (p & 0xFF));
        byte y = rol(t, 2);
        return (byte) (255 - ((((y + 98) & 0xFF) ^ 19) - 15));
    }

    static byte rol(byte b, int n) {
        int v = b & 0xFF;
        return (byte) ((v << n | v >>> (8 - n)) & 0xFF);
    }

    static int readInt(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02x", x));
        return s.toString();
    }
}
