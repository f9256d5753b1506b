/*
 * Observer callback on the main fragment whose action code decides how an emitted value is
 * handled. Action 0 acts on a network status of 0 with unhandled content: it tells the activity
 * the connection is restored and selects the first tab, but only when a session exists. Actions 1
 * and 2 clear pending handler2 work and post a delayed task. Any other action loads the user's
 * profile image into the bottom navigation's profile item. The branches share handler2, so a new
 * post also drops work that another branch scheduled.
 */
package app.ui.main

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.core.bridge.DispatchTask2
import app.network.ApiResult
import app.network.LoadState
import app.session.UserProfileEvent
import app.util3.AppUtils
import callbacks.ViewCallback
import com.bumptech.glide.Glide
import app.glide.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.NetworkEventData
import com.garreno.persistence.model.NotificationDirection
import imageloading.BitmapTarget

class MainFragmentObserver(private val fragment: MainFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(action){
            0->{
                value as NetworkEventData

                value.status?.let {

                    it.takeIf {

                        it == 0

                    }
                        ?.let{

                                // contentIfNotHandled only has to be non-null for the branch to go
                                // on; its value is not used.
                                value.contentIfNotHandled?.let {

                                        if (fragment.getSessionManager().hasSession()){

                                            (fragment.requireActivity() as MainActivity).onConnectionRestored()

                                            fragment.selectTab(0)



                                        }

                                }

                        }

                }

            }
            1->{

                value as NotificationDirection?

                value?.let {

                    val mainFragment = this.fragment

                    mainFragment.handler2.removeCallbacksAndMessages(null)

                    // The task is posted only when app_disabled is not stored as true, so a
                    // missing value counts as enabled; the callbacks cleared above stay cleared
                    // either way.
                    if (mainFragment.getSessionManager().preferences.read(Boolean::class.java, "app_disabled") != true
                    ) {
                        mainFragment.handler2.removeCallbacksAndMessages(null)
                        mainFragment.handler2.postDelayed(
                         DispatchTask2(12,it,mainFragment), 500
                        )


                    }

                }

            }
            2->{
                value as ApiResult<*>

                if (value.status == LoadState.SUCCESS){

                    val mainFragment = this.fragment

                    if(mainFragment.getSessionManager().shouldShowFinalMessage()){
                        mainFragment.handler2.removeCallbacksAndMessages(null)
                        // After a successful result, the final message navigation runs 3 seconds
                        // later, and only if the session manager says it should be shown.
                        mainFragment.handler2.postDelayed(MainFragmentTask(mainFragment, 1), 3_000L)

                    }


                }

            }
            else->{

                value as UserProfileEvent

                // Usuário existe?
                val profileImageUrl: String = value.user?.image ?: ""

                val nav = this.fragment.getBinding().bottomNavigation

                // Clearing the tint list lets the loaded photo keep its own colours instead of
                // being tinted like the other icons.
                nav.setItemIconTintList(null)
                val miPerfil  = nav.menu.findItem(R.id.menu_perfil)

                // A null user and a null image both give an empty string, so both fall back to the
                // default icon.
                if (profileImageUrl.isEmpty()) {
                    // fallback: ícone padrão
                    miPerfil.icon = ContextCompat.getDrawable(
                        nav.context,
                        R.drawable.ic_nav_profile
                    )
                } else {
                    val context = nav.context
                    val type = ImageView.ScaleType.FIT_CENTER
                    val w = AppUtils.dpToPx(50)
                    val h = AppUtils.dpToPx(50)
                    val callback = ViewCallback(6, miPerfil, nav)

                    val request = Glide.with(context)
                        .asBitmap()
                        .load(profileImageUrl.trim())
                    when (type) {
                        ImageView.ScaleType.CENTER_CROP -> request.transform(CenterCrop())
                        ImageView.ScaleType.FIT_CENTER -> request.transform(FitCenter())
                        else -> request.transform(CenterCrop())
                    }
                    request.placeholder(2131231310)
                    request.override(w, h)
                    request.transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    // The bitmap is delivered through BitmapTarget to the ViewCallback built with
                    // the menu item and the navigation view.
                    request.into(BitmapTarget(0, callback))



                }
            }
        }
    }
}
