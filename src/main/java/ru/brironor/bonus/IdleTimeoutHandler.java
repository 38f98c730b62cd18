/*
 * On each keep-alive tick, calls GameClient.sendKeepAlive, which stops that timer and rederives
 * the channel key from fixed bytes.
 */
package ru.brironor.bonus;

// TimerCallback subclass used as a handler for keepAliveTimer.handler
class IdleTimeoutHandler extends TimerCallback {
    final GameClient context;

    IdleTimeoutHandler(GameClient context, PeriodicTimer timer) {
        super(timer);
        this.context = context;
    }

    @Override
    public void onTick(Object owner) {
        context.sendKeepAlive(owner);
    }
}
