package ru.brironor.stubs;

import java.nio.charset.Charset;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

/**
 * Stands in for Android's charset lookup (ICU), which compares charset names ignoring '-' and '_',
 * so that the client's "cp-1251" is windows-1251 on the host JVM too (without it EncodingUtils falls
 * back to UTF-8 and the session store's byte strings lose their lengths). Registered for the host
 * runs in src/test/resources/META-INF/services/java.nio.charset.spi.CharsetProvider.
 */
public class LooseCharsets extends CharsetProvider {
    @Override
    public Charset charsetForName(String name) {
        String plain = name.replace("-", "").replace("_", "");
        return !plain.equals(name) && Charset.isSupported(plain) ? Charset.forName(plain) : null;
    }

    @Override
    public Iterator<Charset> charsets() {
        return Collections.emptyIterator();
    }
}
