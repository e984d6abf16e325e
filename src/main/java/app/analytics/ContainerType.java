/*
 * Names two container kinds: a list or a map.
 */
package app.analytics;

public enum ContainerType {
	LIST, MAP;
}
