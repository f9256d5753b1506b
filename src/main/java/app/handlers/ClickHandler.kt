/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * with an integer kind. onClick switches on the kind, casts the target to the type that branch
 * expects and calls into it. Most branches pop navigation, set a flag on a view model, or check
 * input and show a Snackbar. A mismatched kind and target is only caught as a ClassCastException
 * when the click happens.
 */
package app.handlers

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import binding.BindingViewHolder
import app.community.postdetail.LikeCountViewHolder
import app.community.postdetail.ReplyViewHolder
import app.productdetail.ModuleListAdapter
import app.util3.AppUtils
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.community.sucess.PostSuccessFragment
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.stories.preview.StoriesDurationButton
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar

class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {
	/**
	 * Wraps a plain lambda under kind 29, which has no branch of its own, so the else case invokes
	 * it.
	 */
	constructor(action: Function0<*>) : this(action, 29)
	/**
	 * Builds the share handler (kind 8), with the row's holder as the target.
	 */
	constructor(holder: LikeCountViewHolder, post: Post?) : this(holder, 8)
	override fun onClick(view: View?) {
		when(kind) {
			0 -> {
				val fragment = target as EditNotebookFragment
				// The back stack is popped only when confirmLeave() returns false; a true result
				// ends the click here.
				if(!fragment.confirmLeave()) {
					fragment.navController.popBackStack()
				}
			}
			1 -> {
				val holder = target as BindingViewHolder
				val callbacks = holder.callbacks
				if(callbacks != null) {
					val mainFragment = callbacks.findMainFragment()
					if(mainFragment != null) {
						val tag = callbacks.currentTag
						val tagId: Int? = if(tag != null) tag.id else null
						// The tag id (null when there is no current tag) is stored before the
						// permission request is launched, so it is already on the view model when
						// the result arrives; a null callbacks object or main fragment makes the
						// click do nothing.
						mainFragment.castViewModel.selectedTagId = tagId
						mainFragment.resultLauncher.launch(mainFragment.permissions)
					}
				}
			}
			3 -> {
				val fragment = target as StoriesSuccessFragment
				fragment.navController.popBackStack()
			}
			4 -> {
				val fragment = target as CertificatesFragment
				val certificateViewModel = fragment.certificatesViewModel
				// The retry button requests the list again.
				certificateViewModel.loading.value = true
			}
			5 -> {
				val fragment = target as ChangePasswordFragment
				val secondText = fragment.binding.secondInput.text.toString()
				// Checks stop at the first failure: empty second field, then empty first field,
				// then mismatch; for example second "abc" with first "" marks only firstLayout.
				if(secondText.length == 0) {
					val binding = fragment.binding
					val message = fragment.getString(2132017846)
					binding.secondLayout.error = message
				} else {
					val firstText = fragment.binding.firstInput.text.toString()
					if(firstText.length == 0) {
						val binding = fragment.binding
						val message = fragment.getString(2132017839)
						binding.firstLayout.error = message
					} else {
						val newPassword = fragment.binding.secondInput.text.toString()
						val confirmation = fragment.binding.firstInput.text.toString()
						// Only matching fields hide the keyboard and post a User holding just the
						// password to updateRequest.
						if(newPassword.equals(confirmation)) {
							val activity = fragment.requireActivity()
							AppUtils.hideKeyboard(activity)
							val password = fragment.binding.secondInput.text.toString()
							val user = User(password = password)
							val viewModel = fragment.changePasswordViewModel
							val updateRequest = viewModel.updateRequest
							updateRequest.value = user
						} else {
							val input = fragment.binding.secondInput
							val message = fragment.getString(2132018630)
							// Duration 0 is Snackbar.LENGTH_LONG.
							val snackbar = Snackbar.make(input, message, 0)
							val backgroundContext = input.context
							val color = ContextCompat.getColor(backgroundContext, 2131100835)
							snackbar.view.setBackgroundColor(color)
							val textContext = input.context
							val textColor = ContextCompat.getColor(textContext, 2131100838)
							snackbar.setTextColor(textColor)
							snackbar.show()
						}
					}
				}
			}
			6 -> {
				val fragment = target as CommunityFragment
				fragment.clearPosts(true)
			}
			7 -> {
				val holder = target as ReplyViewHolder
				val fragment = holder.fragment
				if(fragment != null) {
					fragment.openCommentInput()
				}
			}
			8 -> {
				val holder = target as LikeCountViewHolder
				val listener = holder.fragment
				// A holder without a fragment ignores the click; a non-null fragment must be a
				// PostDetailFragmentV2 or the cast throws.
				if(listener != null) {
					val fragment = listener as PostDetailFragmentV2
					val viewModel = fragment.getViewModel()
					val post = fragment.post
					// A missing post sends id 0 to optionTrigger before the share sheet opens.
					val postId = post?.id ?: 0
					viewModel.optionTrigger.value = postId
					val sharedPost = fragment.post
					val urlShare = sharedPost?.url_share
					val intent = Intent()
					intent.action = "android.intent.action.SEND"
					intent.type = "text/plain"
					// Concatenating with "" turns a null url_share into the text "null" instead of
					// throwing.
					intent.putExtra("android.intent.extra.TEXT", "" + urlShare)
					try {
						val chooser = Intent.createChooser(intent, fragment.getString(2132018467))
						fragment.startActivity(chooser)
					} catch(e: java.lang.Exception) {
						e.printStackTrace()
						val content = fragment.binding.snackAnchor
						val message = fragment.getString(2132017642)
						val snackbar = Snackbar.make(content, message, 0)
						val backgroundContext = content.context
						val color = ContextCompat.getColor(backgroundContext, 2131100835)
						snackbar.view.setBackgroundColor(color)
						val textContext = content.context
						val textColor = ContextCompat.getColor(textContext, 2131100838)
						snackbar.setTextColor(textColor)
						snackbar.show()
					}
				}
			}
			9 -> {
				val fragment = target as PostSuccessFragment
				fragment.navController.popBackStack()
			}
			10 -> {
				val fragment = target as PrivateTagPostsFragment
				fragment.clearPosts(false)
			}
			15 -> {
				val fragment = target as FavoritesFragment
				// Setting the flag is the whole action; observers of buttonClicked do the work, as
				// with refreshRequested and refresh below.
				fragment.favoritesViewModel.buttonClicked.value = true
			}
			16 -> {
				val activity = target as MainActivity
				// Installs the downloaded update (the flexible update flow's restart action).
				activity.getAppUpdateManager().completeUpdate()
			}
			20 -> {
				val fragment = target as MyPurchasesFragment
				fragment.viewModel.refreshRequested.value = true
			}
			26 -> {
				val dialog = target as RatingDialogFragment
				dialog.sendResult()
			}
			27 -> {
				val adapter = target as ModuleListAdapter
				val currentList = adapter.currentList
				// Only the first module is toggled. firstOrNull keeps an empty list from throwing,
				// and a non-null module means index 0 exists for the later lookups.
				val module = currentList.firstOrNull() as Module?
				val isOpen = module != null && module.accordion_open == true
				val callback = adapter.listener
				if(isOpen) {
					val firstModule = adapter.currentList[0] as Module?
					if(firstModule != null) {
						firstModule.accordion_open = false
					}
					adapter.notifyItemChanged(0)
					if(callback != null) {
						val fragment = callback as ProductDetailFragment
						fragment.showModule(null)
					}
				} else {
					// Only an explicit false reopens the module; a null accordion_open or an empty
					// list skips both branches.
					val isClosed = module != null && module.accordion_open == false
					if(isClosed) {
						val firstModule = adapter.currentList[0] as Module?
						if(firstModule != null) {
							firstModule.accordion_open = true
						}
						if(callback != null) {
							val fragment = callback as ProductDetailFragment
							fragment.openModule(module!!, true, true)
						}
						adapter.notifyItemChanged(0)
					}
				}
			}
			28 -> {
				val fragment = target as MySubscriptionsFragment
				fragment.viewModel.refresh.value = true
			}
			else -> {
				// Kinds without a branch, such as 2 or 29, land here and need a Function0 target.
				val action = target as Function0<*>
				action.invoke()
			}
		}
	}
}
