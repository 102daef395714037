/*
 * Rewrites SettingFragment's score text when the callback reports id 907 and ignores every other
 * id.
 */
package cn.torvarex.home;

import cn.torvarex.framework.IntCallback;

class ScoreUpdateListener implements IntCallback {

    final SettingFragment settingFragment;

    ScoreUpdateListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onStateChanged(int _id) {
        if (_id == 907) {
            // When no user is loaded, the score shows as 0.
            String score = settingFragment.configManager.user == null ? "0" : settingFragment.configManager.user.score + "";
            settingFragment.userScoreView.setText(score);
        }
    }
}
