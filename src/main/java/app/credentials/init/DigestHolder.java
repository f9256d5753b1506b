/*
 * Pairs a MessageDigest with its own fresh StateBox, which getState returns on every call.
 */
package app.credentials.init;

import java.security.MessageDigest;

import state.StateBox;
import state.Stateful;

public final class DigestHolder implements Stateful {
   public final MessageDigest digest;
   public final StateBox state;

   public DigestHolder(MessageDigest digest) {
      this.digest = digest;
      this.state = new StateBox();
   }

   @Override
   public final StateBox getState() {
      return this.state;
   }
}
