/*
 * Empty class with no fields or methods, so it carries no data.
 */
package tv.danmaku.player.plugin;

public class PluginParams 
{
}
