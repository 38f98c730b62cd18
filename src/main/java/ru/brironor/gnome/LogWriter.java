/*
 * Sends text written through a Writer to the Android debug log under a fixed tag, one entry per
 * line. Characters collect in a buffer until a newline, which is not logged itself; flush and
 * close emit any partial line.
 */
package ru.brironor.gnome;

import android.util.Log;

import java.io.Writer;

public class LogWriter extends Writer {

    private StringBuilder buffer = new StringBuilder(128);
    private final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    private void flushLine() {
        // Empty lines are dropped, so two newlines in a row give one entry.
        if (buffer.length() > 0) {
            String line = buffer.toString();
            Log.d(tag, line);
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void close() {
        this.flushLine();
    }

    @Override
    public void flush() {
        this.flushLine();
    }

    @Override
    public void write(char[] chars, int start, int length) {
        for (int index = 0 ; index < length; ++index) {
            char ch = chars[start+index];
            if (ch == '\n') {
                this.flushLine();
            }
            else {
                buffer.append(ch);
            }
        }
    }
}
