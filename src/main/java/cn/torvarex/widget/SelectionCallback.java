/*
 * Used as a field's selection callback, onCreateActionMode returns false, which makes the platform
 * drop the action mode before any menu shows, so the other callbacks have nothing to act on.
 */
package cn.torvarex.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Keeps the copy and paste bar from opening on the keyboard field, so text only comes from the
 * custom keyboard.
 */
class SelectionCallback implements ActionMode.Callback {
	final MyKeyboard keyboard;

	SelectionCallback(MyKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	}
}
