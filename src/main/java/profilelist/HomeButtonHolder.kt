package profilelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.ui.main.profile.ProfileFragment

/** A server-configured button row of the profile screen; [fragment] runs the button's action. */
class HomeButtonHolder(val fragment: ProfileFragment?, view: View) : RecyclerView.ViewHolder(view)
