/*
 * Base for commands bound to one SlotMachineScreen; subclasses implement execute against it.
 */
package ru.brironor.main;

public abstract class Command {
	final SlotMachineScreen ref;
	public Command(SlotMachineScreen r) {
		this.ref = r;
	}
	public abstract void execute();
}
