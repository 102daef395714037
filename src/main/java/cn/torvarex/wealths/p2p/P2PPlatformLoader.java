/*
 * Holds the P2P platform list and its letter index for the list screen. requestPlatforms fetches
 * asynchronously, and P2PPlatformCallback parses the reply and calls deliverData, which copies the
 * platforms into items and calls rebuildIndex. rebuildIndex orders the platforms into a ranked
 * group, a letter group and a "#" group, and buildSections turns that order into sections whose
 * start values are list rows, counting one header row for each section. The adapter and the letter
 * listener then read rows through getTotalCount4, getItemAt, hasLetter, getPositionForLetter and
 * getSectionLetter. hasLetter, getPositionForLetter, getSectionLetter and getLetters iterate
 * sections without a null check, so rebuildIndex must have run first.
 */
package cn.torvarex.wealths.p2p;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.wealths.housefund.IndexSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class P2PPlatformLoader extends RequestCallback {

    /**
     * Letter sections in display order, each holding the row of its header and its number of
     * platforms.
     */
    public ArrayList<IndexSection> sections;
    /**
     * Platforms in display order, without header rows; getItemAt maps list rows onto indices of
     * this list.
     */
    public ArrayList<KPP2PPlatform> platforms;
    private ArrayList<KPP2PPlatform> unusedPlatforms;
    public String searchText;

    public P2PPlatformLoader(Activity activity) {
        super(activity);
        resetSearchText();
    }

    /**
     * Merges platforms by the lowercased first character of refer, in the order first seen, then
     * assigns each section its start row. Example: refers "＊", "Apple", "abc", "Bee" give "＊"
     * (start 0, count 1), "a" (start 2, count 2) and "b" (start 5, count 1), which is 7 rows.
     */
    private ArrayList<IndexSection> buildSections(ArrayList<KPP2PPlatform> items) {
        ArrayList<IndexSection> output = null;
        for (int index = 0; index < items.size(); index++) {
            KPP2PPlatform item = items.get(index);
            if (item == null) {
                continue;
            }
            if (output == null) {
                output = new ArrayList<>();
            }

            // A platform with an empty refer is counted in no section, so rebuildIndex sets empty
            // refers to "#" before this runs.
            if (!TextUtils.isEmpty(item.refer)) {
                String letter = item.refer.substring(0, 1).toLowerCase();
                boolean needNew = true;
                // The search covers every section so far, so a letter met again later adds to its
                // first section. Start rows line up with platform order only because rebuildIndex
                // keeps equal letters together.
                for (int i = 0, l = output.size(); i < l; i++) {
                    IndexSection ds = output.get(i);
                    if (ds == null) {
                        continue;
                    }
                    if (ds.letter.equals(letter)) {
                        needNew = false;
                        ds.count++;
                        "#".equals(ds.letter);
                        break;
                    }
                }
                if (needNew) {
                    IndexSection ds = new IndexSection();
                    ds.letter = letter;
                    ds.start = 0;
                    ds.count = 1;
                    output.add(ds);
                }
            }
        }
        // each section takes one header row plus its items
        int start = 0;
        for (int i = 0; i < output.size(); i++) {
            IndexSection ds = output.get(i);
            if (ds == null)
                continue;
            ds.start = start;
            start += (ds.count + 1);
        }
        return output;

    }

    private void resetSearchText() {
        searchText = "";
    }

    @Override
    public void deliverData(Object data) {
        // The received list is copied into items and indexed, and rebuildIndex reports the
        // result. Other data goes straight to the parent class.
        if (data != null && data instanceof ArrayList) {
            ArrayList<KPP2PPlatform> tmp = (ArrayList<KPP2PPlatform>) data;
            if (items == null)
                items = new ArrayList<>();
            items.clear();
            for (int i = 0; i < tmp.size(); i++) {
                items.add(tmp.get(i));
            }
            rebuildIndex("");
        } else {
            super.deliverData(data);
        }
    }

    /**
     * Matches when a section's letter contains the given text, compared case-sensitively, so an
     * empty text matches the first non-null section.
     */
    public boolean hasLetter(String letter) {
        for (IndexSection seciton : sections) {
            if (seciton != null) {
                if (seciton.letter.indexOf(letter) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the start of the first matching section, which is its header row, or 0 when no
     * section matches.
     */
    public int getPositionForLetter(String letter) {
        for (IndexSection seciton : sections) {
            if (seciton != null) {
                if (seciton.letter.indexOf(letter) >= 0) {
                    return seciton.start;
                }
            }
        }
        return 0;
    }

    /**
     * Walks the sections in order and takes the first one whose getSpan() is greater than
     * position. The header row returns the section itself, and for the other rows previousCount
     * holds the number of platforms in earlier sections. Example with sections a (start 0, count
     * 2) and b (start 3, count 1): position 1 gives platforms.get(0), and position 4, falling in
     * b, gives platforms.get(2 - 1 + 4 - 3) = platforms.get(2).
     */
    public Object getItemAt(int position) {
        // a section header sits at section.start, its platforms follow it
        if (sections != null) {
            int previousCount = 0;
            Object previous = null;
            for (IndexSection section : sections) {
                Object obj = section;
                if (obj != null && position < section.getSpan()) {
                    if (position != section.start) {
                        if (previous != null) {
                            return platforms.get(previousCount - 1 + position - section.start);
                        }
                        obj = platforms.get(position - section.start - 1);
                    }
                    return obj;
                }
                previousCount += section.count;
                previous = obj;
            }
        }
        return null;
    }

    /**
     * Returns the upper-cased letter of the section that starts exactly at position, or null for a
     * platform row.
     */
    public String getSectionLetter(int position) {
        for (IndexSection seciton : sections) {
            if (seciton != null) {
                if (seciton.start == position) {
                    return seciton.letter.toUpperCase();
                }
            }
        }
        return null;
    }

    /**
     * Clears platforms, sections and unusedPlatforms and refills the first two from getItems(). A
     * platform with rank above 1 appears twice: as a copy in the "＊" group at the top and as the
     * original in its letter or "#" group. The ranked group is ordered by rank, highest first; the
     * letter group by first letter ignoring case, then rank ascending; and the "#" group keeps the
     * received order. It ends with super.deliverData(null) when any platform is listed, and with
     * onFailure(null) otherwise.
     */
    public void rebuildIndex(String keyword) {

        if (platforms == null) {
            platforms = new ArrayList<>();
        }
        platforms.clear();
        if (sections == null) {
            sections = new ArrayList<>();
        }
        sections.clear();
        if (unusedPlatforms == null) {
            unusedPlatforms = new ArrayList<>();
        }
        unusedPlatforms.clear();
        if (getItems() != null) {
            ArrayList<KPP2PPlatform> source = getItems();
            ArrayList<KPP2PPlatform> hot = new ArrayList<>();
            ArrayList<KPP2PPlatform> originList = new ArrayList<>();
            ArrayList<KPP2PPlatform> otherList = new ArrayList<>();
            for (KPP2PPlatform platform : source) {
                // 推荐直接加入到列表第一个位置
                if (platform.rank > 1) {
                    // The copy is made through toJson and parseJson, so setting refer on the copy
                    // leaves the original's refer untouched.
                    KPP2PPlatform tmp = new KPP2PPlatform();
                    tmp.parseJson(platform.toJson());
                    // 推荐
                    tmp.refer = "＊";
                    hot.add(tmp);
                }
                // 非字母开头归入 #
                if (platform.refer.isEmpty() || Pattern.matches("[^a-zA-z]+.*", platform.refer)) {
                    platform.refer = "#";
                    otherList.add(platform);
                } else {
                    // 字典排序
                    originList.add(platform);
                }
            }

            Collections.sort(hot, new PlatformRankComparator(this));
            Collections.sort(originList, new PlatformReferComparator(this));

            for (KPP2PPlatform ks : hot) {
                platforms.add(ks);
            }
            for (KPP2PPlatform ks : originList) {
                platforms.add(ks);
            }
            for (KPP2PPlatform ks : otherList) {
                platforms.add(ks);
            }
            // requestType is set to the number of platforms listed, ranked copies included.
            requestType = platforms.size();
            if (platforms.size() > 0) {
                // The sections are built from the final ordered list, so their starts line up with
                // indices in platforms.
                sections = buildSections(platforms);
                super.deliverData(null);
            } else {
                onFailure(null);
            }
        } else {
            onFailure(null);
        }

    }

    /**
     * Sends an asynchronous request for the current uid and text without a token, with a new
     * P2PPlatformCallback for the reply. Requests are not cancelled, so a reply that arrives later
     * replaces the items of one that arrived earlier.
     */
    public void requestPlatforms(String text) {
        String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
        FinanceApi api = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        api.getP2pPlatforms(uid, text).enqueue(new P2PPlatformCallback(this));
    }

    /**
     * Adds count + 1 for each non-null section, so sections with 2 and 1 platforms give 5 rows.
     */
    public int getTotalCount4() {
        if (sections != null) {
            int count = 0;
            for (IndexSection seciton : sections) {
                if (seciton != null) {
                    count += seciton.count + 1;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Upper-cased section letters for the letter bar, in section order; null sections leave null
     * entries at the end of the array.
     */
    public String[] getLetters() {
        String letters[] = new String[sections.size()];
        int index = 0;
        for (IndexSection section : sections) {
            if (section != null) {
                letters[index] = section.letter.toUpperCase();
                index++;
            }
        }
        return letters;
    }
}
