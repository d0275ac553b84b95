/*
 * Bus event holding the trending post ids in server order, in a 20-slot array.
 */
package fr.zenvitro.events;

public class OnTrendingComicsLoadedEvent {
  public long[] topList;

  public OnTrendingComicsLoadedEvent(long[] postsIds) {
    topList = postsIds;
  }
}
