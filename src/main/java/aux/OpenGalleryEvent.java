/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package aux;

public class OpenGalleryEvent {
}
