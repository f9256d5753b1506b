/*
 * A final checked exception whose only constructor takes a message.
 */
package app.errors2;

public final class ValidationException extends Exception {
  public ValidationException(String message) {
    super(message);
  }
}
