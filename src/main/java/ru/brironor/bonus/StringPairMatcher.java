/*
 * Single-method interface that reports whether two given strings match.
 */
package ru.brironor.bonus;

public interface StringPairMatcher
{
	boolean matches(String first, String second);
}
