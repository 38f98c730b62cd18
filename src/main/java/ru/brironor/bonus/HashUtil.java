/*
 * MD5 and CRC32 helpers over files, streams and byte arrays. The hex variants return the digest as
 * 32 upper-case hex characters, and the byte variants return the raw 16-byte digest. md5Stream
 * uses the private sneakyThrow so that a missing MD5 provider escapes as its original checked
 * exception without a throws clause.
 */
package ru.brironor.bonus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class HashUtil {	
	
    /**
     * Returns an empty string, never null, when the file does not exist; a read or close failure
     * surfaces as a RuntimeException.
     */
    public static String md5File( File targetFile ) throws FileNotFoundException, NoSuchAlgorithmException {
        if (targetFile.exists()) {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(targetFile);
            byte[] buffer = new byte[8192];
            int len;
            try {
                while ((len = in.read(buffer)) > 0) {
                    md.update(buffer, 0, len);
                }
                byte[] mdBytes = md.digest();

                // Convert the digest to an upper-case hex string
                StringBuilder sb = new StringBuilder();
                sb.append(new BigInteger(1, mdBytes).toString(16).toUpperCase());
                String rez=sb.toString();

                // BigInteger drops leading zero digits, so a digest whose first byte is 0x0A
                // prints 31 characters and gets one 0 prepended here.
                while (rez.length()<32)
                    rez ="0" + rez;

                return rez;
            } catch (IOException e) {
            	throw new RuntimeException("Unable to process file for MD5", e);
            }
            finally {
                try {
                    in.close();

                } catch (IOException e) {
                	throw new RuntimeException("Unable to close input stream for MD5 calculation", e);
                }
            }
        }
        return "";
    }

    /**
     * Reads until the stream ends but does not close it; the caller keeps ownership of is.
     */
    public static byte[] md5Stream( InputStream is ) {
        final MessageDigest md;
        try {
            md = MessageDigest.getInstance( "MD5" );
            byte[] buffer = new byte[8192];
            int len;
            try {
                while ( ( len = is.read( buffer ) ) > 0 ) {
                    md.update( buffer, 0, len );
                }
                return md.digest();
            } catch( IOException e ) {
                throw new RuntimeException( "Unable to process file for MD5", e );
            }
        } catch( NoSuchAlgorithmException e ) {
            // The throw in front tells the compiler that this path never returns, although
            // sneakyThrow throws before that matters.
            throw sneakyThrow( e );
        }
    }


    public static byte[] md5( byte[] data ) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance( "MD5" );
        md.update( data, 0, data.length );
        return md.digest();
    }
    public static String md5Hex( byte[] data ) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance( "MD5" );
        md.update( data, 0, data.length );
        byte[] mdBytes = md.digest();

        // Convert the digest to an upper-case hex string
        String rez = new BigInteger( 1, mdBytes ).toString( 16 ).toUpperCase();
        while( rez.length() < 32 ) rez = "0" + rez;
        return rez;
    }
    public static int crc32( byte[] data ) {
        Checksum checksum = new CRC32();
        checksum.update( data, 0, data.length );
        // getValue holds the 32-bit checksum in a long, and the cast keeps those bits, so a value
        // of 0xFFFFFFFF comes back as -1.
        int check = (int)checksum.getValue();
        return check;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates
        // unchanged.
        throw (T) thrown;
    }
}
