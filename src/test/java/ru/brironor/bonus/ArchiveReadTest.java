package ru.brironor.bonus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brironor.stubs.ArchivePacker;

/** An archive packed by the stand-in from stubs/names.txt, read back name by name by the client's Archive. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveReadTest {

    @Test
    public void everyNameReadsBackThroughBothLayersAndInflate() throws Exception {
        Map<String, byte[]> files = ArchivePacker.placeholders(new FileInputStream("stubs/names.txt"));
        ArchivePacker packer = new ArchivePacker();
        byte[] id = HashUtil.md5("test".getBytes());
        File dat = File.createTempFile("test", ".dat");
        Files.write(dat.toPath(), packer.pack(id, files));

        Archive archive = new Archive(dat.getPath());
        archive.keyProvider = new KeyProvider(archive) {
            @Override
            public byte[] derive(byte[] header, byte[] salt) {
                return packer.derive(header, salt);
            }
        };
        archive.open();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            int i = archive.index.indexOf(f.getKey().toLowerCase());
            assertTrue(f.getKey(), i >= 0);
            byte[] out = new byte[archive.getSheetInfo(i).size];
            archive.readEntry(i, out);
            assertArrayEquals(f.getKey(), f.getValue(), out);
        }
        archive.close();
        dat.delete();
    }
}
