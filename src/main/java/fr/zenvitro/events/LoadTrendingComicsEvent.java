/*
 * Empty bus event that makes BirdAPI fetch and store the trending comics.
 */
package fr.zenvitro.events;

public class LoadTrendingComicsEvent {
}
