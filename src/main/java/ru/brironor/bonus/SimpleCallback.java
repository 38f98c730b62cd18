/*
 * Base for untyped value handlers that, unlike the others, hold no client.
 */
package ru.brironor.bonus;

public abstract class SimpleCallback {
   public abstract void handle(Object value);
}
