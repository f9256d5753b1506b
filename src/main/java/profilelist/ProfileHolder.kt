package profilelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.ui.main.profile.ProfileFragment

/** A row of the profile menu list; [fragment] opens the screen of the row's action. */
class ProfileHolder(val fragment: ProfileFragment?, view: View) : RecyclerView.ViewHolder(view)
