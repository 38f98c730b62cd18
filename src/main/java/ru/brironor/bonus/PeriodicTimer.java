package ru.brironor.bonus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps java.util.Timer; times are in milliseconds. Set the fields, then call start or restart.
 */
public class PeriodicTimer
{
	public int delay = 0 ;
	public int period = 0 ;
	public Boolean repeating = false ;
	public TimerCallback handler ;
	
	private Timer timer;
	private TimerTask timerTask;

	
	/**
	 * A new task is needed each start, because a TimerTask can be scheduled only once.
	 */
	private void createTask ( ) // create the timer task and tie it to the timer calllback to execute
	{
		if ( handler != null )
			timerTask = new TimerTaskRunner( this );
	}
	
	public void start() // to start the timer
	{
		// Does nothing while a timer exists; use restart to apply changed settings.
		if ( timer == null )
		{
			createTask(); // create the instance of the timer's task to be executed 
			timer = new Timer(); // create the timer to execute this task at the given intervals
			// When not repeating, delay is both first wait and interval, so it must be positive.
			if ( !repeating )
				timer.scheduleAtFixedRate( timerTask, delay, delay );
			else
				try
				{
					timer.schedule( timerTask, delay );
				}
				catch ( Exception e )
				{
				}
		}
	}
	
	public void stop() // to stop the timer
	{
		if ( timer != null )
		{
			timer.cancel(); 
			timer.purge(); 
			// A cancelled Timer cannot schedule again, so start must build a new one.
			timer= null;
		}
	}
	
	public void restart() // to restart the timer if started and used with different intervals or further repeatling
	{
		stop () ;
		start() ;
	}
	
}
