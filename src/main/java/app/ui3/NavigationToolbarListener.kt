/*
 * Acts as a navigation listener that shows the toolbar with a fade-in only on the destination
 * whose id matches destinationId and hides it on every other destination. It also sets the
 * navigation icon on each destination change when an icon resource was given.
 */
package app.ui3

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavigationToolbarListener( val navIconRes: Int?, val toolbar: Toolbar , val destinationId : Int? , val fragment: BaseFragment) : NavController.OnDestinationChangedListener{


    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        try {
            navIconRes?.let {
                toolbar.setNavigationIcon(it)
            }

            val currentId = destination.id

            currentId.let{

                // A null destinationId makes the !! throw; the catch below then absorbs it, so
                // visibility is left as it was.
                if(it == destinationId!!) {

                    fragment.launchInLifecycle {

                        // The alpha goes from 0 to 1 over 200 ms and plays once; fillAfter keeps
                        // the toolbar fully opaque after the animation ends.
                        val animation: Animation = AlphaAnimation(0f, 1f)
                        animation.fillAfter = true
                        animation.duration = 200
                        animation.repeatCount = 0
                        animation.repeatMode = Animation.RESTART
                        toolbar.visibility = View.VISIBLE
                        toolbar.startAnimation(animation)

                    }

                }else{

                    // INVISIBLE keeps the toolbar's layout space, so content does not shift
                    // between destinations.
                    toolbar.visibility = View.INVISIBLE
                }

            }


        }catch (e:Exception){
            // Failures while updating the toolbar are ignored
        }


    }
}
