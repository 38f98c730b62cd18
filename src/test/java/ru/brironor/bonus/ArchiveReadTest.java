/*
 * Packs a set of named entries into a temporary file with ArchivePacker, opens it with Archive
 * using the packer's own key derivation, and checks that every name is found in the index and
 * reads back byte for byte. A second test looks a name up while the default locale is Turkish. A
 * third pins the hex form of an MD5.
 */
package ru.brironor.bonus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brironor.stubs.ArchivePacker;

/** An archive packed by the stand-in from stubs/names.txt, read back name by name by the client's Archive. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveReadTest {

    /**
     * Writes the packed bytes, keyed by the MD5 of "test", to dat. The archive's keyProvider is
     * replaced before open(), so the key the archive derives from each header and salt comes from
     * the packer's derive. The caller closes the archive and deletes the file.
     */
    private static Archive open(Map<String, byte[]> files, File dat) throws Exception {
        ArchivePacker packer = new ArchivePacker();
        Files.write(dat.toPath(), packer.pack(HashUtil.md5("test".getBytes()), files));
        Archive archive = new Archive(dat.getPath());
        archive.keyProvider = new KeyProvider(archive) {
            @Override
            public byte[] derive(byte[] header, byte[] salt) {
                return packer.derive(header, salt);
            }
        };
        archive.open();
        return archive;
    }

    @Test
    public void everyNameReadsBackThroughBothLayersAndInflate() throws Exception {
        Map<String, byte[]> files = ArchivePacker.placeholders(new FileInputStream("stubs/names.txt"));
        File dat = File.createTempFile("test", ".dat");
        Archive archive = open(files, dat);
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            // The name is lower-cased for the lookup while the packer got the original case, so a
            // hit shows that the index ignores case.
            int i = archive.index.indexOf(f.getKey().toLowerCase());
            assertTrue(f.getKey(), i >= 0);
            // The buffer is sized from the entry's recorded size, so a wrong size in the index
            // fails the array comparison below.
            byte[] out = new byte[archive.getSheetInfo(i).size];
            archive.readEntry(i, out);
            assertArrayEquals(f.getKey(), f.getValue(), out);
        }
        archive.close();
        dat.delete();
    }

    /** Names are hashed upper-cased as the packer writes them, whatever the device's language. */
    @Test
    public void namesWithAnIAreFoundUnderATurkishLocale() throws Exception {
        String name = "Graphics\\Tile\\SmallSymb\\1.3mp";
        File dat = File.createTempFile("test", ".dat");
        Archive archive = open(ArchivePacker.placeholders(new ByteArrayInputStream(name.getBytes())), dat);
        Locale given = Locale.getDefault();
        // The locale is switched after open() and restored in finally, so other tests keep the
        // device locale. Under tr-TR, String.toUpperCase turns "i" into a dotted capital I, so a
        // locale-dependent upper-casing would hash "Graphics" differently.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertTrue(archive.index.indexOf(name) >= 0);
        } finally {
            Locale.setDefault(given);
            archive.close();
            dat.delete();
        }
    }

    /** An MD5 whose first byte is 0 ("168") keeps its two leading zeros: 32 hex digits, as the server's. */
    @Test
    public void md5HexKeepsLeadingZeros() throws Exception {
        assertEquals("006F52E9102A8D3BE2FE5614F42BA989", HashUtil.md5Hex("168".getBytes()));
    }
}
