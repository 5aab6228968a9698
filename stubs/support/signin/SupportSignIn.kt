// Stand-in for the support account sign-in service that Profile's support dialog asks for.
// No such service can be had here: every login is refused and nothing is unlocked.
package support.signin

object SupportSignIn {

    /** Answers whether the account and password were accepted: never. */
    fun login(accountName: String, password: String): Boolean = false
}
