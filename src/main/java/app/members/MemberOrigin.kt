package app.members

import Rf.d_2

/**
 * The origin of a member of a class.
 */
enum class MemberOrigin {
    /**
     * The member is declared by the class itself.
     */
    DECLARED,

    /**
     * The member is inherited from a superclass.
     */
    INHERITED;

    /**
     * Returns `true` whether a given declaration matches this origin.
     *
     * @param [member] A class member to test.
     * @return `true` if the given member is from this origin.
     */
    fun accept(member: d_2) = member.c().isReal == (this == DECLARED)
}
