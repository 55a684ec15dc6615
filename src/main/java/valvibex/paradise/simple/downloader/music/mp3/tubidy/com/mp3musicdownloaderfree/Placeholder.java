/*
 * Declares an empty class with no fields, methods or behavior.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

class Placeholder {
}
