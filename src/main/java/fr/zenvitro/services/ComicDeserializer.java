/*
 * Turns one post JSON object from the API into a Comic, flattening nested fields into plain
 * values.
 */
package fr.zenvitro.services;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fr.zenvitro.datas.db.Comic;

import java.lang.reflect.Type;

public class ComicDeserializer implements JsonDeserializer<Comic> {
  @Override
  public Comic deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
    JsonObject jobject = (JsonObject) json;
    long id = jobject.get("id").getAsLong();
    String title = jobject.get("title").getAsString();
    String url = jobject.get("url").getAsString();
    String date = jobject.get("date").getAsString();
    // author is an object; only its name is kept.
    String author = jobject.get("author").getAsJsonObject().get("name").getAsString();
    // Each custom_fields value is an array; only its first element is used.
    String image = jobject.get("custom_fields").getAsJsonObject().get("large-image").getAsJsonArray().get(0).getAsString();
    short rating = jobject.get("custom_fields").getAsJsonObject().get("ratings_score").getAsJsonArray().get(0).getAsShort();
    // A certified value of ["1"] reads as 1 and yields a certified comic, while ["0"] yields
    // false.
    short certified = jobject.get("custom_fields").getAsJsonObject().get("certified").getAsJsonArray().get(0).getAsShort();

    // The three constant false values are flags the JSON does not supply; certified is true only
    // when the value is above 0.
    return new Comic(id, title, url, date, author, image, rating, false, false, false, certified > 0);
  }
}
