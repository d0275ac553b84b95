package fr.zenvitro.datas.db;

import java.util.List;

/**
 * Specialized message class for Comic lists responses.
 */
public class Comics {

	/**
	 * Holds the "posts" list of a comic list response.
	 */
	public List<Comic> posts;

}
