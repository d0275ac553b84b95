package fr.zenvitro.datas;

/**
 * Specialized message class for nonce responses.
 */
public class NonceResponse {

	/**
	 * Holds the controller and nonce fields of a nonce response.
	 */
	public String controller;

	public String nonce;

}
