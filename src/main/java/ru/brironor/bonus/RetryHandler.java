/*
 * On each tick of the randomized disconnect timer, calls GameClient.handleDisconnect, which closes
 * the socket.
 */
package ru.brironor.bonus;

// TimerCallback subclass used as a handler for disconnectTimer.handler
class RetryHandler extends TimerCallback {
    final GameClient context;

    RetryHandler(GameClient context, PeriodicTimer timer) {
        super(timer);
        this.context = context;
    }

    @Override
    public void onTick(Object owner) {
        context.handleDisconnect(owner);
    }
}
