/*
 * Tick callback for PeriodicTimer; subclasses implement onTick, and owner holds the timer.
 */
package ru.brironor.bonus;

public abstract class TimerCallback {
  public abstract void onTick(Object arguments);

  final PeriodicTimer owner;

  public TimerCallback(PeriodicTimer owner) {
    this.owner = owner;
  }
}
