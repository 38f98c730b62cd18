/*
 * Frames, compresses and encrypts messages for a byte stream and turns incoming bytes back into
 * messages. send goes through transmit and buildFrame, which deflate the data, add a header and
 * checksum, encrypt with AesCodec under key and wrap the result in start and end markers; the
 * encoded bytes are then reported to the listener. receive feeds bytes one at a time to
 * processRxByte, which hands each marker-delimited frame to parseFrame to decrypt, verify, inflate
 * and report. A request puts the channel in psSending until a reply with the matching frameId
 * arrives, or until tick has run maxRetries times, which gives psTimeout. key starts at a default
 * set by reset, and deriveKey replaces it by mixing a challenge with mask from regenerateMask.
 */
package ru.brironor.bonus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class PacketChannel {
    /**
     * Address of the last request; buildFrame updates it only for requests.
     */
    public short address;
    /**
     * Last outgoing frame in its wire form, rebuilt by every buildFrame call.
     */
    private byte[] encodedFrame = new byte[0];

    /**
     * Sixteen-byte key used for both encryption and decryption; set by reset, resetKey and
     * deriveKey.
     */
    public byte[] key = new byte[16];

    /**
     * Id of the last request, frameCounter masked to 7 bits; an incoming reply with this message
     * type ends the wait.
     */
    public byte frameId;
    public PacketListener listener;
    /**
     * Counts tick calls since the last request was transmitted.
     */
    private int retryCount;

    /**
     * XORed into the key by deriveKey; replaced by regenerateMask.
     */
    public byte[] mask = new byte[16];
    private FrameType lastFrameType;
    private byte[] pendingPayload = new byte[0];
    /**
     * Written into each frame's send-sequence byte; zeroed for each new request and raised by one
     * on each timeout.
     */
    private byte sendSequence;

    /**
     * Number of tick calls a request may wait before timing out.
     */
    public int maxRetries = 5;

    public PacketChannel()
    {
        this.reset();
        this.state = SendState.psReady;
        this.rxBuffer =  new byte[0];
        this.lastSequence = -1;
        sendCounter = 0;
    }

    /**
     * startMarker and endMarker delimit frames both on the wire and inside the plaintext frame.
     */
    private final int startMarker = 0x05;
    private final int endMarker = 0x06;
    private final int zeroMarker = 0x00;
    private final int oneMarker = 0x01;

    // Frame layout: [start][address:2][compressed length:4][data length:4][type][sequence:4][send sequence][payload][checksum:2][end]
    private final int frameLengthOffset = 3;
    private final int dataLengthOffset = 7;
    private final int typeOffset = 11;
    private final int sequenceOffset = 12;
    private final int sequenceByteOffset = 16;
    private final int payloadOffset = 17;
    private final int payloadStart = 17;
    /**
     * frameOverhead covers the header and checksum, so a plaintext frame is compressed length +
     * frameOverhead + 1 bytes, counting the end marker.
     */
    private final int frameOverhead = 19;

    /**
     * Passed to AesCodec as its third argument for both encrypt and decrypt, so both directions
     * use the same value.
     */
    final byte[] cipherKey = "1234567891234567".getBytes();
    /**
     * True between a received start marker and the end of that frame.
     */
    private boolean inFrame = false;
    /**
     * Incremented by every request send; its low 7 bits become frameId.
     */
    private byte frameCounter = 0;
    /**
     * Set when a request is transmitted; cleared by a matching reply, or by tick after maxRetries
     * calls.
     */
    private boolean awaitingReply = false;
    /**
     * Bytes received since the receive state was last cleared, grown one byte at a time.
     */
    private byte[] rxBuffer;
    /**
     * Sequence field of the last valid incoming frame; -1 until one arrives or after reset.
     */
    private int lastSequence;
    /**
     * Frames transmitted since reset, written into the 4-byte sequence field.
     */
    private int sendCounter;
    public SendState state;

    /**
     * Reports a parsed incoming frame to the listener's onFrameSent, with the address, inflated
     * payload, direction, 7-bit message type and the frame's send-sequence byte.
     */
    private void notifyFrame(short address, byte[] data, FrameType type, byte messageType, int numSerial){
        int serial = messageType;
        if(serial < 0) {
            serial = 256 + serial;
            short serial1 = (short) serial;
        }
        if(this.listener != null) {
            this.listener.onFrameSent(this, address,data, type, messageType, numSerial);
        }
    }
    /**
     * Reports an outgoing encoded frame to the listener's onFrameReceived together with its plain
     * payload.
     */
    private void notifyFrameRaw(byte[] rawFrame,short address,byte[] data,FrameType type, byte messageType,int numSerial)
    {
        if(this.listener != null)
            this.listener.onFrameReceived(this,rawFrame,address,data,type,messageType,numSerial);
    }

    /**
     * Little-endian: 0x1234 becomes {0x34, 0x12}.
     */
    public static byte[] encodeShort(short checksum) {
        return new byte[]{(byte) ((checksum & 255)), (byte) ((checksum & 65280) >> 8)};
    }

    /**
     * Reads until uncompressedLength bytes are collected, at most 1024 per read; a negative count
     * is taken as end of stream, so the result can be shorter than asked.
     */
    private byte[] inflate(byte[] data, int uncompressedLength) {

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];

        ByteArrayInputStream bais = new ByteArrayInputStream(data, 0, data.length);

        InflaterStream dis = new InflaterStream(bais);

        int readBytes = 0;
        while ((uncompressedLength-readBytes) > 0)
        {
            int len = Math.min(uncompressedLength-readBytes, chunk.length);
            int count = dis.read(chunk, 0, len);
            if (count < 0) {
                break;
            }
            result.write(chunk, 0, count);
            readBytes += count;

        }

        return result.toByteArray();

    }

    /**
     * Feeds the input to the compressor in chunks of at most 1024 bytes, then finishes the stream
     * and ends it before the compressed bytes are returned.
     */
    private byte[] deflate(byte[] uncompressedData, int offset, int length) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        DeflatingOutputStream dos = new DeflatingOutputStream(baos, 1);
        int writtenBytes = offset;
        while(writtenBytes < length-offset)
        {
            int len = Math.min(1024, length-writtenBytes);

            dos.write(uncompressedData, writtenBytes, len);
            writtenBytes += len;
        }

        dos.finish();
        dos.end();

        return baos.toByteArray();
    }


    private byte[] encrypt(byte[] data, byte[] key) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return AesCodec.encrypt(data, key, cipherKey);
    }

    /**
     * An exception in buildFrame escapes before the listener is called, the counter grows or the
     * state changes, so a failed request never enters psSending.
     */
    private void transmit(short address, byte[] data, FrameType type, byte messageType) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        buildFrame(address, data, type, messageType);

        this.notifyFrameRaw(encodedFrame, address, data, type, messageType, sendSequence);
        // sendCounter grows only after the frame is built, so each frame carries the count from
        // before its own send.
        sendCounter++;

        if(type == FrameType.pfRequest){
            this.state = SendState.psSending;
            awaitingReply = true;
            retryCount = 0;
        }
    }

   private  byte[] decrypt(byte[] encodedData, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
       return AesCodec.decrypt(encodedData, key, cipherKey);
   }


   // Sum of unsigned bytes, excluding the checksum and end marker at the tail
   private  short checksum(byte[] data) {
        short currentChecksum = 0;
       for(int i = 0; i < data.length - 3; ++i) {

            currentChecksum += data[i];
            // Negative bytes get 256 added so they count as unsigned: 0x05 and 0xFF add up to 260,
            // and the short total wraps past 32767.
            if (data[i] < 0) {
                currentChecksum += 256;
                currentChecksum = (short) currentChecksum;
            }
        }

        currentChecksum = (short) currentChecksum;
        return  currentChecksum;
    }

    /**
     * Assembles the plaintext frame in temp and stores the encrypted wire form in encodedFrame;
     * for a request it also sets frameId, address and pendingPayload.
     */
    private  void buildFrame(short address, byte[] frameData, FrameType type, byte messageType) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] temp = new byte[0];
        int uncompressedLength = frameData.length;

        byte[] compressedData = deflate(frameData, 0, frameData.length);
        int compressedLength = compressedData.length;

        // temp is the plaintext frame of compressedLength + 20 bytes; ten compressed bytes give
        // 30, with the checksum at 27..28 and the end marker at 29.
        temp = ByteArrays.resize(temp, compressedLength + frameOverhead + 1);

        // For an empty message the payload area is left as zeros.
        if (uncompressedLength > 0) {

            System.arraycopy(compressedData, 0, temp, payloadStart, compressedLength);

        }
        temp[0] = startMarker;
        byte[] checksumBuffer = encodeShort(address);
        System.arraycopy(checksumBuffer, 0, temp, 1, 2);

        byte[] uncompBuffer = ByteCodec.intToBytes(uncompressedLength, false);
        System.arraycopy(uncompBuffer, 0, temp, dataLengthOffset, 4);

        byte[] compBuffer = ByteCodec.intToBytes(compressedLength, false);
        System.arraycopy(compBuffer, 0, temp, frameLengthOffset, 4);

        // A request takes its id from frameCounter and sets the type byte's high bit, ignoring the
        // messageType argument; a reply keeps only the low 7 bits of messageType. Example:
        // frameCounter 130 wraps to byte -126, whose low bits give frameId 2 and type byte 0x82.
        if (type == FrameType.pfRequest) {
            frameId = (byte) (this.frameCounter & 0x7F);
            messageType = (byte) (frameId | 0x80);
            this.address = address;
            // The request's plain payload is kept in pendingPayload.
            pendingPayload = ByteArrays.resize(pendingPayload, frameData.length);
            System.arraycopy(frameData, 0, pendingPayload, 0, frameData.length);
        } else {
            messageType = (byte) (messageType & 0x7f);
        }

        int messageTypeByte = messageType;
        if (messageType < 0) {
            messageTypeByte += 256;
            short messageType2 = (short) messageTypeByte;
        }

        temp[typeOffset] = (byte) messageType;

        byte[] sequenceBuffer = ByteCodec.intToBytes(sendCounter, false);
        System.arraycopy(sequenceBuffer, 0, temp, sequenceOffset, 4);

        temp[sequenceByteOffset] = sendSequence;

        // The checksum covers every plaintext byte before the checksum field, start marker
        // included.
        checksumBuffer = encodeShort(checksum(temp));
        System.arraycopy(checksumBuffer, 0, temp, payloadOffset + compressedLength, 2);

        temp[compressedLength + frameOverhead] = endMarker;

        // Only the bytes between the two markers are encrypted; the markers are then put back
        // around the ciphertext.
        checksumBuffer = ByteArrays.resize(checksumBuffer, temp.length - 2);
        System.arraycopy(temp, 1, checksumBuffer, 0, temp.length - 2);

        temp = encrypt(checksumBuffer, this.key);

        encodedFrame = ByteArrays.resize(encodedFrame, temp.length + 2);
        System.arraycopy(temp, 0, encodedFrame, 1, temp.length);

        encodedFrame[0] = startMarker;
        encodedFrame[encodedFrame.length - 1] = endMarker;

    }

    /**
     * Looks only at the newest byte. Outside a frame, a start marker opens one, an end marker
     * clears the buffer and other bytes stay. Inside a frame, an end marker hands the buffer to
     * parseFrame and always clears the receive state, even if parsing throws; a start marker
     * discards everything collected, itself included, and leaves frame mode.
     */
    private  void processRxByte()
    {
        int lastIndex = this.rxBuffer.length;

        if (inFrame)
        {
            switch(this.rxBuffer[lastIndex - 1]) {
                case endMarker:
                    try {
                        parseFrame();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        rxBuffer = ByteArrays.resize(this.rxBuffer, 0);
                        inFrame = false;
                    }
                    break;
                case startMarker:
                rxBuffer = ByteArrays.resize(this.rxBuffer, 0);
                inFrame = false;
                break; }
        }
        else
        {
            switch(rxBuffer[lastIndex - 1]) {
                case startMarker:
                    inFrame = true;
                    break;
                case endMarker:
                    rxBuffer = ByteArrays.resize(this.rxBuffer, 0);
                    inFrame = false;
                    break;
            }
        }
    }

    /**
     * Strips the markers, decrypts with key, then shifts the plaintext right by one byte and puts
     * back start and end bytes so the offsets match the layout built on send. A frame is accepted
     * only if the checksum matches, compressedLength + 20 equals the rebuilt length and the
     * declared size is not negative; otherwise it is dropped without notice, and the receive
     * buffer is cleared in every case.
     */
    private void parseFrame() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedPayload = new byte[0];
        byte[] decompressedResultBuffer = new byte[0];
         int rxLen = rxBuffer.length;

        if(frameOverhead < rxLen)
       {
            if(rxBuffer[0] == startMarker &&  rxBuffer [rxLen - 1] == endMarker){

                encryptedPayload = ByteArrays.resize(encryptedPayload, this.rxBuffer.length - 2);
                System.arraycopy(rxBuffer, 1, encryptedPayload, 0, encryptedPayload.length);

                BigInteger keyBigInt = new BigInteger(1, this.key);

                encryptedPayload = decrypt(encryptedPayload, this.key);

                encryptedPayload = ByteArrays.resize(encryptedPayload, encryptedPayload.length + 2);
                System.arraycopy(encryptedPayload, 0, encryptedPayload, 1, encryptedPayload.length - 2);

                if (frameOverhead < encryptedPayload.length){

                    encryptedPayload[0] = rxBuffer[0];
                    encryptedPayload[encryptedPayload.length - 1] = endMarker;

                    int checksumOffset = encryptedPayload.length - 2;
                    // The checksum starts three bytes from the end, ahead of its second byte and
                    // the end marker.
                    checksumOffset--;

                    if (checksum(encryptedPayload) == ByteCodec.readShort(encryptedPayload, checksumOffset,  false)) {

                        int uncompressedLength = ByteCodec.readInt(encryptedPayload, dataLengthOffset, false);
                        int compressedLength = ByteCodec.readInt(encryptedPayload, frameLengthOffset, false);

                        int calcLength = compressedLength + frameOverhead + 1;

                        if (calcLength == encryptedPayload.length && uncompressedLength >= 0) {

                            short checksumA = ByteCodec.readShort(encryptedPayload,1, false);

                            byte[] compressedDataBuffer = ByteArrays.resize(decompressedResultBuffer, compressedLength);

                            System.arraycopy(encryptedPayload, payloadStart, compressedDataBuffer, 0, compressedLength);

                            byte[] decodedPayload = inflate(compressedDataBuffer, uncompressedLength);

                            FrameType incomingFrameType;

                            // The type byte's high bit tells requests from replies.
                            if ((encryptedPayload[typeOffset] & 0x80) != 0) {
                                incomingFrameType = FrameType.pfRequest;
                            } else {
                                incomingFrameType = FrameType.pfReply;
                            }

                            int msgType = encryptedPayload[typeOffset] & 0x7f;

                            lastSequence = ByteCodec.readInt(encryptedPayload, sequenceOffset, false);

                            // Only a reply carrying the id of the pending request returns the
                            // channel to psReady.
                            if(incomingFrameType == FrameType.pfReply && msgType == frameId){
                                awaitingReply = false;
                                state = SendState.psReady;
                            }

                            notifyFrame(checksumA, decodedPayload, incomingFrameType, (byte)msgType, encryptedPayload[sequenceByteOffset]);

                        }

                    }
                }

            }

        }
        rxBuffer = ByteArrays.resize(rxBuffer, 0);
    }

    private void notifyTimeout(){
        if(listener != null) {
            listener.onTimeout(this);
        }
    }

    /**
     * Restarts sequence numbering and restores the default key, whose first ten bytes count down
     * from 255 and the rest zero; receive state and frameCounter are left as they are.
     */
    public void reset() {
        this.lastSequence = -1;
        this.sendCounter = 0;

        Arrays.fill(this.key, (byte)0);

        for(int i = 0; i < 10; i++) {
            this.key[i] = (byte)(255 - i);
        }

    }

    /**
     * For a request, sendSequence is zeroed and frameCounter raised before the frame is built, so
     * every request gets a new id. Crypto exceptions are printed and swallowed, so the caller sees
     * no failure.
     */
    public void send(short address, byte[] data, FrameType type, byte messageType) {
        this.lastFrameType = type;
       if(type == FrameType.pfRequest) {

           this.sendSequence = 0;
        frameCounter++;
        }

        try
        {
            transmit(address, data, type, messageType);
        }

        catch (InvalidKeyException ex) {ex.printStackTrace();
        } catch (NoSuchAlgorithmException ex) { ex.printStackTrace();
        } catch (NoSuchPaddingException ex) { ex.printStackTrace();
        } catch (InvalidAlgorithmParameterException ex) { ex.printStackTrace();
        } catch (IllegalBlockSizeException ex) { ex.printStackTrace();
        } catch (BadPaddingException ex) { ex.printStackTrace();
        }
    }

    // Session key = (challenge byte - 3 * index) ^ 0x11, masked with the locally generated mask
    public void deriveKey(byte[] challenge) {
        // challenge must hold at least 16 bytes. Example for index 2 and challenge byte 0x20: 0x20
        // - 6 = 0x1A, XOR 0x11 gives 0x0B, which is then XORed with mask[2].
        for(int i = 0; i < 16; ++i) {
            byte masked = (byte) (challenge[i] - i * 3 ^ 17);
            this.key[i] = (byte) (masked ^ mask[i]);
        }

        BigInteger keyBigInt = new BigInteger(1, this.key);
        keyBigInt.toString(16).toUpperCase();
    }

    /**
     * Restores the same default key as reset without touching the sequence counters.
     */
    public void resetKey() {
        Arrays.fill(this.key, (byte)0);
        for(int i = 0; i < 10; i++) {
            this.key[i] = (byte) (255 - i);
        }
    }

    /**
     * Bytes are handled one by one, so a single chunk may finish one frame and start the next.
     */
    public void receive(byte[] data) {
        for(int i = 0; i < data.length; i++)
        {
            int pos = rxBuffer.length;
            rxBuffer = ByteArrays.resize(rxBuffer, pos+1);
            rxBuffer[pos] = data[i];
            processRxByte();
            // A buffer that grows past 15,000,000 bytes is dropped.
            if(pos > 15000000)
                rxBuffer = ByteArrays.resize(rxBuffer, 0);
        }

    }

    /**
     * The returned array is the one deriveKey reads until the next call.
     */
    public byte[] regenerateMask() {
        mask = ByteArrays.randomBytes(16);
        return mask;
    }
    /**
     * Counts calls while a reply is awaited; on the maxRetries-th call, the fifth by default, it
     * stops waiting and, if the state is still psSending, raises sendSequence, switches to
     * psTimeout and notifies the listener. The frame is not sent again.
     */
    public void tick() {
        if(awaitingReply){
                retryCount++;
                if(retryCount >= maxRetries) {
                    awaitingReply = false;

                    if(state == SendState.psSending){
                        sendSequence++;
                        state = SendState.psTimeout;
                        notifyTimeout();
                    }
                }

        }
    }
}
