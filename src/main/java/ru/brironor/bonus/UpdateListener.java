/*
 * Hook that receives the result code of each update download.
 */
package ru.brironor.bonus;

public abstract class UpdateListener {
	final UpdateChecker owner;
	public UpdateListener(UpdateChecker owner) {
		this.owner = owner;	
	}
	public abstract void onProgress(long result);
}
