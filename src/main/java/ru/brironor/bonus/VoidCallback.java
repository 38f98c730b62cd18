/*
 * Base for actions that take no argument, supplied by overriding run.
 */
package ru.brironor.bonus;

public abstract class VoidCallback {
   public abstract void run();
}
