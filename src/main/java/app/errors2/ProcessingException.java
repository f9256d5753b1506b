/*
 * A final checked exception offering four constructors: empty, message only, message with cause,
 * and cause only.
 */
package app.errors2;

public final class ProcessingException extends Exception {
  public ProcessingException() {}
  public ProcessingException(String message) {
    super(message);
  }
  public ProcessingException(String message, Throwable cause) {
    super(message, cause);
  }
  public ProcessingException(Throwable cause) {
    super(cause);
  }
}
