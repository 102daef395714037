/*
 * Delayed task from shouldInterceptBack that shows HomeActivity's tab bar again once back
 * navigation has returned to the home page.
 */
package cn.torvarex.home;

class ShowHomeTabTask implements Runnable {
    final ProtocolFragment fragment;

    ShowHomeTabTask(ProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((HomeActivity) this.fragment.getActivity()).animateTabBar(true, true);
    }
}
