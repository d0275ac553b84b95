/*
 * Bus event requesting one page of recent comics; page stays -1 when none is given.
 */
package fr.zenvitro.events;

public class LoadComicsEvent {
  public short page = -1;

  public LoadComicsEvent() {
  }

  public LoadComicsEvent(short page) {
    this.page = page;
  }
}
