/*
 * Turns each app bar scroll offset into a collapse fraction, |offset| divided by the total scroll
 * range, and uses it to fade header views and to set or clear the toolbar title. Kind 0 drives a
 * PrivateTagPostsFragment header, and any other kind drives a ProfileFragment header. scrollRange
 * and titleShown persist across calls. Because of titleShown, the title appears only above an
 * upper fraction and is cleared only below 0.8, so small scrolls near the threshold do not make it
 * flicker.
 */
package app.ui.appbar;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment;
import com.garreno.app.ui.main.profile.ProfileFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui3.BaseFragment;

import androidx.core.content.res.ResourcesCompat;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	public int scrollRange;
	/**
	 * True while the toolbar shows a title. Fractions between 0.8 and the show threshold leave it
	 * unchanged.
	 */
	public boolean titleShown;
	public final int kind;
	public final BaseFragment owner;

	public AppBarOffsetListener(BaseFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
		// -1 means not yet measured. The range is read again on every offset.
		this.scrollRange = -1;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout layout, int offset) {
		switch (this.kind) {
			case 0:
				PrivateTagPostsFragment tagFragment = (PrivateTagPostsFragment) this.owner;

				// Skips the update when the fragment is not added, so the binding is not touched
				// and requireContext below cannot throw.
				if (tagFragment.isAdded()) {
					// This kind takes the range from the fragment's own app bar and ignores the
					// layout argument.
					this.scrollRange = ((AppBarLayout) tagFragment.getTagBinding().header.appBar).getTotalScrollRange();

					float fraction;
					if (this.scrollRange == 0) {
						fraction = 0.0F;
					} else {
						// For example, offset -150 with range 300 gives fraction 0.5.
						fraction = (float) Math.abs(offset) / (float) this.scrollRange;
					}

					((AppCompatImageView) tagFragment.getTagBinding().header.imageView).setAlpha(fraction);
					boolean shown = this.titleShown;
					if (!shown && fraction > 0.85) {
						String title = tagFragment.getCommunityTag().getTitle();
						((MaterialToolbar) tagFragment.getTagBinding().header.toolbar).setTitle(title);
						this.titleShown = true;
					} else if (shown && fraction < 0.8) {
						((MaterialToolbar) tagFragment.getTagBinding().header.toolbar).setTitle("");
						this.titleShown = false;
					}

					// The multiplier is a float resource read on every call. The text stays fully
					// opaque until 2.5 minus multiplier times fraction drops below 1.
					float textAlpha = (float) Math.min(1.0, 2.5 - ResourcesCompat.getFloat(tagFragment.requireContext().getResources(), 2131165489) * fraction);
					// At full collapse, fraction 1, this is 0.8; fraction 0.5 gives 0.4.
					float imageAlpha = Math.min(1.0F, fraction * 0.8F);
					((AppCompatImageView) tagFragment.getTagBinding().header.imageView).setAlpha(imageAlpha);

					// Each of the three text views is looked up by id inside the app bar and
					// skipped if it is absent.
					TextView sectionView = (TextView) ((AppBarLayout) tagFragment.getTagBinding().header.appBar).findViewById(2131363203);
					if (sectionView != null) {
						sectionView.setAlpha(textAlpha);
					}

					sectionView = (TextView) ((AppBarLayout) tagFragment.getTagBinding().header.appBar).findViewById(2131363201);
					if (sectionView != null) {
						sectionView.setAlpha(textAlpha);
					}

					sectionView = (TextView) ((AppBarLayout) tagFragment.getTagBinding().header.appBar).findViewById(2131363202);
					if (sectionView != null) {
						sectionView.setAlpha(textAlpha);
					}
				}

				return;
			default:
				ProfileFragment profileFragment = (ProfileFragment) this.owner;

				// Any exception while updating the profile header is swallowed, and this offset is
				// ignored.
				try {
					if (profileFragment.isAdded()) {
						// Here the range comes from the layout argument; a null layout keeps the
						// last one, and a range of 0 gives fraction 0.
						if (layout != null) {
							this.scrollRange = layout.getTotalScrollRange();
						}

						double fraction = this.scrollRange <= 0 ? 0.0D : (float) Math.abs(offset) / (float) this.scrollRange;
						// Fade speeds: fast (the gamification and stats blocks) hits 0 at fraction 0.33, mid (name
						// and e-mail) at 0.53, slow (avatar and stamp) at 0.92.
						// Fraction 0.5 gives -0.5, 0.1 and 1.0 (capped from 1.05).
						float alpha = Math.min(1.0F, (float) (1 - 3.0D * fraction));
						profileFragment.getBinding().header.getGamificationContainer().setAlpha(alpha);
						profileFragment.getBinding().header.getStatsContainer().setAlpha(alpha);
						alpha = Math.min(1.0F, (float) (1.6D - 3.0D * fraction));
						profileFragment.getBinding().header.getNameText().setAlpha(alpha);
						profileFragment.getBinding().header.getEmailText().setAlpha(alpha);
						alpha = Math.min(1.0F, (float) (2.3D - 2.5D * fraction));
						profileFragment.getBinding().header.getAvatarImage().setAlpha(alpha);
						profileFragment.getBinding().header.getStampImage().setAlpha(alpha);
						if (!this.titleShown && fraction > 0.9D) {
							profileFragment.getBinding().header.toolbar.setTitle(profileFragment.getString(2132018341));
							this.titleShown = true;
						} else if (this.titleShown && fraction < 0.8D) {
							profileFragment.getBinding().header.toolbar.setTitle("");
							this.titleShown = false;
						}
					}
				} catch (Exception e) {
					return;
				}
		}
	}
}
