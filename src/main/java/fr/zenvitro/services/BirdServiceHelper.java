/*
 * Wraps BirdService and fixes the controller name to birds. likePost makes two calls in sequence:
 * it fetches a nonce for rate_post, then rates the post with the controller and nonce from that
 * response. A nonce failure goes to the same callback, so callers handle a single failure path.
 */
package fr.zenvitro.services;

import fr.zenvitro.datas.NonceResponse;
import fr.zenvitro.datas.db.Comics;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Singleton
public class BirdServiceHelper {
  @Inject
  BirdService service;

  public void getPosts(short page, Callback<Comics> cb) {
    service.getPosts(page, cb);
  }

  public void getTrendingPosts(Callback<Comics> cb) {
    service.getTrendingPosts("birds", cb);
  }

  public void likePost(final long id, final Callback<Comics> cb) {
    service.getNonce("birds", "rate_post", new Callback<NonceResponse>() {
      @Override
      public void success(NonceResponse nonceResponse, Response response) {
        // Uses the controller returned by the server, not birds, for the rate_post path.
        service.ratePost(nonceResponse.controller, nonceResponse.nonce, id, cb);
      }

      @Override
      public void failure(RetrofitError error) {
        cb.failure(error);
      }
    });
  }
}
