package app.handlers

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import binding.BindingViewHolder
import app.community.postdetail.LikeCountViewHolder
import app.community.postdetail.ReplyViewHolder
import app.productdetail.ModuleListAdapter
import app.util3.AppUtils
import com.amplifyframework.devmenu.DevMenuFileIssueFragment
import com.amplifyframework.devmenu.DevMenuLogsFragment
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
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

/**
 * kind picks which type target is cast to on click, so a target paired with the wrong kind throws
 * ClassCastException only when clicked.
 */
class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {
	/**
	 * A bare action gets kind 29, which falls through to the else branch and is simply invoked.
	 */
	constructor(action: Function0<*>) : this(action, 29)
	/**
	 * The post argument is not stored; kind 8 reads the post from the fragment at click time.
	 */
	constructor(holder: LikeCountViewHolder, post: Post?) : this(holder, 8)
	override fun onClick(view: View?) {
		when(kind) {
			0 -> {
				val fragment = target as EditNotebookFragment
				if(!fragment.confirmLeave()) {
					fragment.navController.u()
				}
			}
			1 -> {
				val holder = target as BindingViewHolder
				val callbacks = holder.callbacks
				if(callbacks != null) {
					// The holder is dismissed before the main fragment is looked up, so it closes
					// even when no main fragment is found.
					holder.dismiss()
					val mainFragment = callbacks.findMainFragment()
					if(mainFragment != null) {
						val tag = callbacks.currentTag
						// With no current tag the selected tag id becomes null rather than keeping
						// an earlier value.
						val tagId: Int? = if(tag != null) tag.id else null
						mainFragment.castViewModel.selectedTagId = tagId
						mainFragment.resultLauncher.a(mainFragment.permissions)
					}
				}
			}
			2 -> {
				val button = target as StoriesDurationButton
				StoriesDurationButton.cycleDuration(button)
			}
			3 -> {
				val fragment = target as StoriesSuccessFragment
				fragment.navController.u()
			}
			4 -> {
				val fragment = target as CertificatesFragment
				val certificatesViewModel = fragment.certificatesViewModel
				val certificateViewModel = certificatesViewModel.value
				certificateViewModel.buttonClicked.value = true
			}
			5 -> {
				val fragment = target as ChangePasswordFragment
				val secondText = fragment.binding.secondInput.text.toString()
				// Checks run in order: empty second field, then empty first field, then mismatch.
				// Only the first failing check reports, so at most one error shows per click.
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
						if(newPassword.equals(confirmation)) {
							val activity = fragment.requireActivity()
							AppUtils.hideKeyboard(activity)
							// The second input is the value sent; the first input is only compared
							// against it.
							val password = fragment.binding.secondInput.text.toString()
							// The User carries only the password; setting updateRequest hands it
							// to the view model.
							val user = User(password = password)
							val changePasswordViewModel = fragment.changePasswordViewModel
							val viewModel = changePasswordViewModel.value
							val updateRequest = viewModel.updateRequest
							updateRequest.value = user
						} else {
							val input = fragment.binding.secondInput
							val message = fragment.getString(2132018630)
							val snackbar = ce.k_2.h(input, message, 0)
							val backgroundContext = input.context
							val color = h2.a_2.getColor(backgroundContext, 2131100835)
							snackbar.i.setBackgroundColor(color)
							val textContext = input.context
							val textColor = h2.a_2.getColor(textContext, 2131100838)
							snackbar.k(textColor)
							snackbar.l()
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
					fragment.checkAccessAndPlay()
				}
			}
			8 -> {
				val holder = target as LikeCountViewHolder
				val listener = holder.fragment
				if(listener != null) {
					// The holder's fragment must be a PostDetailFragmentV2; any other listener
					// type throws ClassCastException here.
					val fragment = listener as PostDetailFragmentV2
					val viewModel = fragment.commentViewModel
					val post = fragment.post
					// With no post, 0 is posted as the id.
					val postId = post?.id ?: 0
					viewModel.optionTrigger.value = postId
					val sharedPost = fragment.post
					val urlShare = sharedPost?.url_share
					val intent = Intent()
					intent.action = "android.intent.action.SEND"
					intent.type = "text/plain"
					// With no share URL the shared text is the literal "null", because of the
					// string concatenation.
					intent.putExtra("android.intent.extra.TEXT", "" + urlShare)
					// If creating or starting the chooser throws, the error is logged and a
					// snackbar is shown instead.
					try {
						val chooser = Intent.createChooser(intent, fragment.getString(2132018467))
						fragment.startActivity(chooser)
					} catch(e: java.lang.Exception) {
						e.printStackTrace()
						val content = fragment.binding.content
						val message = fragment.getString(2132017642)
						val snackbar = ce.k_2.h(content, message, 0)
						val backgroundContext = content.context
						val color = h2.a_2.getColor(backgroundContext, 2131100835)
						snackbar.i.setBackgroundColor(color)
						val textContext = content.context
						val textColor = h2.a_2.getColor(textContext, 2131100838)
						snackbar.k(textColor)
						snackbar.l()
					}
				}
			}
			9 -> {
				val fragment = target as PostSuccessFragment
				fragment.navController.u()
			}
			10 -> {
				val fragment = target as PrivateTagPostsFragment
				fragment.clearPosts(false)
			}
			11 -> {
				val dialog = target as androidx.mediarouter.app.d_2
				dialog.dismiss()
			}
			12 -> {
				val fragment = target as DevMenuFileIssueFragment
				DevMenuFileIssueFragment.W(fragment, view)
			}
			13 -> {
				val fragment = target as DevMenuLogsFragment
				DevMenuLogsFragment.V(fragment, view)
			}
			14 -> {
				val picker = target as com.google.android.material.datepicker.l<*>
				picker.W()
				throw NullPointerException()
			}
			15 -> {
				val fragment = target as FavoritesFragment
				fragment.favoritesViewModel.value.buttonClicked.value = true
			}
			16 -> {
				val activity = target as MainActivity
				val defaultValue = MainActivity.DEFAULT_VALUE
				val updateManager = activity.appUpdateManager
				val packageName = updateManager.c.packageName
				val updateService = updateManager.a
				val connection = updateService.a
				// Without a service connection the update is failed with error code -9
				if(connection == null) {
					val logger = ke.k_2.e
					if(Log.isLoggable("PlayCore", 6)) {
						Log.e("PlayCore", B.b_2.o(logger.b, "onError(%d)", -9))
					}
					Tasks.forException<Void>(me.a_2(-9))
				} else {
					ke.k_2.e.l("completeUpdate(%s)", packageName)
					val source = TaskCompletionSource<Void>()
					val request = ke.g_2(updateService, source, source, packageName, 1)
					val postedRequest = ke.g_2(connection, source, source, request, 2)
					connection.a().post(postedRequest)
					source.task
				}
			}
			17 -> {
				val delegate = target as ee.c_2
				val editText = delegate.i
				if(editText != null) {
					val text = editText.text
					if(text != null) {
						text.clear()
					}
					delegate.q()
				}
			}
			18 -> {
				val delegate = target as ee.h_2
				delegate.u()
			}
			19 -> {
				val delegate = target as ee.t_2
				val field = delegate.f
				if(field != null) {
					// The caret position is captured before the transformation changes and
					// restored afterwards; a negative value means there is no selection, so
					// nothing is restored.
					val selectionEnd = field.selectionEnd
					val currentField = delegate.f
					if(currentField != null && currentField.transformationMethod is PasswordTransformationMethod) {
						delegate.f.transformationMethod = null
					} else {
						delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
					}
					if(selectionEnd >= 0) {
						delegate.f.setSelection(selectionEnd)
					}
					delegate.q()
				}
			}
			20 -> {
				val fragment = target as MyPurchasesFragment
				fragment.viewModel.value.buttonClicked.value = true
			}
			21 -> {
				val controlView = target as n4.o_2
				controlView.k(!controlView.l1)
			}
			22 -> {
				val adapter = target as n4.d_2
				val controlView = adapter.d
				val player = controlView.j1
				if(player != null) {
					// The click has an effect only when player.N0(29) returns true; otherwise the
					// menu stays open.
					val available = player.N0(29)
					if(available) {
						val parameters = controlView.j1.x0()
						val currentPlayer = controlView.j1
						val staticValue = Z2.B_2.a_3
						currentPlayer.e0(parameters.a().d(1).m(1).b())
						val label = controlView.resources.getString(2132017717)
						controlView.f.b[1] = label
						controlView.n0.dismiss()
					}
				}
			}
			23 -> {
				val holder = target as n4.j_2
				val position = holder.b()
				val controlView = holder.x
				val anchor = controlView.C0
				// Positions 0 and 1 open their panels at the same anchor; any other position
				// closes the popup.
				if(position == 0) {
					controlView.d(controlView.j0, anchor)
				} else if(position == 1) {
					controlView.d(controlView.l0, anchor)
				} else {
					controlView.n0.dismiss()
				}
			}
			24 -> {
				val adapter = target as n4.d_2
				val controlView = adapter.d
				val player = controlView.j1
				if(player != null) {
					val available = player.N0(29)
					if(available) {
						val parameters = controlView.j1.x0()
						controlView.j1.e0(parameters.a().d(3).g().j(null).l().b())
						controlView.n0.dismiss()
					}
				}
			}
			25 -> {
				val manager = target as n4.t_2
				// g() runs before the id check, whatever the view is. view must be non-null here.
				manager.g()
				val id = view!!.id
				if(id == 2131362344) {
					manager.q.start()
				} else if(view.id == 2131362343) {
					manager.r.start()
				}
			}
			26 -> {
				val dialog = target as RatingDialogFragment
				dialog.sendResult()
			}
			27 -> {
				val adapter = target as ModuleListAdapter
				val currentList = adapter.currentList
				// Only the first item acts as the toggle. An empty list or a null accordion_open
				// matches neither branch, so nothing happens.
				val module = currentList.firstOrNull() as Module?
				val isOpen = module != null && module.accordion_open == true
				val callback = adapter.listener
				if(isOpen) {
					val firstModule = adapter.currentList[0] as Module?
					if(firstModule != null) {
						firstModule.accordion_open = false
					}
					// The flag is changed in place, so the row must be notified to rebind.
					adapter.notifyItemChanged(0)
					if(callback != null) {
						val fragment = callback as ProductDetailFragment
						fragment.showModule(null)
					}
				} else {
					val isClosed = module != null && module.accordion_open == false
					if(isClosed) {
						val firstModule = adapter.currentList[0] as Module?
						if(firstModule != null) {
							firstModule.accordion_open = true
						}
						if(callback != null) {
							val fragment = callback as ProductDetailFragment
							// module is non-null here because isClosed requires it.
							fragment.openModule(module!!, true, true)
						}
						adapter.notifyItemChanged(0)
					}
				}
			}
			28 -> {
				val fragment = target as MySubscriptionsFragment
				fragment.viewModelLazy.value.buttonClicked.value = true
			}
			else -> {
				// Kind 29 and any unlisted kind expect a Function0 target.
				val action = target as Function0<*>
				action.invoke()
			}
		}
	}
}
