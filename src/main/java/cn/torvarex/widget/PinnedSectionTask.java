/*
 * A Runnable that, when run, asks its PinnedSectionListView to recompute the pinned section.
 */
package cn.torvarex.widget;

class PinnedSectionTask implements Runnable {
    final PinnedSectionListView listView;

    PinnedSectionTask(PinnedSectionListView run) {
        listView = run;
    }

    @Override
    public void run() {
        listView.updatePinnedSection();
    }
}
