/*
 * Wraps one credentials object as a MessageConverter value whose equality, hash and text all come
 * from that object.
 */
package profile;

import auth.JsDialogListener;

import common.MessageConverter;

public final class AccessKey extends MessageConverter {
  public final JsDialogListener credentials;

  public AccessKey(JsDialogListener credentials) {
    this.credentials = credentials;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AccessKey)) return false;
    final AccessKey access = (AccessKey) o;
    // A null credentials field makes both equals and hashCode throw NullPointerException.
    if (!this.credentials.equals(access.credentials)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return credentials.hashCode();
  }

  @Override
  public final String toString() {
    return "AccessKey(credentials=" + credentials + ")";
  }
}
