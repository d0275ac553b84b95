/*
 * Retrofit interface whose methods each issue one asynchronous GET and report the result through a
 * Callback, with paths resolved against the endpoint set in BirdsModule. The controller path
 * segment is supplied by the caller, BirdServiceHelper. Request headers ask for long-lived caching
 * on every call except get_nonce.
 */
package fr.zenvitro.services;

import fr.zenvitro.datas.NonceResponse;
import fr.zenvitro.datas.db.Comics;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BirdService {

  @GET("/get_recent_posts")
  @Headers({"Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=10000000"})
  public void getPosts(@Query("page") short page, Callback<Comics> callback);

  @GET("/get_nonce")
  @Headers({"Cache-Control: no-cache"})
  public void getNonce(@Query("controller") String controller, @Query("method") String method, Callback<NonceResponse> callback);

  @GET("/{controller}/rate_post")
  @Headers({"Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=10000000"})
  public void ratePost(@Path("controller") String controller, @Query("nonce") String nonce, @Query("id") long postId, Callback<Comics> callback);

  @GET("/{controller}/trending_posts")
  @Headers({"Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=10000000"})
  public void getTrendingPosts(@Path("controller") String controller, Callback<Comics> callback);

}
