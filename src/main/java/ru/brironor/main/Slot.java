package ru.brironor.main;

/**
 * Per-slot bonus state owned by a BonusGame: prize, value, remaining count and 25 line-hit
 * counters.
 */
public class Slot {
	public BonusFlag prize;
	public int value;
	public int count;
	public int[] lineHits;
	
	final BonusGame owner;
	
	public Slot(BonusGame owner) {
		this.owner = owner;		
		lineHits = new int[25];
	}	
}
