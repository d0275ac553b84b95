/*
 * Bus event carrying the comic to like; BirdAPI.likeComic stores the like locally and then sends
 * it.
 */
package fr.zenvitro.events;

import fr.zenvitro.datas.db.Comic;

public class LikeComicEvent {
  public Comic comic;

  public LikeComicEvent(Comic comic) {
    this.comic = comic;
  }
}
