/*
 * Empty marker event posted on the bus whenever loading or liking comics fails.
 */
package fr.zenvitro.events;

public class ErrorEvent {
}
