/*
 * On each run, calls owner.handler.onTick and passes the PeriodicTimer itself as the arguments.
 */
package ru.brironor.bonus;

import java.util.TimerTask;

class TimerTaskRunner extends TimerTask {
  final PeriodicTimer owner;
  TimerTaskRunner(PeriodicTimer owner) {
    this.owner = owner;
  }
  @Override
  public void run() {
    owner.handler.onTick(owner);
  }
}
