/*
 * Callback contract reporting a plugin resolve's start, progress, final result or thrown failure.
 */
package tv.danmaku.player.plugin;

public interface IPluginResolverListener {
	
	public void onPreResolve();
	
	public void onProgress(float percent);
	
	public void onPostResolve(PluginResult pluginResult);
	
	public void onError(Throwable t);
}
