/*
 * Empty bus event that BirdAPI posts after a page of recent comics is handled.
 */
package fr.zenvitro.events;

public class OnComicsLoadedEvent {
}
