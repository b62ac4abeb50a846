/*
 * Outcome holder with no setters: either a success flag alone, or a failure carrying its
 * Throwable.
 */
package tv.danmaku.player.plugin;

public class PluginResult 
{
	private boolean success=false;
	private Throwable exception;
	
	public PluginResult(boolean success)
	{
		this.success=success;
	}
	
	/**
	 * Always marks failure, even when the given throwable is null.
	 */
	public PluginResult(Throwable throwable)
	{
		this.success=false;
		this.exception=throwable;
	}
	
	public Throwable getException()
	{
		return exception;
	}
	
	public boolean isSuccess()
	{
		return success;
	}
}
