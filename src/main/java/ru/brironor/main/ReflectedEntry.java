/*
 * Pairs a RecordEntry with a Class object; both stay null until assigned.
 */
package ru.brironor.main;

class ReflectedEntry {
	public RecordEntry info;
	public Class type;
}
