/*
 * Plain holder for a ranked record; its numeric fields start at 0 and its text fields as empty
 * strings.
 */
package ru.brironor.main;

public class RecordEntry {
	public int rank = 0;
	public String label = "";
	public String description = "";
	public int priority = 0;
}
