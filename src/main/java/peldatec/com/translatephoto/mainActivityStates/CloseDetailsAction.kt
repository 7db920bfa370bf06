/*
 * Runnable that closes the details state it belongs to, doing nothing else.
 */
package peldatec.com.translatephoto.mainActivityStates

class CloseDetailsAction constructor(private val owner: NewMainDetailsVHViewState.InitialTranslateListener) : Runnable {
    override fun run() {

        owner.state.close()

    }
}
