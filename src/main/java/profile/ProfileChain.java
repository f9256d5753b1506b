/*
 * Pairs a leaf converter with a list of roles as a value type, so two chains are equal only when
 * both the leaf and the roles are equal.
 */
package profile;

import common.MessageConverter;

import java.util.ArrayList;

public final class ProfileChain {
  public final MessageConverter leaf;
  public final ArrayList roles;

  public ProfileChain(MessageConverter leaf, ArrayList roles) {
    this.leaf = leaf;
    this.roles = roles;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProfileChain)) return false;
    final ProfileChain chain = (ProfileChain) o;
    final MessageConverter leaf = chain.leaf;
    if (!this.leaf.equals(leaf)) return false;
    // ArrayList equality compares elements in order, so the same roles in a different order make
    // two chains unequal.
    if (!this.roles.equals(chain.roles)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is 31 times the leaf hash plus the roles hash, consistent with equals; a leaf hash
    // of 2 and a roles hash of 5 give 67.
    return roles.hashCode() + (leaf.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "ProfileChain(leaf=" + leaf + ", roles=" + roles + ")";
  }
}
