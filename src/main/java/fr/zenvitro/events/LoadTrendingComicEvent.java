/*
 * Empty marker event class with no fields and no constructor logic.
 */
package fr.zenvitro.events;

public class LoadTrendingComicEvent {
}
