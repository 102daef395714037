/*
 * Puts BaseFragment screens into the home container of an activity, and picks custom transition
 * animations for a fragment transaction by a numeric index. showFragment commits at once;
 * applyAnimation only configures a transaction that the caller still has to fill and commit.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import cn.ixvevel.app.assistant.R;

public class FragmentNavigator {

	/**
	 * With add true the fragment is stacked on top of whatever the container holds; with false,
	 * the fragments in the container are removed first. A null activity or manager makes this a
	 * no-op, and nothing goes on the back stack.
	 */
	public static void showFragment(Activity context, BaseFragment fragment, boolean add) {
		if (context != null) {
			FragmentManager manager = context.getFragmentManager();
			if (manager != null) {
				FragmentTransaction transaction = manager.beginTransaction();
				if (add)
					transaction.add(R.id.homecontainer, fragment);
				else
					transaction.replace(R.id.homecontainer, fragment);
				// Allows the commit even after the activity has saved its state, at the cost of
				// the change possibly being lost on restore.
				transaction.commitAllowingStateLoss();
			}
		}

	}

	/**
	 * Must be called before add or replace, because custom animations apply only to operations
	 * added after them. Indexes other than 3 to 6, a null transaction or animation set to false
	 * leave the transaction untouched.
	 */
	public final static void applyAnimation(FragmentTransaction transaction,
			final int index, boolean animation) {
		if (transaction != null && animation) {
			switch (index) {
			case 3:
				transaction.setCustomAnimations(
						R.animator.slide_fragment_horizontal_left_in,
						R.animator.slide_fragment_horizontal_left_out,
						R.animator.slide_fragment_horizontal_left_in,
						R.animator.slide_fragment_horizontal_left_out);
				break;

			case 4:
				transaction.setCustomAnimations(
						R.animator.slide_fragment_horizontal_right_in,
						R.animator.slide_fragment_horizontal_right_out,
						R.animator.slide_fragment_horizontal_left_in,
						R.animator.slide_fragment_horizontal_left_out);
				break;
			// Only enter and exit animations are set here, so popping this transaction plays none.
			case 5:
				transaction.setCustomAnimations(R.anim.slide_in_up,
						R.anim.fade_out_ex);
				break;
			case 6:
				transaction.setCustomAnimations(
						R.animator.accordion_right_in,
						R.animator.accordion_left_out,
						R.animator.accordion_left_in,
						R.animator.accordion_right_out);
				break;
			default:
				break;
			}
		}
	}
}
