/*
 * Runs one client session over a socket. Outgoing requests are serialized into PacketChannel
 * frames. Socket bytes are fed back into the channel, and decoded frames return through
 * ProtocolHandler into handleFrame. handleFrame parses each payload by command number, updates
 * session fields and fires the optional public callbacks. Most requests fire commandCallback when
 * sent and commandResultCallback when the matching reply arrives. connect, exchangeKeys and
 * fetchStatusData block by pumping the shared ticker until the channel stops sending. Four timers
 * from the constructor drive periodic key rederivation, a randomized forced disconnect and an idle
 * watch around socket writes.
 */
package ru.brironor.bonus;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.Random;

import org.apache.http.util.EncodingUtils;


public class GameClient {
    private Random random;
    private SocketClient socket;
    PacketChannel channel;
    /**
     * Armed for 3 to 6 minutes after each accepted login reply (command 0). On expiry,
     * sendKeepAlive rederives the channel key. A valid server handshake stops it early.
     */
    private PeriodicTimer keepAliveTimer;
    /**
     * Fires handleDisconnect once its delay runs out. Only checkChallengeRestart restarts the
     * countdown.
     */
    private PeriodicTimer disconnectTimer;
    private PeriodicTimer timeoutTimer;
    /**
     * Started whenever handleRawFrame writes to the socket and stopped when handleFrame gets a
     * decoded frame, so it runs only between a write and the next incoming frame.
     */
    private PeriodicTimer idleTimer;
    private boolean active;
    private boolean locked;
    public boolean online;
    /**
     * Overwritten from several sources: user flags, gameState.bonusValue, range.start and the
     * prize passed to takePrize. The last writer wins.
     */
    public int value;
    private int groupId;
    private String nickname;
    private String title;
    public boolean connected;
    private String userName;
    private boolean accepted;
    public byte resultCode;
    private LoginReply loginReply;
    /**
     * Raw payload of the last command 8 or command 40 reply, kept only when it is at most 1000
     * bytes. replyLength is zeroed for larger payloads, so readers treat them as absent.
     */
    private byte[] replyBuffer;
    private int replyLength;
    private long sessionId;
    private int userId;
    private AuthType userAuthType;
    public String password;
    private boolean hasKiosk;
    private boolean secure;
    private AuthType loginAuthType;
    public boolean loggedIn;
    public boolean referralDone;
    public boolean unlimited;
    public int balance;
    public boolean banned;
    public int[] bonuses;
    public ServerInfo serverInfo;
    public long expiresAt;
    /**
     * Set when a valid handshake arrives while a frame is still being sent. The derivation from
     * pendingData then waits until handleFrame has applied the reply whose sequence equals
     * pendingFrameId.
     */
    private boolean hasPending;
    private int pendingFrameId;
    private byte[] pendingData;

    public GameClient() {
        random = new Random();
        socket = new SocketClient(null, 0);
        socket.listener = new DisconnectHandler(this, Objects.requireNonNull(socket));
        socket.dataListener = new DataHandler(this, Objects.requireNonNull(socket));
        channel = new PacketChannel();
        channel.listener = new ProtocolHandler(this, Objects.requireNonNull(channel));
        keepAliveTimer = new PeriodicTimer();
        keepAliveTimer.handler = new IdleTimeoutHandler(this, Objects.requireNonNull(keepAliveTimer));
        disconnectTimer = new PeriodicTimer();
        disconnectTimer.handler = new RetryHandler(this, Objects.requireNonNull(disconnectTimer));
        // The random part makes the delay 600000 to 899999 ms, i.e. 10 to 15 minutes, so each
        // client instance disconnects at a different moment.
        disconnectTimer.delay = 600000 + random.nextInt(300000);
        disconnectTimer.start();
        timeoutTimer = new PeriodicTimer();
        timeoutTimer.handler = new ConnectResultHandler(this, Objects.requireNonNull(timeoutTimer));
        timeoutTimer.delay = 20000;
        idleTimer = new PeriodicTimer();
        idleTimer.delay = 1000;
        idleTimer.handler = new StopHandler(this, Objects.requireNonNull(idleTimer));
        // The idle timer runs from construction, before any frame has been written.
        idleTimer.start();
    }

    /**
     * Any timeout reported by the channel ends the connection by closing the socket.
     */
    void handleTimeout(Object owner) {

        disconnect();

    }

    /**
     * Replies are parsed by command number and applied. Requests from the server are acknowledged
     * with an empty pfReply carrying the same command and sequence, then processed. A typed
     * payload is applied only when parse returns a positive count; a failed parse drops the frame
     * without notice.
     */
    final void handleFrame(
            Object sender,
            short command,
            byte[] data,
            FrameType frameType,
            byte sequence,
            int logicPartSize) {
        UserInfo userInfo;
        GameState gameState;
        TableState tableState;
        ResponseEnvelope response;
        RangeInfo range;
        MinMaxInfo minMax;
        PlayerInfo playerInfo;
        StatusResponse status;
        ChallengePacket challenge;
        ServerListResponse serverList;
        HandshakeResponse handshake;
        StatusPacket statusPacket;
        FlagResponse flagResponse;
        // Any decoded frame counts as server activity, so the idle watch started by handleRawFrame
        // is stopped first.
        idleTimer.stop();
        switch (frameType) {
            case pfReply:
                switch (command) {
                    // Key-exchange reply read by exchangeKeys, which zeroes replyLength before
                    // sending and accepts the buffer only if exactly 16 bytes arrived.
                    case 8:
                        replyLength = data.length;
                        // Payloads over 1000 bytes are not copied. replyLength 0 tells
                        // exchangeKeys and fetchStatusData that no usable reply exists.
                        if (replyLength <= 1000) {
                            replyBuffer = new byte[replyLength];
                            System.arraycopy(data, 0, replyBuffer, 0, replyLength);
                        } else {
                            replyLength = 0;
                        }

                        break;
                    case 34:
                        // The message is the zero-terminated prefix of the payload
                        forceDisconnect(EncodingUtils.getString(
                                ByteUtils.prefix(data, ByteUtils.indexOf(data, (byte) 0)), "Cp1251"));
                        break;
                    case 0:
                        // Login reply that connect() waits for. After a successful parse, the
                        // channel key is reset and the keep-alive timer is armed with a delay
                        // between 180000 and 359999 ms.
                        loginReply = new LoginReply(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (loginReply.parse(data, 0) > 0) {
                            applyLoginReply(loginReply);
                            channel.resetKey();
                            keepAliveTimer.delay = 180000 + random.nextInt(180000);
                            keepAliveTimer.start();
                        }

                        break;
                    case 1:
                        userInfo = new UserInfo(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (userInfo.parse(data, 0) > 0) {
                            applyUserInfo(userInfo);
                        }

                        break;
                    case 2:
                        gameState = new GameState(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (gameState.parse(data, 0) > 0) {
                            applyGameState(gameState);
                        }

                        break;
                    case 3:
                        tableState = new TableState(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (tableState.parse(data, 0) > 0) {
                            applyTableState(tableState);
                        }

                        break;
                    case 104:
                        gameState = new GameState(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (gameState.parse(data, 0) > 0) {
                            handlePokerDeal(gameState);
                        }

                        break;
                    case 125:
                        status = new StatusResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (status.parse(data, 0) > 0) {
                            notifyReferalAuth(status);
                        }

                        break;
                    case 124:
                        playerInfo = new PlayerInfo(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (playerInfo.parse(data, 0) > 0) {
                            applyPlayerInfo(playerInfo);
                        }

                        break;
                    case 126:
                        status = new StatusResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (status.parse(data, 0) > 0) {
                            notifyReferalReg(status);
                        }

                        break;
                    case 127:
                        status = new StatusResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (status.parse(data, 0) > 0) {
                            notifyReferalRestorePass(status);
                        }

                        break;
                    // The payload must parse as a StatusPacket here, but only its raw bytes are
                    // kept. fetchStatusData parses replyBuffer again to extract the data.
                    case 40:
                        statusPacket = new StatusPacket(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (statusPacket.parse(data, 0) > 0) {
                            replyLength = data.length;
                            if (replyLength <= 1000) {
                                replyBuffer = new byte[data.length];
                                System.arraycopy(data, 0, replyBuffer, 0, replyLength);
                            } else {
                                replyLength = 0;
                            }
                        }

                        break;
                    case 128:
                        serverList = new ServerListResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (serverList.parse(data, 0) > 0) {
                            applyServerInfo(serverList);
                        }

                        break;
                    case 131:
                        // Command 131 carries nothing to parse; it only clears referralDone and
                        // reports the result.
                        notifyDisconnectReferal();
                        break;
                    case 133:
                        status = new StatusResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (status.parse(data, 0) > 0) {
                            notifyItemPurchased(status);
                        }

                        break;
                    case 118:
                        minMax = new MinMaxInfo(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (minMax.parse(data, 0) > 0) {
                            applyMinMax(minMax);
                        }

                        break;
                    case 25:
                        range = new RangeInfo(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (range.parse(data, 0) > 0) {
                            applyRange(range);
                        }

                        break;
                    case 132:
                        response = new ResponseEnvelope(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (response.parse(data, 0) > 0) {
                            applyResponse(response);
                        }

                        break;
                    case 134:
                        status = new StatusResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (status.parse(data, 0) > 0) {
                            notifyUnlimAddCredit(status);
                        }

                        break;
                    case 136:
                        status = new StatusResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (status.parse(data, 0) > 0) {
                            notifyFreeBuyAddCredit(status);
                        }

                        break;
                    case 135:
                        flagResponse = new FlagResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (flagResponse.parse(data, 0) > 0) {
                            applyFlag(flagResponse);
                        }

                        break;
                    default:
                        break;
                }
                // Runs after the reply above has been applied. A key derivation deferred by
                // applyHandshake therefore takes effect only once the reply to the frame that was
                // in flight has come back.
                if (hasPending && pendingFrameId == sequence) {
                    hasPending = false;
                    channel.deriveKey(pendingData);
                }
                break;
            case pfRequest:
                switch (command) {
                    case 14:
                        handshake = new HandshakeResponse(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (handshake.parse(data, 0) > 0) {
                            // The acknowledgement is queued before applyHandshake can call
                            // deriveKey on the channel.
                            channel.send(command, new byte[0], FrameType.pfReply, sequence);
                            applyHandshake(handshake);
                        }

                        break;
                    case 16:
                        challenge = new ChallengePacket(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (challenge.parse(data, 0) > 0) {
                            channel.send(command, new byte[0], FrameType.pfReply, sequence);
                            checkChallengeRestart(challenge);
                        }

                        break;
                    case 15:
                        challenge = new ChallengePacket(Objects.requireNonNull(ru.brironor.main.GameState.network));
                        if (challenge.parse(data, 0) > 0) {
                            channel.send(command, new byte[0], FrameType.pfReply, sequence);
                            checkChallenge(challenge);
                        }

                        break;
                    case 117:
                        // Shutdown carries no payload. It is acknowledged first, and then
                        // listeners receive caShutDown.
                        channel.send(command, new byte[0], FrameType.pfReply, sequence);
                        notifyShutDown();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the encoded logicPart bytes to the socket; the other arguments are not used. The idle
     * timer starts before the write, so it runs even when the write fails. Runtime exceptions from
     * the socket are swallowed.
     */
    final void handleRawFrame(
            Object sender,
            byte[] logicPart,
            short command,
            byte[] data,
            FrameType frameType,
            byte sequence,
            int logicPartSize) {
        try {
            idleTimer.start();
            socket.send(logicPart);
        } catch (RuntimeException ex) {
        }
    }

    /**
     * Announces that a command has started. Listeners are optional, so a null callback just skips
     * the notification.
     */
    private void notifyCommand(CommandType caStartMath) {
        if (commandCallback != null) {
            commandCallback.handle(caStartMath);
        }
    }

    private void notifyCommandResult(CommandType caStartMath, boolean b, String s) {
        if (commandResultCallback != null) {
            commandResultCallback.handle(caStartMath, b, s);
        }
    }

    /**
     * loggedIn always follows info.enabled, but the stored profile fields are overwritten only
     * when enabled is true. The caAuthUser result is reported either way.
     */
    private void applyUserInfo(UserInfo userInfo) {
        loggedIn = userInfo.info.enabled;
        if (userInfo.info.enabled) {
            userId = userInfo.userId;
            groupId = userInfo.groupId;
            userAuthType = userInfo.authType;
            sessionId = userInfo.sessionId;
            value = userInfo.flags;
            nickname = userInfo.nickname;
            // Also publishes the nickname to the shared global title.
            ru.brironor.main.GameState.title = userInfo.nickname;
            banned = userInfo.banned;
            balance = userInfo.balance;
            bonuses = userInfo.bonuses;
            active = userInfo.active;
            locked = userInfo.locked;
            online = userInfo.online;
            unlimited = userInfo.verified;
            // lastLogin is counted as seconds from now. The 1000L literal makes the product long,
            // so 3600 yields now plus 3600000 ms without int overflow.
            expiresAt = new Date().getTime() + userInfo.lastLogin * 1000L;
        }

        notifyCommandResult(CommandType.caAuthUser, userInfo.info.enabled, "");
    }

    private void applyLoginReply(LoginReply loginReply) {
        // connect() reads these after its wait loop: accepted decides its return value, and title
        // becomes the caConnect result message.
        accepted = loginReply.accepted;
        title = loginReply.title;
        resultCode = loginReply.resultCode;
        userName = loginReply.name;
        hasKiosk = loginReply.hasKiosk;
    }

    private void applyResponse(ResponseEnvelope response) {
        notifyCommandResult(CommandType.caGetBonusStackItem, true, "");
        if (responseCallback != null) {
            responseCallback.handle(response);
        }
    }

    /**
     * Accepts only if, for each i from 0 to 7, bytes i and i+8 summed and wrapped to a byte equal
     * i+100. For i = 0, bytes 40 and 60 pass, while 100 and 200 wrap to 44 and fail. One failing
     * pair clears num and no callback fires. challenge.challenge must hold at least 16 bytes.
     */
    private void checkChallenge(ChallengePacket challenge) {
        int num = 1;
        for (int i = 0; i < 8; i++) {
            byte challenge1 = (byte)(challenge.challenge[i] + challenge.challenge[i + 8]);
            if (challenge1 != i + 100) {
                num = 0;
            }
        }

        if (num != 0 && genericCallback != null) {
            genericCallback.handle(this);
        }
    }

    /**
     * balance is updated before stateCallback runs, but value changes only after the
     * caProceedStartGame result is sent. Both listeners therefore still see the previous value.
     */
    private void applyGameState(GameState gameState) {
        balance = gameState.progress;
        if (stateCallback != null) {
            stateCallback.handle(gameState);
        }

        notifyCommandResult(CommandType.caProceedStartGame, true, "");
        value = gameState.bonusValue;
    }

    /**
     * An invalid handshake is ignored. A valid one cancels the pending keep-alive rederivation. If
     * a frame is still being sent, the key data is parked with the channel's current frameId and
     * applied later in handleFrame; otherwise the key is derived at once.
     */
    private void applyHandshake(HandshakeResponse handshake) {
        if (handshake.valid) {
            keepAliveTimer.stop();
            if (channel.state == SendState.psSending) {
                pendingFrameId = channel.frameId;
                pendingData = handshake.data;
                hasPending = true;
                return;
            } else {
                channel.deriveKey(handshake.data);
                return;
            }
        }
    }

    private void applyServerInfo(ServerListResponse serverList) {
        serverInfo = serverList.info;
        notifyCommandResult(CommandType.caGetReferalAccountInfo, true, "");
    }

    private void applyPlayerInfo(PlayerInfo playerInfo) {
        if (messageCallback != null) {
            messageCallback.handle(playerInfo);
        }
    }

    private void applyRange(RangeInfo range) {
        value = range.start;
        if (intPairCallback != null) {
            intPairCallback.handle(range.start, range.end);
        }
    }

    private void notifyReferalAuth(StatusResponse status) {
        notifyCommandResult(CommandType.caReferalAuth, status.enabled, status.message);
        if (status.enabled) {
            referralDone = true;
        }
    }

    /**
     * The balance comes from the table header and is set before eventCallback sees the table
     * state.
     */
    private void applyTableState(TableState tableState) {
        balance = tableState.header.balance;
        if (eventCallback != null) {
            eventCallback.handle(tableState);
        }
        notifyCommandResult(CommandType.caStartMath, true, "");
    }

    private void applyMinMax(MinMaxInfo minMax) {
        if (typedCallback != null) {
            typedCallback.handle(minMax);
        }
    }

    private void applyFlag(FlagResponse flagResponse) {
        unlimited = flagResponse.flag;
        notifyCommandResult(CommandType.caUpdateUnlimStatus, true, "");
    }

    /**
     * Rederives the channel key from the fixed bytes 100 to 115 and sends nothing itself. Stopping
     * the timer means only the next login reply (command 0) rearms it.
     */
    void sendKeepAlive(Object sender) {
        keepAliveTimer.stop();
        byte[] challenge = new byte[16];
        for (int index = 0; index < 16; index++) {
            challenge[index] = (byte)(index + 100);
        }

        channel.deriveKey(challenge);
    }

    /**
     * Uses the same pairwise test as checkChallenge. On success, simpleCallback fires and the
     * disconnect timer is stopped and started again. This pushes the forced disconnect out by the
     * delay chosen in the constructor.
     */
    private void checkChallengeRestart(ChallengePacket challenge) {
        int num = 1;
        for (int i = 0; i < 8; i++) {
            byte challenge1 = (byte) (challenge.challenge[i] + challenge.challenge[i + 8]);
            if (challenge1 != i + 100) {
                num = 0;
            }
        }

        if (num != 0) {
            if (simpleCallback != null) {
                simpleCallback.handle(this);
            }
            disconnectTimer.stop();
            disconnectTimer.start();
        }
    }

    private void handlePokerDeal(GameState gameState) {
        if (pokerDealCallback != null) {
            pokerDealCallback.handle(gameState);
        }
        notifyCommandResult(CommandType.caPokerDeal, true, "");
    }

    private void notifyReferalReg(StatusResponse status) {
        notifyCommandResult(CommandType.caReferalReg, status.enabled, status.message);
    }

    /**
     * Entry point for socket bytes from DataHandler. Decoded frames come back through
     * ProtocolHandler into handleFrame.
     */
    void receiveData(byte[] bytes) {
        channel.receive(bytes);
    }

    private void forceDisconnect(String message) {
        notifyCommandResult(CommandType.caForceDisconnectUser, true, message);
    }

    void handleDisconnect(Object sender) {

        disconnect();

    }

    private void notifyReferalRestorePass(StatusResponse status) {
        notifyCommandResult(CommandType.caReferalRestorePass, status.enabled, status.message);
    }

    void sendPing(Object sender) {
        channel.send((short) 120, new byte[0], FrameType.pfRequest, (byte) 0);
    }

    private void notifyUnlimAddCredit(StatusResponse status) {
        notifyCommandResult(CommandType.caUnlimAddCredit, status.enabled, status.message);
    }

    private void notifyFreeBuyAddCredit(StatusResponse status) {
        // Sets the expiry to 86400000 ms (24 hours) from now before the result is reported,
        // whatever status.enabled says.
        expiresAt = new Date().getTime() + 86400000L;
        notifyCommandResult(CommandType.caFreeBuyAddCredit, status.enabled, status.message);
    }

    private void notifyItemPurchased(StatusResponse status) {
        notifyCommandResult(CommandType.caItemPurchased, status.enabled, status.message);
    }

    final void onClosed() {

        closeConnection();

    }

    /**
     * While the global soundMuted flag is set, only the idle timer is stopped. loggedIn and
     * connected keep their values, and objectCallback is not told.
     */
    private void closeConnection() {
        idleTimer.stop();
        if (ru.brironor.main.GameState.soundMuted) {
            return;
        }

        loggedIn = false;
        connected = false;
        if (objectCallback != null) {
            objectCallback.handle(this);
        }
    }

    private void runVoidCallback() {
        if (voidCallback != null) {
            voidCallback.run();
        }
    }

    private void notifyShutDown() {
        notifyCommandResult(CommandType.caShutDown, true, "");
    }

    private void notifyDisconnectReferal() {
        referralDone = false;
        notifyCommandResult(CommandType.caDisconectReferal, true, "");
    }

    /**
     * Announces caPokerDeal at once. Completion is reported when command 104 arrives and
     * handlePokerDeal runs. A serialization failure is printed and nothing is sent.
     */
    public void sendByteRequest(byte caDealCards) {
        ByteRequest byteRequest = new ByteRequest(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
        notifyCommand(CommandType.caPokerDeal);
        byteRequest.kind = caDealCards;
        try {
            channel.send((short) 104, byteRequest.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends command 24 as an empty pfReply and reports success at once, without waiting for the
     * server. value is set to prize only after listeners have heard the result.
     */
    public void takePrize(int prize) {
        runVoidCallback();
        notifyCommand(CommandType.caProceedTakePrize);
        channel.send((short) 24, new byte[0], FrameType.pfReply, (byte) 0);
        notifyCommandResult(CommandType.caProceedTakePrize, true, "");
        this.value = prize;
    }

    /**
     * The reply is command 2, handled by applyGameState, which reports caProceedStartGame.
     * table2Id goes into the seat field.
     */
    public void sendStatsRequest(int id, int tableId, int table2Id) {
        notifyCommand(CommandType.caProceedStartGame);
        try {
            StatsRequest statsRequest = new StatsRequest(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            statsRequest.ownerId = id;
            statsRequest.tableId = tableId;
            statsRequest.seat = table2Id;
            channel.send((short) 2, statsRequest.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is command 3, handled by applyTableState, which reports caStartMath.
     */
    public void sendTableRequest(int id, TableInfo table) {
        notifyCommand(CommandType.caStartMath);
        try {
            TableRequest tableRequest = new TableRequest(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            tableRequest.id = id;
            tableRequest.table = table;
            channel.send((short) 3, tableRequest.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request id is fixed at -1.
     */
    public void sendNameRequest(String name) {
        try {
            LoginRequest2 loginRequest2 = new LoginRequest2(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            loginRequest2.id = -1;
            loginRequest2.name = name;
            channel.send((short) 129, loginRequest2.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The outcome arrives as command 125 and is reported as caReferalAuth, which sets referralDone
     * on success.
     */
    public void sendLogin(String login, String pass) {
        try {
            LoginRequest loginRequest = new LoginRequest(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            loginRequest.login = login;
            loginRequest.pin = pass;
            channel.send((short) 125, loginRequest.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * When hasKiosk was set by the login reply, hash is sent as given; otherwise it is sent as the
     * MD5 hex of its bytes. The phone argument is stored in birthDate, and countryCode and
     * referrer are fixed.
     */
    public void sendRegister(String info, String hash, AuthType authType, long phone) {
        try {
            RegisterRequest registerRequest = new RegisterRequest(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            registerRequest.name = info;
            if (hasKiosk) {
                registerRequest.email = hash;
            } else {
                registerRequest.email = HashUtil.md5Hex(EncodingUtils.getBytes(hash, "cp-1251"));
            }

            // The phone field always gets the MD5 hex of the same fixed literal, so it is
            // identical for every registration.
            registerRequest.phone = HashUtil.md5Hex(EncodingUtils.getBytes("Интернет-казино 1.x", "cp-1251"));
            registerRequest.birthDate = phone;
            registerRequest.countryCode = 0;
            registerRequest.referrer = "";
            channel.send((short) 1, registerRequest.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as a pfReply, not a request, with command 133.
     */
    public void sendPacketList(PacketList packetList) {
        try {
            channel.send((short) 133, packetList.toBytes(), FrameType.pfReply, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is command 132, handled by applyResponse, which reports caGetBonusStackItem and
     * passes the envelope to responseCallback.
     */
    public void sendBonusFlags(BonusFlagSet flagSet) {
        notifyCommand(CommandType.caGetBonusStackItem);
        try {
            RequestEnvelope requestEnvelope = new RequestEnvelope(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            requestEnvelope.request = flagSet;
            channel.send((short) 132, requestEnvelope.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendBonusOpenSimple(byte[] barr) {
        notifyCommand(CommandType.caBonusOpenSimple);
        channel.send((short) 6, barr, FrameType.pfReply, (byte) 0);
        notifyCommandResult(CommandType.caBonusOpenSimple, true, "");
    }

    /**
     * Blocking login. It closes any previous socket, opens a new one, sends a SessionRequest as
     * command 0 and returns accepted from the login reply. password must be set, normally by the
     * five-argument overload. A null password throws inside the try and is reported as the server
     * not responding.
     */
    public boolean connect() {
        boolean acc = false;
        notifyCommand(CommandType.caConnect);
        connected = false;
        referralDone = false;
        ru.brironor.main.GameState.showNotice("Connecting...");
        socket.disconnect();
        try {
            socket.connect();
            if (socket.connected) {
                SessionRequest sessionRequest = new SessionRequest(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
                sessionRequest.token = HashUtil.md5Hex(this.password.getBytes());
                sessionRequest.signature = channel.regenerateMask();
                sessionRequest.confirmed = true;
                sessionRequest.authType = AuthType.atLogin;
                sessionRequest.padding[0] = -1;
                sessionRequest.padding[1] = -1;
                sessionRequest.padding[2] = -1;
                byte[] bytes = sessionRequest.toBytes();
                // The channel is reset only after the request bytes, including the regenerated
                // mask, have been built, and just before the session's first frame is sent.
                channel.reset();
                channel.send((short) 0, bytes, FrameType.pfRequest, (byte) 0);
                // The loop polls the shared ticker every 30 ms and has no time limit of its own.
                // It ends only when channel.state leaves psSending or socket.connected turns
                // false.
                while (channel.state == SendState.psSending & socket.connected) {
                    ru.brironor.main.GameState.ticker.dispatch();
                    Thread.sleep(30L);
                }
                // A timeout or dropped socket leaves acc false. Otherwise accepted, as last set by
                // applyLoginReply, becomes the result.
                if (channel.state != SendState.psTimeout & (socket.connected)) {
                    acc = accepted;
                    if (accepted) {
                        connected = true;
                        ru.brironor.main.GameState.waitDialog();
                        // The retry limit is raised only after an accepted login.
                        channel.maxRetries = 30;
                    }
                }
            }
            else {
                ru.brironor.main.GameState.showBlockingChoice("Server is not responding", true);
            }
        } catch (Exception e) {
            ru.brironor.main.GameState.showBlockingChoice("Server is not responding", true);
        }

        // The result is always reported, even on failure, with title from the last login reply as
        // its message.
        notifyCommandResult(CommandType.caConnect, acc, title);
        return acc;
    }

    /**
     * All connection settings are stored before the blocking connect() runs.
     */
    public boolean connect(String host, int port, String pass, boolean secure, AuthType authType) {
        socket.host = host;
        socket.port = port;
        password = pass;
        this.secure = secure;
        loginAuthType = authType;
        return connect();
    }

    /**
     * Sends both keys as command 8 and blocks until the channel stops sending. The result is the
     * reply's 16 bytes only when the channel ended psReady and exactly 16 bytes were stored;
     * otherwise every byte stays -1. Both inputs need at least 16 bytes, or arraycopy throws and
     * the failure is reported as the server not responding.
     */
    public byte[] exchangeKeys(byte[] keyA, byte[] keyB) {
        byte[] barr = new byte[16];
        try {
            Arrays.fill(barr, (byte) -1);
            KeyExchange keyExchange = new KeyExchange(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            System.arraycopy(keyA, 0, keyExchange.keyA, 0, 16);
            System.arraycopy(keyB, 0, keyExchange.keyB, 0, 16);
            // Clears any earlier reply so a stale buffer cannot pass as this exchange's answer.
            replyLength = 0;
            channel.send((short) 8, keyExchange.toBytes(), FrameType.pfRequest, (byte) 0);
            while (channel.state == SendState.psSending) {
                ru.brironor.main.GameState.ticker.dispatch();
                Thread.sleep(30L);
            }
            if (channel.state == SendState.psReady && replyLength == barr.length) {
                System.arraycopy(replyBuffer, 0, barr, 0, 16);
            }
        } catch (Exception e) {
            ru.brironor.main.GameState.showBlockingChoice("Server is not responding", true);
        }

        return barr;
    }

    public void disconnect() {

        socket.disconnect();

    }

    /**
     * The outcome arrives as command 127 and is reported as caReferalRestorePass.
     */
    public void sendToken(String token) {
        try {
            TokenRequest tokenRequest = new TokenRequest(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            tokenRequest.token = token;
            channel.send((short) 127, tokenRequest.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The outcome arrives as command 126 and is reported as caReferalReg.
     */
    public void sendCredentials(String name, String pass) {
        try {
            CredentialsRequest credentialsRequest = new CredentialsRequest(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
            credentialsRequest.login = name;
            credentialsRequest.password = pass;
            channel.send((short) 126, credentialsRequest.toBytes(), FrameType.pfRequest, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like takePrize, this sends an empty pfReply and reports success at once, without waiting for
     * the server.
     */
    public void sendDoubleRisk() {
        notifyCommand(CommandType.caDoubleRisk);
        channel.send((short) 5, new byte[0], FrameType.pfReply, (byte) 0);
        notifyCommandResult(CommandType.caDoubleRisk, true, "");
    }

    public void sendBonusOpenSimple() {
        notifyCommand(CommandType.caBonusOpenSimple);
        channel.send((short) 6, new byte[0], FrameType.pfReply, (byte) 0);
        notifyCommandResult(CommandType.caBonusOpenSimple, true, "");
    }

    public void sendBonusOpenExtra() {
        notifyCommand(CommandType.caBonusOpenExtra);
        channel.send((short) 7, new byte[0], FrameType.pfReply, (byte) 0);
        notifyCommandResult(CommandType.caBonusOpenExtra, true, "");
    }

    /**
     * Sends command 40 and blocks like exchangeKeys. It returns a copy of the status data only
     * when the channel ended psReady, a stored reply exists and parses, and its ok flag is set.
     * Every other outcome returns null.
     */
    public byte[] fetchStatusData() {
        try {
            channel.send((short) 40, new byte[0], FrameType.pfRequest, (byte) 0);
            while (channel.state == SendState.psSending) {
                ru.brironor.main.GameState.ticker.dispatch();
                Thread.sleep(30L);
            }
            if (channel.state == SendState.psReady) {
                StatusPacket statusPacket = new StatusPacket(java.util.Objects.requireNonNull(ru.brironor.main.GameState.network));
                if (replyLength > 0 && statusPacket.parse(replyBuffer, 0) > 0 && statusPacket.ok) {
                    byte[] bytes = new byte[statusPacket.data.length];
                    System.arraycopy(statusPacket.data, 0, bytes, 0, statusPacket.data.length);
                    return bytes;
                }
            }
        } catch (Exception e) {
            ru.brironor.main.GameState.showBlockingChoice("Server is not responding", true);
        }

        return null;
    }

    public void sendReferalDisconnect() {
        // The reply, command 131, clears referralDone.
        channel.send((short) 131, new byte[0], FrameType.pfRequest, (byte) 0);
    }

    public void sendUnlimAddCredit() {
        channel.send((short) 134, new byte[0], FrameType.pfRequest, (byte) 0);
    }

    /**
     * The reply, command 136, also moves expiresAt to 24 hours from now.
     */
    public void sendFreeBuyAddCredit() {
        channel.send((short) 136, new byte[0], FrameType.pfRequest, (byte) 0);
    }

    /**
     * Optional listeners set by the owner. Every call site checks for null, so any of them may be
     * left unset.
     */
    public CommandCallback commandCallback;
    public CommandResultCallback commandResultCallback;
    public VoidCallback voidCallback;
    public GameStateCallback stateCallback;
    public EventCallback eventCallback;
    public IntPairCallback intPairCallback;
    public ObjectCallback objectCallback;
    public GenericCallback genericCallback;
    public SimpleCallback simpleCallback;
    public TypedCallback typedCallback;
    public MessageCallback messageCallback;
    public ResponseCallback responseCallback;
    /**
     * Receives only command 104 deals, while stateCallback receives command 2 game states.
     */
    public GameStateCallback pokerDealCallback;
}
